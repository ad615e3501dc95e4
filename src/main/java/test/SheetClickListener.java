package test;

import android.app.Dialog;
import android.view.View;

/**
 * The close button of a bottom sheet (kind 1: the booking trend sheet): closes it.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final Dialog sheet;
    public final int kind;

    public SheetClickListener(Dialog sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    /**
     * Closes the sheet given at construction, whichever view was clicked.
     */
    @Override
    public final void onClick(View v) {
        sheet.dismiss();
    }
}
