/*
 * Implementers must handle every tap. onPaperBound alone has an empty default, so a listener that
 * ignores binding need not override it.
 */
package unnamed;

import com.wk.wallpaper.bean.HomePosterBean;
import com.wk.wallpaper.bean.WallPaperSourceBean;

/** Taps and binds reported by MiddlePaperAdapter. */
public interface PosterClickListener {
    void onVipBannerClose();

    void onVipBannerClick();

    void onPosterClick(int position, HomePosterBean data);

    /** A wallpaper row was bound at this adapter position. */
    default void onPaperBound(int position, WallPaperSourceBean.RecordsBean data) {
    }

    void onRetryClick();

    void onPaperClick(int position, WallPaperSourceBean.RecordsBean data);
}
