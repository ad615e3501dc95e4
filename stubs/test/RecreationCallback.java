// Stand-in for AppCompat's ActivityRecreator.LifecycleCheckCallbacks: notes the activity being recreated.
package test;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class RecreationCallback implements Application.ActivityLifecycleCallbacks {
    public Object recreatingActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    /**
     * AppCompat queues a stop here for an activity destroyed before it started; this stub does
     * nothing.
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (recreatingActivity == activity) {
            recreatingActivity = null;
        }
    }
}
