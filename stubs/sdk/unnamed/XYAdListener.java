// Stand-in for the XY ad SDK's ad listener (proprietary SDK, served by no registry).
package unnamed;

public interface XYAdListener {
    void onAdLoaded();

    void onAdFailed(String message);

    void onAdClosed();
}
