package com.norratra.trackmytrain;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

import test.BaseActivity;
import test.DownloadCompleteReceiver;
import test.TrainUtils;

/**
 * Direct app update: downloads the apk at the "link" extra with the system download manager into
 * Download/Track-My-Train/appupdate.apk while showing progress; DownloadCompleteReceiver then shows
 * the install steps.
 */
public class AppUpdateActivity extends BaseActivity {
    public String downloadFilePath;
    public DownloadCompleteReceiver receiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_update);
        String link = getIntent().getStringExtra("link");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Track-My-Train/appupdate.apk");
        // The same relative path is used as the download destination below, so this is the file
        // the download manager writes.
        downloadFilePath = file.getAbsolutePath();
        // Registered before the download is queued, so a completion that arrives quickly is not
        // missed.
        receiver = new DownloadCompleteReceiver(1, this);
        // The broadcast comes from the system's download process, so the receiver must be exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        request.setTitle(getString(R.string.app_name));
        request.setDescription(getString(R.string.downloading_app));
        // This must stay the same path as downloadFilePath.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Track-My-Train/appupdate.apk");
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        TrainUtils.logMessage("app update download started: " + link);
    }

    @Override
    public final void onDestroy() {
        // Matches the registration in onCreate. A download that finishes after this screen closes
        // is not seen by the receiver.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
