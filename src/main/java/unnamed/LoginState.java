/*
 * Static flags shared across the process. signIn sets loggedIn and notifies the delegate. signOut
 * only clears the flag and sends no callback. setDelegate must run before signIn, or the
 * notification is not delivered.
 */
package unnamed;

import android.content.Context;

/**
 * Sign-in stand-in (the account SDK is served by no registry): logged out. Only a test's own call of
 * {@link #signIn} logs in; the result goes to the delegate that the app registered at its start.
 */
public final class LoginState {
    private static boolean loggedIn;
    private static BaseAppDelegate delegate;

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void signIn(Context context) {
        loggedIn = true;
        if (delegate != null) {
            delegate.onLoginResult(context, false, null, true, null);
        }
    }

    static void signOut() {
        loggedIn = false;
    }

    static void setDelegate(BaseAppDelegate value) {
        delegate = value;
    }
}
