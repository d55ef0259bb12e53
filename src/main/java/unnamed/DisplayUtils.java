package unnamed;

/** dp/px conversions under the names the pages and ad loaders call; the work is DensityUtils'. */
public final class DisplayUtils {
    public static int dp2px(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int px2dp(float px) {
        return DensityUtils.pxToDp(px);
    }
}
