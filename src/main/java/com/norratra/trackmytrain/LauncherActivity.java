/*
 * Entry screen that applies the saved night mode, counts app opens, checks the signing certificate
 * and then routes. The theme is applied before super.onCreate. A StartupTask thread is started on
 * the application context. The SHA-1 of the first signing certificate is then compared with three
 * values in ApiConfig. If none matches, or there is no certificate, a non-cancellable dialog is
 * shown and routing stops. Otherwise the "init" and "init" plus version-code preferences choose
 * between HomeActivity, a DispatchTask thread and IntroActivity.
 */
package com.norratra.trackmytrain;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import test.AlertBuilder;
import test.ApiConfig;
import test.BaseActivity;
import test.DialogClickListener2;
import test.DispatchTask;
import test.LoadingDialog;
import test.StartupTask;
import test.TrainUtils;

public class LauncherActivity extends BaseActivity {

    public LauncherActivity launcherActivity;
    public LoadingDialog dialog;

    public int versionCode=0;

    public static String sourceName;
    public static String signatureHash;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        launcherActivity = this;


        // A stored 0 is replaced by 1 before it is applied. Any other value is passed on
        // unchanged.
        int enabled = TrainUtils.getIntPref(this,"theme");
        if(enabled==0) {
            TrainUtils.setDefaultNightModeAndRestart(launcherActivity, 1, true);
        }
        else{
            TrainUtils.setDefaultNightModeAndRestart(launcherActivity, enabled, true);
        }

        super.onCreate(savedInstanceState);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Context context = launcherActivity.getApplicationContext();
        new Thread(new StartupTask(9, context)).start();

        // Each launch adds one to "opens", so a stored 4 becomes 5.
        Integer runs = TrainUtils.getIntPref(this,"opens");
        runs+=1;
        TrainUtils.putIntPref(runs,this,"opens");
        TrainUtils.logMessage("vcode: "+(versionCode));
        
       String init = TrainUtils.getStringPref(this,"init");
       // Only the exact value "done" counts. Null or any other value gives false.
       boolean init_done = init!=null?init.equals("done"):false;
       String initcode = TrainUtils.getStringPref(this,"init"+versionCode);
       boolean init_code = initcode!=null?initcode.equals("done"):false;

       TrainUtils.logMessage("init: "+init_done);
       TrainUtils.logMessage("initcode: "+init_code);

        final Context c = launcherActivity;
        int flags = PackageManager.GET_SIGNATURES;
        // An exception in the block below is only printed, and goodInstall keeps the value it had
        // at that point.
        boolean goodInstall = true;
        String sign = "";
            try {
                PackageInfo info;
                info = c.getPackageManager().getPackageInfo(c.getPackageName(), flags);
                Signature[] signatures = info.signatures;
                if (signatures.length > 0) {
                    byte[] pubKey = signatures[0].toByteArray();
                    sign = TrainUtils.sha1Hex(pubKey);
                    String source = String.valueOf(TrainUtils.getInstallSourceInfo(c));
                    TrainUtils.logMessage("sign: "+sign+" source: "+source);
                    // The install passes if the hash equals any one of the three values. On a
                    // mismatch, the hash is logged and sent as an "apptampered" analytics event
                    // with the hash as item_id.
                    if (!ApiConfig.validSignature1.equals(sign)&&!ApiConfig.validSignature2.equals(sign)&&!ApiConfig.validSignature3.equals(sign)) {
                        TrainUtils.logMessage("tampered app signature: ".concat(sign));
                        Bundle bundle = new Bundle();
                        bundle.putString("item_id", sign);
                        TrainUtils.initAnalytics(c).logEvent("apptampered", bundle);
                        goodInstall = false;
                    }
                } else {
                    goodInstall = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        if(goodInstall==false) {
            final LauncherActivity a = launcherActivity;
            AlertBuilder builder8 = new AlertBuilder(a);
            builder8.setTitle("Security Error");
            builder8.setMessage("This app was installed from unknown source, \nPlease Re-Install app from PlayStore!");
            builder8.setDefaults();
            builder8.setCancelable(false);
            builder8.setPositiveButton("Goto PlayStore", new DialogClickListener2(a, 0));

            // Returning skips the routing below, so no other screen is started and the dialog
            // stays up.
            builder8.build().show();return;
        }

        if (init_done&&init_code) {
            TrainUtils.logMessage("called home");
            Intent service = new Intent(this, HomeActivity.class);
            startActivity(service);
            finish();
        } else if (init_done&&!init_code){
            TrainUtils.logMessage("updating app to "+init_code+" , existing versions: "+TrainUtils.getPrefKeysWithPrefix(launcherActivity,"init"));
            Thread th = new Thread(new DispatchTask(14,this));
            th.start();
        }
        else {TrainUtils.logMessage("called intro");
            Intent service = new Intent(this, IntroActivity.class);
            startActivity(service);
            finish();
        }
    }



    @Override
    public final void onDestroy() {
        // A dialog that is still showing is dismissed before the activity is destroyed, so its
        // window does not outlive the activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        super.onDestroy();
    }
}
