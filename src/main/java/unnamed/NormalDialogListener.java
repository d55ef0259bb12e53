/*
 * Implementers must supply all three methods, because none has a default body.
 */
package unnamed;

/** NormalDialog's buttons by meaning (cancel = first, confirm = second) and its close. */
public interface NormalDialogListener {
    void onCancel();

    void onConfirm();

    void onClose();
}
