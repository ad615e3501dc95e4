/*
 * Collects a dialog's settings in one AlertParams through chained setters, and only turns them
 * into an AlertDialog when create() or show() is called. The int overloads turn a resource id into
 * text through the context, then store it the same way as the text setters. No setter checks its
 * input, and each call overwrites the earlier value.
 */
package test;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds an AlertDialog: callers set the title, message, buttons and a single-choice list here, or
 * views on params, then create() or show() the dialog.
 */
public class AlertDialogBuilder {
    public final Context context;
    /**
     * Every dialog this builder makes reads these same params, so a second create() applies the
     * current values again to a new dialog.
     */
    public final AlertParams params = new AlertParams();

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        return setTitle(context.getText(titleId));
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        return setMessage(context.getText(messageId));
    }

    /**
     * The listener may be null; AlertParams.apply adds the button whenever the text is non-null.
     */
    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(textId), listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(textId), listener);
    }

    public AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        params.items = items;
        params.checkedItem = checkedItem;
        params.itemListener = listener;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    /**
     * Each call builds a new AlertDialog from the current params without showing it; show() below
     * adds the show() call and returns that same dialog.
     */
    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog(context);
        params.apply(dialog);
        return dialog;
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
