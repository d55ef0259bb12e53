/*
 * Registers five screens of the "fake" group with the router. The router calls loadInto with its
 * shared path table, and each put maps a path to a RouteMeta. A RouteMeta holds the screen type,
 * the target class, the group, and the names and kinds of the extras that fill the screen's
 * fields. Fragment routes pass null in place of an extras map. params turns a flat name, kind list
 * into that map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavetix.wallpaper.ai.FakeAIResultActivity;
import com.quavetix.wallpaper.ai.FakeText2ImgFragment;
import com.quavetix.wallpaper.home.FakeHomeFragment;
import com.quavetix.wallpaper.localwp.AlbumActivity;
import com.quavetix.wallpaper.localwp.LocalWallpaperActivity;

import java.util.HashMap;
import java.util.Map;

/** The routes of group "fake", in the shape the router's annotation processor writes. */
public class ARouter$$Group$$fake implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The result screen takes ten extras. Every route here passes -1 and Integer.MIN_VALUE as its
    // last two build arguments.
    atlas.put("/fake/aiResultActivity", RouteMeta.build(RouteType.ACTIVITY, FakeAIResultActivity.class,
        "/fake/airesultactivity", "fake", params("originUrl", 8, "resultUrl", 8, "type", 3, "filePath", 8, "text", 8,
            "styleType", 8, "sizeType", 8, "imageRes", 3, "ratio", 6, "strength", 6), -1, -2147483648));
    atlas.put("/fake/album", RouteMeta.build(RouteType.ACTIVITY, AlbumActivity.class, "/fake/album", "fake",
        params("albumType", 3, "selectFile", 0, "maxFileSize", 4), -1, -2147483648));
    atlas.put("/fake/homeFragment", RouteMeta.build(RouteType.FRAGMENT, FakeHomeFragment.class, "/fake/homefragment",
        "fake", null, -1, -2147483648));
    atlas.put("/fake/localSet", RouteMeta.build(RouteType.ACTIVITY, LocalWallpaperActivity.class, "/fake/localset",
        "fake", params("entity", 9, "albumType", 3), -1, -2147483648));
    atlas.put("/fake/text2Img", RouteMeta.build(RouteType.FRAGMENT, FakeText2ImgFragment.class, "/fake/text2img",
        "fake", null, -1, -2147483648));
  }

  /** Autowired extras and their kinds (the ordinals of TypeKind). */
  private static Map<String, Integer> params(Object... namesAndKinds) {
    Map<String, Integer> params = new HashMap<>();
    // Steps by two: index i is a name and i + 1 is its kind. So ("albumType", 3, "selectFile", 0,
    // "maxFileSize", 4) gives three entries. An odd count throws ArrayIndexOutOfBoundsException on
    // the last name. A name that is not a String, or a kind that is not an Integer, throws
    // ClassCastException. A repeated name keeps only its last kind.
    for (int i = 0; i < namesAndKinds.length; i += 2) {
      params.put((String) namesAndKinds[i], (Integer) namesAndKinds[i + 1]);
    }
    return params;
  }
}
