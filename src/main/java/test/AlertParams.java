/*
 * Holds the builder's settings as public fields, and apply pushes each one that is set onto a
 * dialog: the title or custom title, icon, message, a custom view merged with an optional
 * single-choice list, both buttons and the cancel flag. A null text or view, an icon of 0 or a
 * checked item below 0 is skipped. cancelable is always applied.
 */
package test;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * What an AlertDialogBuilder collects before it creates the dialog.
 */
public class AlertParams {
    /** The custom title view. */
    public View customTitleView;
    /** The content view shown below the message (and below the choice list). */
    public View contentView;
    public CharSequence title, message;
    public int iconId;
    public CharSequence positiveText, negativeText;
    public DialogInterface.OnClickListener positiveListener, negativeListener;
    public CharSequence[] items;
    public int checkedItem = -1;
    public DialogInterface.OnClickListener itemListener;
    public boolean cancelable = true;

    /** Puts everything collected into the dialog. */
    public void apply(final AlertDialog dialog) {
        Context context = dialog.getContext();
        // When a custom title view is set, the title text is ignored.
        if (customTitleView != null) {
            dialog.setCustomTitle(customTitleView);
        } else if (title != null) {
            dialog.setTitle(title);
        }
        if (iconId != 0) {
            dialog.setIcon(iconId);
        }
        if (message != null) {
            dialog.setMessage(message);
        }
        View content = contentView;
        if (items != null) {
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_single_choice, items));
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // With the default -1, no row starts checked.
            if (checkedItem >= 0) {
                list.setItemChecked(checkedItem, true);
            }
            // The listener is copied to a final local for the lambda. A click passes the dialog
            // and the clicked position (for example 2 for the third item), and this handler does
            // not dismiss the dialog itself.
            final DialogInterface.OnClickListener listener = itemListener;
            list.setOnItemClickListener((parent, itemView, position, id) -> {
                if (listener != null) {
                    listener.onClick(dialog, position);
                }
            });
            // With no content view, the list alone becomes the view. With one, both go into a
            // vertical layout, the content view first and the list below it.
            if (content == null) {
                content = list;
            } else {
                LinearLayout both = new LinearLayout(context);
                both.setOrientation(LinearLayout.VERTICAL);
                both.addView(content);
                both.addView(list);
                content = both;
            }
        }
        if (content != null) {
            dialog.setView(content);
        }
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        dialog.setCancelable(cancelable);
    }
}
