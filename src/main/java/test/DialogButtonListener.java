package test;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.norratra.trackmytrain.PnrActivity;

/**
 * OK on the explanation why the PNR screen reads SMS (kind 2): asks for READ_SMS; the screen's
 * permission result then starts the scan.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PnrActivity activity;

    public DialogButtonListener(int kind, PnrActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // kind is the request code, so the permission result arrives with 2 and starts the scan.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_SMS}, kind);
    }
}
