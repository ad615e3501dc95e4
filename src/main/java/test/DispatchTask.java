/*
 * Runs one of many small, unrelated jobs picked by a numeric task id, casting the single payload
 * to the type that job expects, so the id and the payload type must come in matching pairs. Most
 * jobs change views, show dialogs or start activities. Jobs that do network or database work hand
 * their results back through runOnUiThread. Some jobs chain onward: the auto-scroll job reposts
 * itself each animation frame, the database job posts an id 13 task that wraps itself, and the
 * queue-draining job resubmits itself to an executor when a task throws.
 */
package test;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehaviorCalls;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.norratra.trackmytrain.HomeActivity;
import com.norratra.trackmytrain.IntroActivity;
import com.norratra.trackmytrain.LauncherActivity;
import com.norratra.trackmytrain.LiveStationActivity;
import com.norratra.trackmytrain.PNRDisplayActivity;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.RailmadadComplaintActivity;
import com.norratra.trackmytrain.SeatAvailabilityResults;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Multi-purpose runnable that executes small work items based on their task ID.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the job in run; ids with no case of their own, including 6 and 26, fall to the
     * default train-status refresh.
     */
    public final int taskId;
    /**
     * The selected job casts this to its own type, so a payload of the wrong type makes run throw
     * ClassCastException.
     */
    public final Object payload;

    public DispatchTask(int taskId, Object param) {
        this.taskId = taskId;
        this.payload = param;
    }

    @Override
    public final void run() {
        int id = this.taskId;
        Object p = this.payload;
        switch (id) {
            default: {
                TrainStatusRunnable statusRunnable = (TrainStatusRunnable) p;
                TrainStatusActivity statusActivity = statusRunnable.activity;
                // The refresh is skipped only when trackMode is 2, the permission result is not -1
                // and GPS is off; if any one of the three tests passes, the refresh runs.
                if(statusActivity.trackMode!=2 || statusActivity.permissionResult==-1 || TrainUtils.isGpsEnabled(statusActivity.self))
                    TrainStatusActivity.refreshSafely(statusRunnable.activity);
                break;
            }
            case 1: {
                ActionRunnable actionRunnable =(ActionRunnable) p;
                AlarmActivity activity =(AlarmActivity) actionRunnable.target;
                activity.showStationChooser(false);
                break;
            }
            case 2: {
                AnimationHolder animationHolder = (AnimationHolder) p;
                animationHolder.holder.animator.start();
                break;
            }
            case 3: {
                NightModeDelegate delegate = (NightModeDelegate) p;
                // The popup is shown first, and any running animator is cancelled before a new
                // fade can replace it.
                delegate.popup.showAtLocation(delegate.anchor,Gravity.TOP | Gravity.FILL_HORIZONTAL,0,0);
                ViewAnimator animator = delegate.animator;
                if (animator != null) {
                    animator.cancel();
                }
                // The fade is used only when a reveal is pending and the target view has been laid
                // out; otherwise the anchor is shown fully opaque at once.
                if (delegate.pending && delegate.targetView != null && delegate.targetView.isLaidOut()) {
                    delegate.anchor.setAlpha(0);
                    ViewAnimator fadeAnimator = CachedTints.animate(delegate.anchor);
                    fadeAnimator.alpha(1);
                    delegate.animator = fadeAnimator;
                    fadeAnimator.withEndAction(new ActionEndListener(0,this));
                } else {
                    delegate.anchor.setAlpha(1);
                    delegate.anchor.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 4: {
                AutoScroller scrollManager = (AutoScroller) p;
                // A scroller that has been stopped ignores frames still queued for it.
                if(!scrollManager.running) return;
                // The first frame after a start sets start and last time to now and clears the
                // stop time, so the first step below has zero elapsed time.
                if (scrollManager.needsStart) {
                    scrollManager.needsStart = false;
                    long startTime = AnimationUtils.currentAnimationTimeMillis();
                    scrollManager.state.startTime = startTime;
                    scrollManager.state.stopTime = -1L;
                    scrollManager.state.lastTime = startTime;
                    scrollManager.state.stopValue = 0.5f;
                }
                // Scrolling stops once a stop time has been set and now is past it plus
                // extraDelay, or as soon as shouldContinue returns false.
                boolean stopRequested = (
                        scrollManager.state.stopTime > 0 &&
                                (AnimationUtils.currentAnimationTimeMillis() > scrollManager.state.stopTime +
                                        scrollManager.state.extraDelay)) ||
                        !scrollManager.shouldContinue();
                if (stopRequested) {
                    scrollManager.running = false;
                    break;
                }
                // Cancel any touch in progress on the target before scrolling it
                if (scrollManager.needsCancel) {
                    // The flag is cleared first, so the cancel event is sent only once per start.
                    scrollManager.needsCancel = false;
                    final View target = scrollManager.view;
                    final long now = SystemClock.uptimeMillis();
                    final MotionEvent cancelEvent =
                            MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                    target.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                // lastTime is written by the start block above, so zero here means the timing
                // state was never set up.
                if (scrollManager.state.lastTime == 0L) {
                    throw new RuntimeException(
                            "Cannot compute scroll delta before calling start()");
                }
                long currentTime = AnimationUtils.currentAnimationTimeMillis();
                float y = scrollManager.state.computeSpeed(currentTime);
                long elapsed = currentTime - scrollManager.state.lastTime;
                scrollManager.state.lastTime = currentTime;

                // The factor -4y²+4y peaks at 1 when y is 0.5. For example, with y = 0.25, 16 ms
                // elapsed and a scale of 10, the step is 16 × 0.75 × 10 = 120 pixels, truncated to
                // int.
                int amountToScroll = (int) (elapsed * ( -4*y*y + 4*y ) * scrollManager.state.scale );
                scrollManager.recycler.scrollListBy(amountToScroll);
                WeakHashMap cache = CachedTints.cache;

                // Reposting this same task keeps scrolling one step per frame until the stop test
                // above clears running.
                scrollManager.view.postOnAnimation(this);

                break;
            }
            case 5: {
                SheetSettler settler = (SheetSettler) p;
                // The pending flag is cleared before deciding, so the settler reads it as false
                // even when settle is called again below.
                settler.pending = false;
                final BottomSheetBehavior behavior = (BottomSheetBehavior) settler.sheet;
                // While the drag helper is still settling, settling is handed back to the settler
                // and this run exits.
                if (BottomSheetBehaviorCalls.viewDragHelper(behavior) != null && BottomSheetBehaviorCalls.viewDragHelper(behavior).continueSettling(true)) {
                    settler.settle(settler.state);
                    return;
                } else if(behavior.getState()== BottomSheetBehavior.STATE_SETTLING) {
                    BottomSheetBehaviorCalls.setStateInternal(behavior, settler.state);
                }
                break;
            }
            case 7: {
                ViewTransitionTask transitionTask = (ViewTransitionTask) p;
                ViewGroup container = transitionTask.container;
                View view = transitionTask.child;
                // The child's transition is ended before the finisher runs, so the finisher sees
                // the view detached or settled.
                container.endViewTransition(view);
                transitionTask.finisher.onFinish();
                break;
            }
            case 8: {
                DialogHolder holder = (DialogHolder) p;
                // Forwards the dialog to its dismiss listener.
                holder.onDismissListener.onDismiss(holder.dialog);
                break;
            }

            case 9: {
                AnimatedDrawable drawable = (AnimatedDrawable) p;
                // The drawable is marked running before invalidating, so the redraw sees the new
                // flag.
                drawable.setRunning(true);
                drawable.invalidateSelf();
                break;
            }
            case 10: {
                StateView stateView = (StateView) p;
                // The pending state is cleared before the state refresh, so drawableStateChanged
                // does not see it.
                stateView.pendingState = null;
                stateView.drawableStateChanged();
                break;
            }
            case 11: {
                AnimatorTask animatorTask = (AnimatorTask) p;
                int state = animatorTask.state;
                ValueAnimator animator = animatorTask.animator;
                // State 1 cancels the animator and falls through into state 2; any other state
                // leaves the animator alone.
                switch (state) {
                    case 1:
                        animator.cancel();
                    case 2:
                        // State 3 marks the collapse as started, and the animation runs from the
                        // current value down to 0 over 500 ms.
                        animatorTask.state = 3;
                        float currentHeight = ((Float) animator.getAnimatedValue());
                        animator.setFloatValues(currentHeight, 0);
                        animator.setDuration(500);
                        animator.start();
                        break;
                }
                break;
            }
            case 12: {
                SetupTask setupTask = (SetupTask) p;
                IntroActivity introActivity = setupTask.owner.introActivity;
                // Choosing the positive button runs ConfirmAction with kind 2.
                ConfirmAction gotoplay = new ConfirmAction(2,this);
                // The dialog is shown before the button text is changed and apply is called.
                ConfirmDialog dialog = new ConfirmDialog(introActivity, "Unknown Error","\nPlease Re-Install app from PlayStore!", true, false);
                dialog.listener = gotoplay;
                dialog.show();
                dialog.positiveButton.setText("Goto PlayStore");
                dialog.apply();
                break;
            }
            case 13: {
                DispatchTask outer = (DispatchTask) p;
                // The payload is the id 14 task posted below, whose own payload is the launcher
                // activity, so it is unwrapped twice.
                LauncherActivity act = (LauncherActivity) outer.payload;
                BackgroundLoadTask loadTask = new BackgroundLoadTask(0,act);
                loadTask.execute(new Void[0]);
                break;
            }
            case 14: {
                LauncherActivity launcher = (LauncherActivity) p;
                LauncherActivity launcherActivity = launcher.launcherActivity;
                DatabaseHelper db = new DatabaseHelper(launcherActivity);
                try {
                    TrainUtils.logMessage("setting tmp src,dest..");
                    db.openConnection("unf",false,false);
                    // The prevdest preference feeds sourceName and prevsrc feeds signatureHash, as
                    // written.
                    String fd= TrainUtils.getStringPref(launcher.launcherActivity,"prevdest");
                    String sr= TrainUtils.getStringPref(launcher.launcherActivity,"prevsrc");
                    // A null preference leaves its static field untouched; a name with no matching
                    // row makes get(0) throw, which lands in the catch.
                    if(fd!=null){
                        // quotes are doubled so the name stays inside the SQL literal
                        LauncherActivity.sourceName=(String) db.queryColumn("select stcode from stdb where stname " +
                                "like '"+fd.replace("'", "''")+"';", "stcode", "").get(0);
                    }
                    if(sr!=null){
                        LauncherActivity.signatureHash=(String) db.queryColumn("select stcode from stdb where stname " +
                                "like '"+sr.replace("'", "''")+"';", "stcode", "").get(0);
                    }
                    // Any exception is swallowed after closing the connection, so legacy database
                    // cleanup and the case 13 handoff still happen.
                    db.closeConnection();
                    TrainUtils.logMessage("done setted tmp src,dest.. : "+LauncherActivity.signatureHash+" , "
                            +LauncherActivity.sourceName);
                } catch (Exception ignored) {
                    db.closeConnection();
                }
                // Legacy databases are deleted whether or not the lookups succeeded, and the
                // follow-up is posted with this task as its payload.
                TrainUtils.deleteLegacyDatabases(launcher.launcherActivity);
                launcher.launcherActivity.runOnUiThread(new DispatchTask(13,this));
                break;
            }
            case 15: {
                LiveStationActivity activity = (LiveStationActivity) p;
                LinearLayout lscontainer = activity.findViewById(R.id.lscontainer);
                lscontainer.setVisibility(View.GONE);
                break;
            }
            case 16: {
                // Disables the submit button and shows that a location is being fetched.
                NearbyHolder owner = (NearbyHolder) p;
                owner.host.submitButton.setEnabled(false);
                owner.host.submitButton.setText("Fetching Location...");
                break;
            }
            case 17: {
                TripActionClickListener clickListener = (TripActionClickListener) p;
                // The intent is built from one activity but started from pnrActivity, carrying the
                // ticket as the extra named ticket.
                Intent intent = new Intent(clickListener.activity, PNRDisplayActivity.class);
                intent.putExtra("ticket",clickListener.ticket);
                clickListener.pnrActivity.startActivity(intent);
                break;
            }
            case 18: {
                ComplaintTask complaintTask = (ComplaintTask) p;
                complaintTask.activity.findViewById(R.id.mobile_form).setVisibility(View.VISIBLE);
                break;
            }
            case 19: {
                RailmadadComplaintActivity rca = (RailmadadComplaintActivity) p;
                // The alert is shown only for a missing ticket; a present ticket does nothing
                // here.
                if(rca.ticket==null) {
                    TrainUtils.showAlertMessageWithCallback(rca.self,"Invalid PNR !\n",rca.getString(R.string.ok),
                            new ConfirmAction(10,this));
                }
                break;
            }
            case 20: {
                AvailabilityData result=null;
                ClickListener listener=(ClickListener) p;

                try{
                    // A successful load is handed to the UI thread as an ActionRunnable of kind 23
                    // carrying the result.
                    result =
                            ((SeatClassAdapter)listener.adapter).loadSeatAvailability(listener.position);
                    ((SeatClassAdapter)listener.adapter).activity.runOnUiThread(new ActionRunnable(23,
                            this, result,false));
                }
                catch(Exception e) {
                    // UnknownHostException is tested before IOException because it is itself an
                    // IOException; the three name checks match on the exception's text, and codes
                    // 0 to 5 go to ErrorRunnable.
                    if (e instanceof UnknownHostException) {
                        ((SeatClassAdapter)listener.adapter).activity.runOnUiThread(new ErrorRunnable(this,0));
                    } else if (e.toString().contains("MaintenanceException")) {
                        ((SeatClassAdapter)listener.adapter).activity.runOnUiThread(new ErrorRunnable(this,1));
                    } else if (e.toString().contains("BookingNotAllowedException")) {
                        ((SeatClassAdapter)listener.adapter).activity.runOnUiThread(new ErrorRunnable(this,2));
                    } else if (e.toString().contains("TatkalOutOfDateException")) {
                        ((SeatClassAdapter)listener.adapter).activity.runOnUiThread(new ErrorRunnable(this,3));
                    } else if (e instanceof IOException) {
                        ((SeatClassAdapter)listener.adapter).activity.runOnUiThread(new ErrorRunnable(this,4));
                    } else {
                        ((SeatClassAdapter)listener.adapter).activity.runOnUiThread(new ErrorRunnable(this,5));
                    }
                    e.printStackTrace();
                }
                ((SeatClassAdapter)listener.adapter).activity.runOnUiThread(new ErrorRunnable(this,6));
                break;
            }
            case 21: {
                TrainViewHolder esth = (TrainViewHolder) p;
                final View v=esth.routeView;
                int height=0;
                // The route view is measured at the item's exact width with unbounded height, to
                // get the full height before collapsing it to 0.
                v.measure(View.MeasureSpec.makeMeasureSpec(esth.itemView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height = v.getMeasuredHeight();
                v.getLayoutParams().height=0;
                v.setVisibility(View.VISIBLE);
                Animation expand = new RouteExpandAnimation(v, height);
                // The duration scales with height in dp. For example, 300 px at density 2 gives
                // 150 × 0.7 = 105 ms.
                long slowFactor=(long)(height/v.getContext().getResources().getDisplayMetrics().
                        density *0.7);
                expand.setDuration(slowFactor);
                v.startAnimation(expand);
                v.startAnimation(expand);
                View tipView=esth.tipView;
                Animation fade = new AlphaAnimation(0.1f,1);
                fade.setDuration(55);
                fade.setInterpolator(new LinearInterpolator());
                // The tip view fades in from 0.1 to full opacity over 55 ms.
                fade.setAnimationListener(new AnimationListener(tipView,0));
                tipView.startAnimation(fade);
                break;
            }
            case 22: {
                ClickListener clickListener=(ClickListener) p;
                ((TrainViewHolder) clickListener.holder).routeView.setAdapter(null);
                ((TrainViewHolder) clickListener.holder).expanded=false;
                ((TrainViewHolder) clickListener.holder).routeView.removeAllViewsInLayout();
                ((TrainViewHolder) clickListener.holder).tipView.setVisibility(View.GONE);
                TrainUtils.logMessage("removed rec..");
                break;
            }
            case 23: {
                final DialogChoiceListener choiceListener=(DialogChoiceListener) p;
                TrainStatusActivity tsvs=((TrainStatusAdapter) choiceListener.owner).activity;
                String stcode=(String)choiceListener.extras;
                String val = ((String[]) choiceListener.items)[0];
                // Nothing is sent for a null, blank or "0" value; a non-numeric value makes
                // parseInt throw, and the catch below logs it.
                if(val!=null && !val.trim().equals("") && !val.equals("0")) {
                    try {
                        JSONArray arr=new JSONArray();
                        ArrayList<Integer[]> lastinfo= TowerLocator.lastCellInfo;
                        if(lastinfo!=null) {
                            for(Integer[]  cid:lastinfo){
                                // Each cell entry is sent as its first five integers joined by
                                // underscores, such as 1_2_3_4_5.
                                arr.put(cid[0]+"_"+cid[1]+"_"+cid[2]+"_"+cid[3]+"_"+cid[4]);
                            }
                        }
                        JSONObject mainobj=new JSONObject();
                        mainobj.put("val",arr);
                        mainobj.put("scode",stcode);
                        mainobj.put("pf",Integer.parseInt(val));
                        mainobj.put("uid", TrainUtils.getStringPref(tsvs,"id"));
                        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
                        ArrayList<okhttp3.Protocol> protocols =new ArrayList<>();
                        protocols.add(okhttp3.Protocol.HTTP_2);
                        protocols.add(okhttp3.Protocol.HTTP_1_1);
                        // HTTP/2 is preferred with fallback to HTTP/1.1, and the whole call is
                        // limited to 11 seconds.
                        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().protocols(protocols)
                                .callTimeout(11L, TimeUnit.SECONDS).build();
                        okhttp3.RequestBody body = okhttp3.RequestBody.create(mainobj.toString(), mediaType);
                        okhttp3.Request request = new okhttp3.Request.Builder()
                                .url(ApiConfig.baseUrl+"/api/validate/platform").post(body).build();
                        okhttp3.Response res= FirebasePerfOkHttpClient.execute(client.newCall(request));
                        // Only the response body is closed; the reply content is not read.
                        res.body().close();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 24: {
                ActivityHolder activityHolder = (ActivityHolder) p;
                HomeActivity homeActivity= (HomeActivity)activityHolder.activity;
                // Records that the user has rated.
                homeActivity.markRated();
                break;
            }
            case 25: {
                final SeatAvailabilityResults results=(SeatAvailabilityResults) p;
                View selectedDateView = results.dateContainer.getChildAt(1 +
                        results.dayOffset);
                // Child 0 is skipped, so day offset d maps to child d+1. The scroll puts that
                // child's left edge at mid-width: a left of 600 in a 400-wide scroller scrolls to
                // 200.
                if (selectedDateView != null) {
                    results.dateScroll.smoothScrollTo((selectedDateView).getLeft() -
                            (results.dateScroll.getWidth() / 2), 0);
                }
                break;
            }
            case 27: {
                while (true) {
                    // The loop drains the dispatcher one task at a time and leaves only when
                    // nextTask returns null.
                    TaskDispatcher generalExecutor = (TaskDispatcher) p;
                    Task task;
                    TaskInfo info;
                    long nanoTime;
                    ReentrantLock queueLock = generalExecutor.lock;
                    queueLock.lock();
                    try {
                        // Only the fetch is done under the lock; the task itself runs with the
                        // lock released.
                        task = generalExecutor.nextTask();
                    } finally {
                        queueLock.unlock();
                    }
                    if (task == null) {
                        return;
                    }
                    info = task.info;
                    HashUtils.checkNotNull(info);
                    // Timing and start, finish and failure logs happen only when the logger
                    // accepts FINE.
                    Level level = Level.FINE;
                    Logger logger = generalExecutor.logger;
                    boolean isLoggable = logger.isLoggable(level);
                    TaskDispatcher owner = info.owner;
                    if (isLoggable) {
                        owner.executorHolder.getClass();
                        nanoTime = System.nanoTime();
                        TicketApi.log(logger, task, info, "starting");
                    } else {
                        // -1 marks the timing as unused, since durations are computed only when
                        // logging is on.
                        nanoTime = -1L;
                    }
                    try {
                        // A throwable from the task ends this loop, so the block below keeps the
                        // queue moving.
                        TaskDispatcher.runTask(generalExecutor, task);
                    } catch (Throwable th) {
                        try {
                            ReentrantLock retryLock = generalExecutor.lock;
                            retryLock.lock();
                            try {
                                // Before the throwable goes on, this same runnable is resubmitted
                                // to the executor under the lock, so the remaining tasks drain on
                                // a new run.
                                ConfirmAction executorHolder = generalExecutor.executorHolder;
                                executorHolder.getClass();
                                ((ThreadPoolExecutor) executorHolder.executor).execute(this);
                            } finally {
                                retryLock.unlock();
                            }
                            throw th;
                        } finally {
                            if (isLoggable) {
                                owner.executorHolder.getClass();
                                TicketApi.log(logger, task, info, "failed a run in "
                                    + TicketApi.formatDuration(System.nanoTime() - nanoTime));
                            }
                        }
                    }
                    if (isLoggable) {
                        owner.executorHolder.getClass();
                        TicketApi.log(logger, task, info, "finished run in " +
                                TicketApi.formatDuration(System.nanoTime() - nanoTime));
                    }
                }
            }
            case 28: {
                ProgressDialog[] dialogs = (ProgressDialog[]) p;
                // An empty array is ignored; only the first dialog's message changes.
                if (dialogs.length > 0) {
                    dialogs[0].setMessage("Downloading a small file needed for location alarm to work.....");
                }
                break;
            }
            case 0: {
                // Shows a generic error message on the owner's activity.
                ErrorHolder errorHolder = (ErrorHolder) p;
                TrainUtils.showMessage(errorHolder.owner.activity,"Unknown Error");
                break;
            }
        }
    }

}
