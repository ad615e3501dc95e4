/*
 * Runs one of many UI or refresh actions on a train-status activity, chosen by the integer given
 * to the constructor, so the one class serves as many distinct Runnables. Most actions update
 * views, show a ConfirmDialog or toast, or log an event. Some pass this runnable on to
 * ConfirmAction or DispatchTask with another index. Action 4 keeps a periodic refresh going, and
 * action 25 fetches the status and posts action 0 when the fetch throws. Any unlisted index sets
 * up the station list and header.
 */
package test;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.util.Date;

public final class TrainStatusRunnable implements Runnable {
	/**
	 * Picks the branch run() takes. Values 0 to 27 have their own cases, and every other value
	 * falls through to the default setup of the station list.
	 */
	public final int action;

	public final TrainStatusActivity activity;

	public TrainStatusRunnable(TrainStatusActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run() {
		TrainStatusActivity statusActivity = this.activity;
		switch (action) {
		case 0: {
			// This is the alert that action 25 posts to the UI thread when fetchTrainStatus
			// throws.
			TrainUtils.showAlertMessageWithButton(statusActivity.self, statusActivity.getString(R.string.crash_trstatus),
					statusActivity.getString(R.string.crash_trstatus_msg), statusActivity.getString(R.string.ok));
			break;
		}
		// Marks the train as not started, with a green delay badge and an empty status line.
		// Action 7 repeats exactly these steps.
		case 1: {
			MaterialTextView delayTextView = statusActivity.findViewById(R.id.delayval);
			delayTextView.setText(R.string.trn_didnt_start);
			delayTextView.setBackgroundTintList(
					ColorStateList.valueOf(statusActivity.self.getResources().getColor(R.color.green)));
			MaterialTextView statusTextView = statusActivity.findViewById(R.id.statustxt);
			statusTextView.setText("");
			break;
		}
		case 2: {
			// Every dialog case follows the same order: build, attach the listener, call create(),
			// set okButton's text, then show(). Here the listener is a ConfirmAction carrying
			// index 22 and this runnable. Actions 8, 13 and 15 differ only in texts and index.
			TrainStatusActivity self = statusActivity.self;
			String title = statusActivity.getString(R.string.unknown_error);
			String message = statusActivity.getString(R.string.stale_train_info);
			String okText = statusActivity.self.getString(R.string.ok);
			ConfirmAction callback = new ConfirmAction(22, this);
			ConfirmDialog confirmDialog = new ConfirmDialog(self, title, message, true, false);
			confirmDialog.listener = callback;
			confirmDialog.create();
			confirmDialog.okButton.setText(okText);
			confirmDialog.show();
			break;
		}
		case 3: {
			// Clears and hides the error line. Action 9 does the same.
			statusActivity.errorText.setText("");
			statusActivity.errorText.setVisibility(View.GONE);
			break;
		}
		case 4: {
			TrainUtils.logMessage("running: " + statusActivity.refreshIntervalSec);
			// While a fetch is flagged as in progress, no new thread is started, but the next tick
			// is still scheduled, so the loop keeps running.
			if (!statusActivity.fetching) {
				Thread bgThread = new Thread(new DispatchTask(29, this));
				bgThread.start();
			}
			// Reposts the activity's refresh task to keep the cycle going. Multiplying by 1000L
			// does the conversion in long arithmetic, so an interval of 30 seconds becomes 30000
			// ms.
			statusActivity.handler.postDelayed(statusActivity.refreshTask, statusActivity.refreshIntervalSec * 1000L);
			break;
		}
		case 5: {
			// Actions 5, 10 and 12 only stop the floating button's animation. Actions 6 and 11
			// also hide the delay panel.
			statusActivity.fab.clearAnimation();
			break;
		}
		case 6: {
			View delayLayout = statusActivity.findViewById(R.id.delay);
			delayLayout.setVisibility(View.GONE);
			statusActivity.fab.clearAnimation();
			break;
		}
		case 7: {
			MaterialTextView delayTextView = statusActivity.findViewById(R.id.delayval);
			delayTextView.setText(R.string.trn_didnt_start);
			delayTextView.setBackgroundTintList(
					ColorStateList.valueOf(statusActivity.self.getResources().getColor(R.color.green)));
			MaterialTextView statusTextView = statusActivity.findViewById(R.id.statustxt);
			statusTextView.setText("");
			break;
		}
		case 8: {
			TrainStatusActivity self = statusActivity.self;
			String title = statusActivity.getString(R.string.unknown_error);
			String message = statusActivity.getString(R.string.stale_train_info);
			String okText = statusActivity.self.getString(R.string.ok);
			ConfirmAction callback = new ConfirmAction(23, this);
			ConfirmDialog confirmDialog = new ConfirmDialog(self, title, message, true, false);
			confirmDialog.listener = callback;
			confirmDialog.create();
			confirmDialog.okButton.setText(okText);
			confirmDialog.show();
			break;
		}
		case 9: {
			statusActivity.errorText.setText("");
			statusActivity.errorText.setVisibility(View.GONE);
			break;
		}
		case 10: {
			statusActivity.fab.clearAnimation();
			break;
		}
		case 11: {
			View delayLayout = statusActivity.findViewById(R.id.delay);
			delayLayout.setVisibility(View.GONE);
			statusActivity.fab.clearAnimation();
			break;
		}
		case 12: {
			statusActivity.fab.clearAnimation();
			break;
		}
		case 13: {
			TrainStatusActivity self = statusActivity.self;
			String title = statusActivity.getString(R.string.turnoff_airplane_mode);
			String message = statusActivity.getString(R.string.turnoff_airplane_mode_txt);
			String okText = statusActivity.self.getString(R.string.ok);
			ConfirmAction callback = new ConfirmAction(24, this);
			ConfirmDialog confirmDialog = new ConfirmDialog(self, title, message, true, false);
			confirmDialog.listener = callback;
			confirmDialog.create();
			confirmDialog.okButton.setText(okText);
			confirmDialog.show();
			break;
		}
		case 14: {
			TrainStatusActivity self = statusActivity.self;
			String title = statusActivity.getString(R.string.no_sim_card_found);
			String message = statusActivity.getString(R.string.no_sim_card_txt);
			String okText = statusActivity.self.getString(R.string.ok);
			// Unlike the other dialogs, this one listens through a DismissAction and does not
			// carry this runnable.
			DismissAction callback = new DismissAction(25);
			ConfirmDialog confirmDialog = new ConfirmDialog(self, title, message, true, false);
			confirmDialog.listener = callback;
			confirmDialog.create();
			confirmDialog.okButton.setText(okText);
			confirmDialog.show();
			break;
		}
		case 15: {
			// self is typed as a Context here, and the title is read from it rather than from the
			// activity.
			Context self = statusActivity.self;
			String title = self.getString(R.string.location_off_cmode);
			String message = statusActivity.self.getString(R.string.android9_location);
			String okText = statusActivity.self.getString(R.string.ok);
			ConfirmAction callback = new ConfirmAction(25, this);
			ConfirmDialog confirmDialog = new ConfirmDialog(self, title, message, true, false);
			confirmDialog.listener = callback;
			confirmDialog.create();
			confirmDialog.okButton.setText(okText);
			confirmDialog.show();
			break;
		}
		case 16: {
			TrainUtils.showAlertMessageWithButton(statusActivity.self, statusActivity.self.getString(R.string.unable_fetch_loc_ctowmode), statusActivity.self.getString(R.string.unable_fetch_loc_ctowmode_msg), statusActivity.self.getString(R.string.ok));
			break;
		}
		case 17: {
			// Actions 17 and 18 show the same generic toast. Actions 19 and 24 show the same
			// permission toast.
			TrainUtils.showToast(statusActivity.self, "Unknown error...");
			break;
		}
		case 18: {
			TrainUtils.showToast(statusActivity.self, "Unknown error...");
			break;
		}
		case 19: {
			TrainUtils.showToast(statusActivity.self, statusActivity.self.getResources().getString(R.string.app_name) + " needs Location Permission to use Cell tower Mode / GPS Mode");
			break;
		}
		case 20: {
			// The elapsed value is Clock.now() minus lastRefreshTime, so readings of 12000 and
			// 10000 report 2000.
			TrainUtils.logLiveTrackingEvent(statusActivity.trainNumber, statusActivity.trainName, statusActivity.trackMode, statusActivity.selectedDate, statusActivity.self, Clock.now() - statusActivity.lastRefreshTime, "trainstatusloaded");
			break;
		}
		case 21: {
			statusActivity.delayAdapter.notifyDataSetChanged();
			break;
		}
		case 22: {
			// Nothing happens until a delay text exists.
			if (statusActivity.delayText != null) {
				View show = statusActivity.findViewById(R.id.delay);
				if (!statusActivity.openedDown) {
					show.setVisibility(View.VISIBLE);
				} else {
					show.setVisibility(View.VISIBLE);
				}

				MaterialTextView dText = statusActivity.findViewById(R.id.delayval);

				// A positive delay means late: above 20 uses newred, and up to 20 a fixed hex
				// tint. A negative delay means ahead of time and zero means on time, both green.
				// So 25 turns red, 5 gets the hex tint and -3 shows the ahead text in green.
				if (statusActivity.delayMinutes > 0) {
					dText.setText(String.format(statusActivity.getString(R.string.train_delayed_by), statusActivity.delayText));
					if (statusActivity.delayMinutes > 20)
						dText.setBackgroundTintList(ColorStateList.valueOf(statusActivity.self.getResources().getColor(R.color.newred)));
					else
						dText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fd8323")));
				} else if (statusActivity.delayMinutes < 0) {
					dText.setText(String.format(statusActivity.getString(R.string.train_ahead_by), statusActivity.delayText));
					dText.setBackgroundTintList(ColorStateList.valueOf(statusActivity.self.getResources().getColor(R.color.green)));
				} else {
					dText.setText(R.string.train_running_ontime);
					dText.setBackgroundTintList(ColorStateList.valueOf(statusActivity.self.getResources().getColor(R.color.green)));
				}

				MaterialTextView statusTextView = statusActivity.findViewById(R.id.statustxt);
				// notifyText is parsed as HTML and reduced to plain text before it is displayed.
				statusTextView.setText(Html.fromHtml(statusActivity.notifyText).toString());

				// Action 23 is what resets this flag to false when it collapses the panel.
				statusActivity.openedDown = true;
			}
			break;
		}
		case 23: {
			View show = statusActivity.findViewById(R.id.delay);
			ViewGroup content = statusActivity.findViewById(R.id.jj);
			AutoTransition autoTransition = new AutoTransition();
			// A 40 ms AutoTransition on the container animates the collapse.
			// beginDelayedTransition must come before the visibility change so the transition
			// captures it.
			autoTransition.setDuration(40L);
			TransitionManager.beginDelayedTransition(content, autoTransition);
			show.setVisibility(View.GONE);
			TrainUtils.logMessage("called showup");
			statusActivity.openedDown = false;
			break;
		}
		case 24: {
			TrainUtils.showToast(statusActivity.self, statusActivity.self.getResources().getString(R.string.app_name) + " needs Location Permission to use Cell tower Mode / GPS Mode");
			break;
		}
		case 25: {
			// Returns at once when the activity is no longer running.
			if (!statusActivity.running) return;
			int trackMode = statusActivity.trackMode;
			// Because && binds tighter than ||, the fetch runs in mode 0, in mode 1 with location
			// permission, or in mode 2 with GPS on or a permissionResult other than 1. For
			// example, mode 2 with GPS off and permissionResult 1 skips the fetch.
			if (trackMode == 0 || trackMode == 1 && TrainUtils.hasLocationPermission(statusActivity.self)
					|| statusActivity.trackMode == 2 && (TrainUtils.isGpsEnabled(statusActivity.self)
							|| statusActivity.permissionResult != 1)) {
				try {
					statusActivity.fetchTrainStatus();
				} catch (Exception e) {
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().log("failure in refreshing train status for trno:" + statusActivity.trainNumber + " ,date: " + statusActivity.dateText + " ,  mode: " + statusActivity.trackMode);
					FirebaseCrashlytics.getInstance().recordException(e);
					statusActivity.runOnUiThread(new TrainStatusRunnable(statusActivity, 0));
				}
			}

			break;
		}
		case 26: {
			// Starts text-to-speech initialisation with a DismissAction as its callback.
			statusActivity.tts.initialize(statusActivity.self, new DismissAction(26));
			break;
		}
		case 27: {
			// Shows the progress view, then a dialog whose listener is an OkClickListener wrapping
			// a ConfirmAction with index 28.
			statusActivity.findViewById(R.id.prog).setVisibility(View.VISIBLE);
			TrainStatusActivity self = statusActivity.self;
			String title = "Invalid Train";
			String message = "\nThis Train No Longer exists!";
			String okText = "Ok";
			ConfirmAction deleteCallback = new ConfirmAction(28, this);
			OkClickListener callback = new OkClickListener(deleteCallback, 1);
			ConfirmDialog confirmDialog = new ConfirmDialog(self, title, message, true, false);
			confirmDialog.listener = callback;
			confirmDialog.create();
			confirmDialog.okButton.setText(okText);
			confirmDialog.show();
			break;
		}
		default: {
			// startTime is later subtracted from new Date().getTime() to log how long the list
			// setup took.
			final long startTime = Clock.now();
			final TrainStatusActivity activity = statusActivity.self;
			LinearLayoutManager llm = new LinearLayoutManager(activity);
			statusActivity.stationRecycler.setLayoutManager(llm);
			TrainStatusAdapter delayAdapter = statusActivity.delayAdapter;
			// stable IDs may only be switched on before any observer is registered
			if (delayAdapter.hasObservers()) {
				throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
			}
			delayAdapter.setHasStableIds(true);
			// The adapter is attached only after stable IDs are switched on, keeping the order the
			// check above demands.
			statusActivity.stationRecycler.setAdapter(statusActivity.delayAdapter);
			((SimpleItemAnimator) statusActivity.stationRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
			statusActivity.stationRecycler.setDrawingCacheEnabled(true);
			statusActivity.stationRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			MaterialTextView text = statusActivity.findViewById(R.id.trname);
			text.setText(statusActivity.trainName);

			text = statusActivity.findViewById(R.id.trno);

			text.setText(statusActivity.trainNumber);

			TrainUtils.logMessage(" finished recycler view in " + (new Date().getTime() - startTime) + " ms");
		}
		}
	}
}
