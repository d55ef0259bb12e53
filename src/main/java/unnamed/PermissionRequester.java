/*
 * Asks for the storage permission group through PermissionUtils and reports grant or denial to the
 * given callback.
 */
package unnamed;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

public final class PermissionRequester {
    public static void requestStorage(PermissionUtils.SimpleCallback callback) {
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(callback).request();
    }
}
