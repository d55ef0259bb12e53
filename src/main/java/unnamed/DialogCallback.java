/*
 * Receives NormalDialog's two button clicks and its close.
 */
package unnamed;

/** NormalDialog's buttons by position (first = left) and its close. */
public interface DialogCallback {
    void onFirstButtonClick();

    void onSecondButtonClick();

    void onClose();
}
