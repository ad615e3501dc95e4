package test;

/**
 * What a ConfirmDialog runs when one of its buttons is pressed.
 */
public interface DialogCallback {
    void onAction(ConfirmDialog dialog);
}
