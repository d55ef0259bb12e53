/*
 * The app's side of the SDK lifecycle. Both start hooks store the application context, onAppStart
 * also registers this delegate for sign-in results, and subclasses supply push-token, exit and
 * config handling.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.telravik.tool.network.response.IResponse;

/** The app's part in the SDK's lifecycle: start, sign-in results, config. */
public abstract class BaseAppDelegate {
    public abstract void onPushTokenReceived(String token);

    public void onAppCreate(Application application, boolean mainProcess) {
        ContextProvider.getInstance().setContext(application);
    }

    /** Called by the Application at its start: keeps the context and receives the sign-in results. */
    public void onAppStart(Application application) {
        ContextProvider.getInstance().setContext(application);
        // Registers this delegate with LoginState, through which the sign-in results reach
        // onLoginResult.
        LoginState.setDelegate(this);
    }

    public abstract void onAppExit(Application application);

    /** Hands the result on to the one who asked for the sign-in, if any. */
    public void onLoginResult(Context context, boolean hasError, String message, boolean success, IResponse<Object> response) {
        if (response == null) {
            return;
        }
        if (success) {
            // Success carries no payload; the callback gets null.
            response.onSuccess(null);
        } else {
            // A failure's code is "-1" when hasError is set and "0" otherwise. The message is
            // passed on unchanged.
            response.onFailure(hasError ? "-1" : "0", message);
        }
    }

    public abstract AppConfig buildAppConfig(Application application);
}
