package test;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Language list of LocaleHelper.showLanguageDialog (kind 2): the picked language is applied to the
 * database and the preferences on a background thread, and translate then restarts at home.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ChoiceClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The list closes first, so picking the language already in use does nothing more.
        dialog.dismiss();
        // which is the row index, so languageCodes must follow the order of the shown list.
        final String code = LocaleHelper.languageCodes[which];
        if (code.equals(LocaleHelper.getCurrentLanguage())) {
            return;
        }
        // translate runs off the UI thread and restarts at home when done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocaleHelper.translate(activity, code, true);
            }
        }).start();
    }
}
