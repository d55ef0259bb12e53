/*
 * A mutable holder passed to the ad handler. The list adapter puts its ad slot's FrameLayout into
 * it before loading.
 */
package unnamed;

import android.view.ViewGroup;

/** Where an ad's view goes once it is shown. */
public class AdContainer {
    private ViewGroup container;

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
