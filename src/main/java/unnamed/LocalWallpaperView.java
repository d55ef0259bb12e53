/*
 * The callbacks WallpaperController uses to reach the screen: its Activity, the set result, and a
 * record preparation step.
 */
package unnamed;

import android.app.Activity;

/** The local wallpaper screen as WallpaperController sees it. */
public interface LocalWallpaperView {
    Activity getContext();

    void onSetWallpaperResult(boolean success);

    /** Called before a record is set as live wallpaper. */
    void normalizeRecordType();
}
