/*
 * Runnable that performs one of several small actions on a target object, chosen by the type given
 * at construction. Each case casts target to the class its action expects, so a mismatched type
 * and target throw ClassCastException. The actions range from applying pending menu features and
 * peeking a drawer to showing an in-app message. Any type without its own case, including 2, is
 * handled as a disconnect from the measurement service.
 */
package test;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.DrawerLayoutCalls;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.norratra.trackmytrain.ChooseThemeActivity;
import com.norratra.trackmytrain.HomeActivity;
import com.norratra.trackmytrain.IntroActivity;
import com.norratra.trackmytrain.R;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Runnable that performs one of several small actions on its target, chosen by type.
 */
public final class StartupTask implements Runnable {
    public final Object target;
    public final int type;

    public StartupTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }


    @Override
    public final void run() {
        switch(type) {
            case 0 : {
                final NightModeDelegate delegate = (NightModeDelegate) target;
                    // Applies each pending feature marked in the bitmask: bit 0x1 for the options
                    // panel and bit 0x1000 for the support action bar. It then clears both the
                    // mask and the pending marker, so the next request starts empty.
                    if ((delegate.flags & 1) !=
                            0) {
                        delegate.applyFlag(Window.FEATURE_OPTIONS_PANEL);
                    }
                    if ((delegate.flags & 0x1000) !=
                            0) {
                        delegate.applyFlag(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR);
                    }
                    delegate.pending = false;
                    delegate.flags = 0;
                    return;
            }
            case 1 : {
                final AppStartTrace trace = (AppStartTrace) target;
                // Only a trace with no onCreate time yet is marked too late to initialise UI;
                // otherwise nothing changes.
                if (trace.onCreateTime == null) {
                    trace.tooLateToInitUi = true;
                    return;
                }

                return;
            }
            case 3 : {
                ((ThreadLocal) ((ThreadLocalHolder) target).value).set(Boolean.TRUE);
                return;
            }
            case 4: {
                DrawerState drawerState = (DrawerState) target;
                // The drawer peeks by the drag helper's edge size. On the left it slides to minus
                // its width plus that size, e.g. width 300 and edge 20 give -280. On the right it
                // slides to the layout's width minus that size, e.g. 1080 - 20 = 1060. A missing
                // left drawer yields 0, but it is then skipped by the null check.
                int peekDistance = drawerState.dragHelper.getEdgeSize();
                final boolean leftEdge = (drawerState.edge == android.view.Gravity.LEFT);
                View toCapture;
                int childLeft;
                // Pick the drawer on this edge and the position it should peek to
                if (leftEdge) {
                    View leftView = DrawerLayoutCalls.findDrawerWithGravity(drawerState.drawer, android.view.Gravity.LEFT);
                    int leftWidth = leftView != null ? -leftView.getWidth() : 0;
                    toCapture = leftView;
                    childLeft = leftWidth + peekDistance;
                }
                else {
                    View rightView = DrawerLayoutCalls.findDrawerWithGravity(drawerState.drawer, android.view.Gravity.RIGHT);
                    int rightWidth = drawerState.drawer.getWidth();
                    toCapture = rightView;
                    childLeft = rightWidth - peekDistance;
                }
                // Only peek if the drawer is not yet at the peek position and is unlocked
                if (toCapture != null
                    && ((leftEdge && toCapture.getLeft() < childLeft) ||
             (!leftEdge && toCapture.getLeft() > childLeft))
                    &&
                    drawerState.drawer.getDrawerLockMode(toCapture) ==
                            DrawerLayout.LOCK_MODE_UNLOCKED) {
                    // After the slide starts, the drawer is marked as peeking and the layout is
                    // invalidated; the drawer on the opposite edge, if any, is then closed.
                    DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) toCapture.getLayoutParams();
                    drawerState.dragHelper.smoothSlideViewTo(toCapture, childLeft,
                        toCapture.getTop());
                    DrawerLayoutCalls.setPeeking(lp, true);
                    drawerState.drawer.invalidate();
        
                    View otherDrawer = DrawerLayoutCalls
                            .findDrawerWithGravity(drawerState.drawer, drawerState.edge == android.view.Gravity.LEFT ?
                                    android.view.Gravity.RIGHT :
                                    android.view.Gravity.LEFT);
                    if (otherDrawer != null) {
                        drawerState.drawer.closeDrawer(otherDrawer);
                    }
        
                    // Cancel any touch the children are handling
                    DrawerLayoutCalls.cancelChildViewTouch(drawerState.drawer);
                    return;
                }
                return;
            }
            // The boolean returned by delete is ignored, so a file that cannot be removed stays
            // without any report.
            case 5: {
                ((File) ((ElementCollector) target).file).delete();
                return;
            }
            case 6: {
                ((ListenerHolder)target).setActive(true);
                return;
            }
            case 7: {
                AlarmScheduler.cancelAlarms(((HomeActivity) target).currentActivity);
                return;
            }
            case 8: {
                // Busy-waits on this thread, without sleeping, until firstRun becomes false.
                do {
                    if (!((IntroActivity) target).firstRun) break;
                } while (true);
                try {
                    // languageNames and languageCodes are parallel arrays, and the code at the
                    // chosen name's index is used. A name missing from the list gives index -1,
                    // whose ArrayIndexOutOfBoundsException lands in the catch, so none of the
                    // following steps run.
                    String code = LocaleHelper.languageCodes[Arrays.asList(LocaleHelper.languageNames).indexOf(((IntroActivity) target).language)];
                    LocaleHelper.translate(((IntroActivity) target).introActivity, code, false);
                    TrainUtils.dismissAlertDialogSafely(((IntroActivity) target).progressDialog);
                    // Stores done under init plus the version code, e.g. init42, before opening
                    // the theme screen and finishing this activity.
                    TrainUtils.putStringPref(((IntroActivity) target).introActivity, "init" + ((IntroActivity) target).versionCode, "done");
                    ((IntroActivity) target).startActivity(new Intent(((IntroActivity) target).introActivity, ChooseThemeActivity.class));
                    ((IntroActivity) target).finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 9: {
                TrainUtils.initAnalytics(((Context) target));
                return;
            }
            case 10: {
                ((Toolbar) target).dismissPopupMenus();
                return;
            }
            case 11 : {
                final CheckTimetableTask task = (CheckTimetableTask) target;
                // Only the latest-timetable case shows a message and dismisses the dialog;
                // otherwise the dialog is left as it is.
                if (task.usingLatest) {
                    TrainUtils.showAlertMessage(task.context, task.context.getString(R.string.using_latest_tt),
                            task.context.getString(R.string.ok));
                    TrainUtils.dismissAlertDialogSafely(task.dialog);
                }
                return;
            }
            case 12 : {
                final InAppMessageTask task = (InAppMessageTask) target;
                // The stored message is shown only when four conditions hold: its remaining count
                // is positive, it exists, the app has been opened more than ten times, and no
                // msg_in_ marker exists for it. For example, count 2 and 11 opens show it once and
                // leave count 1; the marker then blocks it.
                int count = TrainUtils.getIntPref(task.activity, "msg_in_count");
                Activity activity = task.activity;
                String message = TrainUtils.getStringPref(activity, "msg_in");
                String action = TrainUtils.getStringPref(activity, "msg_in_action");
                int opens = TrainUtils.getIntPref(activity, "opens");
                boolean shown = TrainUtils.getStringPref(activity, "msg_in_" + message) != null;
                if (count > 0 && message != null && opens > 10 && !shown) {
                    TrainUtils.putIntPref(count - 1, activity, "msg_in_count");
                    TrainUtils.putStringPref(activity, "msg_in_".concat(message), "yes");
                    // Without an action, a plain alert is shown. Otherwise action is JSON whose
                    // pos and neg strings label the buttons. A parse failure is caught and
                    // printed, after the count and marker have already been written.
                    if (action == null) {
                        TrainUtils.showAlertMessage(activity, message, "");
                    } else {
                        try {
                            AlertBuilder builder = new AlertBuilder(activity);
                            builder.setTitle("");
                            builder.setMessage("\n ".concat(message));
                            builder.prepare();
                            builder.setCancelable(true);
                            builder.setPositiveButton(new JSONObject(action).getString("pos"), new ClickAction(1, this));
                            builder.setNegativeButton(new JSONObject(action).getString("neg"), null);
                            builder.create().show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 13 : {
                ((AnimationHandle) target).animateTo(0);
                return;
            }
            case 14 : {
                ((TriggerRegistrar) target).registry.clear();
                return;
            }
            case 15 : {
                // The station alarm screen: fills the train chooser and the saved alarms off the UI thread.
                AlarmActivity.loadTrains((AlarmActivity) target);
                ((AlarmActivity) target).runOnUiThread(new ActivityRunnable((AlarmActivity) target, 2));
                return;
            }
            default: {
                final ServiceDisconnectTask service = (ServiceDisconnectTask) target;
                final ServiceConnector serviceConnector = service.connector;
                // The component name is built only as the argument of the log message.
                final ComponentName component = new ComponentName(service.connector.getContext(), "com.google.android.gms.measurement.AppMeasurementService");
                serviceConnector.checkConnected();
                // The connection is cleared before unbinding, so a repeated run finds it null and
                // does nothing after checkConnected.
                if (serviceConnector.connection != null) {
                    serviceConnector.connection = null;
                    serviceConnector.logger().info().log("Disconnected from device MeasurementService", component);
                    serviceConnector.checkConnected();
                    serviceConnector.unbind();
                }
    
            }
        }
    }
}
