package test;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.norratra.trackmytrain.WebActivity;

/**
 * "Yes" on "coach data is unavailable, proceed to IRCTC online charts?" (kind 1): opens the
 * charts page in the app's web screen.
 */
public final class IrctcChartListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public IrctcChartListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closed first so the dialog is not left showing behind the web screen.
        dialog.dismiss();
        // Logs the open under "opened_irctc_chart" with an empty value before leaving for the web
        // screen.
        TrainUtils.fetchInBackground(activity, "opened_irctc_chart", "");
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", ApiConfig.chartUrl);
        activity.startActivity(intent);
    }
}
