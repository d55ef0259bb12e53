package unnamed;

/** State checks of the futures; both throw IllegalStateException when the expression is false. */
public final class Preconditions {
    private Preconditions() {}

    public static void o0OOoO0o(boolean expression) {
        com.google.common.base.Preconditions.checkState(expression);
    }

    public static void o0000OOO(boolean expression, Object errorMessage) {
        com.google.common.base.Preconditions.checkState(expression, errorMessage);
    }
}
