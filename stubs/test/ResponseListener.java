// Stand-in for Firebase Analytics' campaign/deep-link listener on the measurement app object.
package test;

import android.os.Bundle;

public class ResponseListener {

    public final AppConfig appConfig;

    public ResponseListener(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void onCampaign(String origin, Bundle campaign) {
        android.util.Log.v("FA", "Campaign from " + origin + ": " + campaign);
    }
}
