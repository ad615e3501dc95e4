package test;

/**
 * What a ConfirmDialog runs when one of its buttons is pressed; as a Callback2 it is handed the
 * dialog.
 */
public interface DialogCallback extends Callback2 {
    void onAction(ConfirmDialog dialog);

    @Override
    default void run(Object dialog) {
        onAction((ConfirmDialog) dialog);
    }
}
