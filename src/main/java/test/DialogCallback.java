package test;

/**
 * What a ConfirmDialog runs when one of its buttons is pressed; as a ValueReceiver it is handed the
 * dialog.
 */
public interface DialogCallback extends ValueReceiver {
    void onAction(ConfirmDialog dialog);

    @Override
    default void run(Object dialog) {
        // The value must be a ConfirmDialog, or the cast throws ClassCastException.
        onAction((ConfirmDialog) dialog);
    }
}
