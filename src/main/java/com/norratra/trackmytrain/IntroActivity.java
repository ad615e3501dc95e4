/*
 * First-run screen where the user picks a language and starts setup. onCreate reads the app's
 * version code and then routes on two preferences. When both "init" and "init" plus the version
 * code are set, it goes to HomeActivity. When only "init" is set, it deletes legacy databases and
 * runs SetupTask. With no "init", it only runs SetupTask. getstarted always marks "init" as done.
 * Only when language is non-null does it also show a non-cancellable setup dialog and start a
 * StartupTask thread.
 */
package com.norratra.trackmytrain;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import test.BaseActivity;
import test.LanguageListener;
import test.LoadingDialog;
import test.SetupTask;
import test.StartupTask;
import test.TrainUtils;

public class IntroActivity extends BaseActivity {

    public RadioGroup langGroup;

    public IntroActivity introActivity;

    public MaterialButton submitButton;
    public volatile boolean firstRun = true;
    public LoadingDialog progressDialog;
    /**
     * Stays 0 if the package lookup fails. In that case the per-version key becomes "init0".
     */
    public int versionCode=0;
    public String language=  null;

    public void getstarted(View view) throws Exception {
        // "init" is written before the language check, so a tap with no language chosen still
        // records that first run is done.
        TrainUtils.putStringPref(this,"init","done");
        if(language!=null) {
            TrainUtils.putStringPref(introActivity,"dbupdt",introActivity.getString(R.string.dbupdt));
            progressDialog = new LoadingDialog(introActivity);
            LayoutInflater inflater = introActivity.getLayoutInflater();
            View alertLayout = inflater.inflate(R.layout.alert, null);
            MaterialTextView textView = alertLayout.findViewById(R.id.alert);
            textView.setText("Setting up App......");
            textView.setTextColor(introActivity.getResources().getColor(android.R.color.white));
            alertLayout.setBackgroundColor(introActivity.getResources().getColor(R.color.newblue));
            progressDialog.controller.customTitleView = alertLayout;
            // The dialog cannot be cancelled, so it stays up while the StartupTask thread runs.
            progressDialog.setCancelable(false);
            TrainUtils.showAlertDialogSafely(progressDialog);
            new Thread(new StartupTask(8,this)).start();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_activity);
        TrainUtils.runInBackground(this);

        langGroup = findViewById(R.id.lang);
        submitButton = findViewById(R.id.submit);
        introActivity = this;

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        langGroup.setOnCheckedChangeListener(new LanguageListener(this,1));
        String init = TrainUtils.getStringPref(this,"init");


        if(init!=null) {
            String versionInit = TrainUtils.getStringPref(this,"init"+versionCode);
            // A set "init" with no entry for this version code means the app was updated since
            // setup, so old databases are removed before setup runs again.
            if(versionInit==null) {
                TrainUtils.deleteLegacyDatabases(this);
                new SetupTask(this).execute();

            }
            else {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
            // Returning here keeps the SetupTask below from also running after either branch.
            return;
        }
        new SetupTask(this).execute();

    }


}
