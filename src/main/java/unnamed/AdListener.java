/*
 * The callback set an ad loader reports to. BaseAdLoader's notifyFailed passes its last error to
 * onAdFailed.
 */
package unnamed;

/** What happens to an ad: loaded (or failed), shown, clicked, closed. */
public interface AdListener {
    void onAdLoaded();

    void onAdFailed(String message);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();
}
