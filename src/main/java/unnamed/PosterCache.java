/*
 * Two static slots that start empty and can never be null. Every setter copies its argument into a
 * new ArrayList, so later changes to the caller's list do not reach the cache. The getters return
 * the cached list itself.
 */
package unnamed;

import com.wk.wallpaper.bean.WallPaperSourceBean;

import java.util.ArrayList;
import java.util.List;

/** Hands the tapped list to the detail page: the current list (a copy taken at the tap) and the last one. */
public final class PosterCache {
    private static List<WallPaperSourceBean.RecordsBean> currentList = new ArrayList<>();
    private static List<WallPaperSourceBean.RecordsBean> lastList = new ArrayList<>();

    public static void setList(List<WallPaperSourceBean.RecordsBean> list) {
        // An alias that touches only the current slot and never lastList.
        setCurrentList(list);
    }

    public static void setCurrentList(List<WallPaperSourceBean.RecordsBean> list) {
        currentList = new ArrayList<>(list);
    }

    public static List<WallPaperSourceBean.RecordsBean> getCurrentList() {
        return currentList;
    }

    public static void setLastList(List<WallPaperSourceBean.RecordsBean> list) {
        lastList = new ArrayList<>(list);
    }

    public static List<WallPaperSourceBean.RecordsBean> getLastList() {
        return lastList;
    }
}
