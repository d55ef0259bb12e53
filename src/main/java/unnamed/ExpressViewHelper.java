/*
 * Detaches a view from its parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ExpressViewHelper {
    private ExpressViewHelper() {}

    /** Takes a closed ad's view off the screen. */
    public static void release(View view) {
        // A null view, or one with no ViewGroup parent, is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
