/*
 * Keeps at most one blocking progress dialog in a static field. showLoading first tears down any
 * earlier dialog, then builds a horizontal row of a spinner and the message and shows it.
 * hideLoading dismisses the dialog and forgets it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/** One modal loading indicator with a message. */
public final class LoadingDialog {
    private static Dialog dialog;

    private LoadingDialog() {
    }

    public static void showLoading(Activity activity, String message) {
        // Dismissed first so that a second call does not leave the previous dialog on screen with
        // no reference to it.
        hideLoading();
        LinearLayout content = new LinearLayout(activity);
        int pad = SizeUtils.dp2px(16f);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        content.addView(text);
        dialog = new Dialog(activity);
        // Not cancelable, so the back key and taps outside do nothing and only hideLoading closes
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(content);
        dialog.show();
    }

    public static void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its activity is already gone
            }
        }
        // Cleared even when the dialog was not showing, so the next call starts from nothing.
        dialog = null;
    }
}
