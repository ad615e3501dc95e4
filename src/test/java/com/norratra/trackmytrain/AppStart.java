/*
 * Walks the app the way a user launching it would. It starts the launcher activity, lets its
 * background work finish, prints the visible texts and any open dialog, and then follows the next
 * activity it started. It stops when no activity is started or after eight screens.
 */
package com.norratra.trackmytrain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its launcher icon does, follows the activities it starts and prints what each screen shows.
 * It is the README's start command (mvn test -Dtest=AppStart), not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int screen = 0; intent != null && screen < 8; screen++) {
            // Loads the activity class named in the intent. asSubclass throws if that class is not
            // an Activity.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume with the very intent that started the screen.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            System.out.println("== " + type.getSimpleName() + ": " + activity.getTitle());
            print(activity.getWindow().getDecorView(), "  ");
            // The latest dialog may belong to an earlier screen, so it is printed only if it is
            // still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  [dialog]");
                print(dialog.getWindow().getDecorView(), "    ");
            }
            // Takes the activity this screen started; null ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Lets the app's background threads finish and runs what they post to the screen. */
    private static void settle() throws InterruptedException {
        // 30 rounds of 100 ms, about 3 seconds in all, each followed by running the main-thread
        // queue.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A clickable text view is labelled as a button.
            String kind = view.isClickable() ? "button" : "text";
            System.out.println(indent + kind + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list of texts.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
