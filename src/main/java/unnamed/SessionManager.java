/*
 * An eagerly created singleton. reset only clears LoginState's flag and sends no delegate
 * callback.
 */
package unnamed;

/** The sign-in session; reset signs out. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        LoginState.signOut();
    }
}
