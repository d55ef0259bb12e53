/*
 * Keeps at most one long progress toast in a static field and cancels the previous one before
 * showing a new one. showToast and showErrorToast are identical short toasts through ToastUtils
 * and do not use that field.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;

/** Short messages, and a progress message that stays until [dismiss]. */
public final class ToastHelper {
    private static Toast progress;

    public static void show(Activity activity, String message) {
        dismiss();
        progress = Toast.makeText(activity, message, Toast.LENGTH_LONG);
        progress.show();
    }

    public static void dismiss() {
        if (progress != null) {
            progress.cancel();
            progress = null;
        }
    }

    public static void showToast(String message) {
        ToastUtils.showShort(message);
    }

    public static void showErrorToast(String message) {
        ToastUtils.showShort(message);
    }
}
