/*
 * Reacts to a broadcast in one of two ways, chosen by kind. Kind 0 only tells a download tracker
 * that its download finished. Any other kind treats the owner as the update screen: it shows an
 * alert whose callback gets the download path, fills the center text with install steps at 20 dip,
 * and hides the progress views.
 */
package test;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.AppUpdateActivity;
import com.norratra.trackmytrain.R;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive and fixes the type that owner is cast to.
     */
    public final int kind;
    public final Object owner;

    public DownloadCompleteReceiver(int kind, Object owner){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind){
            case 0:
                // All handling of the finished download is left to the tracker.
                DownloadTracker downloader = (DownloadTracker) owner;
                downloader.onDownloaded();
                break;
            default:
                // get the refid from the download manager
                long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                AppUpdateActivity mAppUpdateActivity=(AppUpdateActivity)owner;
                String downloadFilePath=mAppUpdateActivity.downloadFilePath;
                // The alert's callback gets both the activity and its download path, so the path
                // must already be set when the broadcast arrives.
                TrainUtils.showAlertMessageWithCallback(mAppUpdateActivity, "Latest Update apk Downloaded Successfully! \n Please install 'appupdate.apk' in 'Download/Track-My-Train' Folder from File Manager", "Ok",
                        new ToStringBuilder(mAppUpdateActivity,downloadFilePath,mAppUpdateActivity,0));
                MaterialTextView info=mAppUpdateActivity.findViewById(R.id.centertxt);
                info.setVisibility(View.VISIBLE);
                info.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
                String steps="\u2022 Open File Manager \n"
                +"\u2022 Open Downloads Folder \n"
                +"\u2022 Open 'Track-My-Train' Folder \n"
                +"\u2022 Install app-update.apk";
                info.setText(steps);
                // The progress indicator and the status text are hidden once the steps are shown.
                mAppUpdateActivity.findViewById(R.id.pb).setVisibility(View.GONE);
                mAppUpdateActivity.findViewById(R.id.txt).setVisibility(View.GONE);
        }
    }
}
