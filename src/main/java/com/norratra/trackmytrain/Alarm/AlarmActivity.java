/*
 * Runs the alarm setup screen. The user gets a train from the "trno" extra or picks one from the
 * chooser, then picks an alarm mode in the radio group, an optional start date and finally a
 * station from a dialog. onCreate reads the extras and starts a worker thread with StartupTask.
 * loadTrains fills the chooser from the local trains table and wires the radio group. showHistory
 * lists saved alarms and runs again on every resume. The fields trainNumber, startDate, alarmMode
 * and stations gate choose_stn, which opens the station dialog only once all of them are set.
 */
package com.norratra.trackmytrain.Alarm;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;
import com.util.Views.CustomAutoCompleteView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import test.ActionRunnable;
import test.ActivityRunnable;
import test.AlarmRecord;
import test.AlarmRecordClickListener;
import test.AlarmScheduler;
import test.AlertDialogBuilder;
import test.BaseActivity;
import test.DatabaseHelper;
import test.DialogChoiceListener;
import test.ThreeArgumentTask;
import test.LocaleHelper;
import test.RadioChangeListener;
import test.StartupTask;
import test.DatePickedListener;
import test.TrainItem;
import test.TrainSearchAdapter;
import test.TrainUtils;

public class AlarmActivity extends BaseActivity {

	public static final int DEFAULT_VALUE = 0;

	/**
	 * Self-reference assigned in onCreate; showHistory and the static loadTrains reach the
	 * activity through it, so it must be set before either runs.
	 */
	public AlarmActivity activity;

	/**
	 * Null until a "trno" extra or a chooser pick sets it; while null, choose_stn refuses to open
	 * the station dialog.
	 */
	public String trainNumber = null;


	public Date startDate;

	// alarm mode, -1 while none is selected
	public int alarmMode = -1;

	/**
	 * choose_stn needs more than one entry, and showStationChooser copies the values into a String
	 * array, so every value must be a String or the copy throws ArrayStoreException.
	 */
	public LinkedHashMap stations = null;

	public String selectedStation = null;


	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// Applied before super.onCreate and setContentView, so the layout is inflated only after
		// the locale change.
		LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm);

		TrainUtils.runInBackground(this);


		activity = this;

		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			trainNumber= extras.getString("trno",null);

			startDate = (Date) extras.getSerializable("date");

		}

		activity.findViewById(R.id.prog).setVisibility(View.VISIBLE);
		new Thread(new StartupTask(15, AlarmActivity.this)).start();

	}

	public void back(View view) {

		finish();

	}

	// loads all trains into the chooser (unless a train was passed in) and shows the alarm history

	public static void loadTrains(final AlarmActivity activity) {


		// A train passed in skips building the chooser; the radio group and history below are set
		// up in both branches.
		if (activity.trainNumber != null) {

			activity.activity.runOnUiThread(new ActivityRunnable(activity, 1));


		} else {

			final CustomAutoCompleteView autoView = activity.findViewById(R.id.choose_train);

			//IMP - for showing full suggestion list when focus
			autoView.setThreshold(0);


			ArrayList<TrainItem> trains = new ArrayList();

			// Any failure opening or reading the database is swallowed, leaving trains empty or
			// partly filled; the adapter is still built from it.
			try {


				DatabaseHelper dbh= new DatabaseHelper(activity.activity);



				dbh.openConnection("unf", false, false);



				// Columns are read by position, row[0] trno, row[1] trname, row[2] sound, row[3]
				// trname_en, in the TrainItem constructor's argument order.
				ArrayList<String[]> fetched = dbh.queryRows("select trno,trname,sound,trname_en" +
						" from trains;");




				for (String[] row : fetched
						) {

					trains.add(new TrainItem(row[0], row[1], row[2],row[3]));

				}


				dbh.closeConnection();


				TrainUtils.logMessage("fetched size final: " + trains.size());

			} catch (Exception e) {

			}




			final TrainSearchAdapter adapter = new TrainSearchAdapter(activity, activity, trains, new String[]{"TRAIN"},autoView);


			// Binding the adapter to the view is posted to the UI thread as ThreeArgumentTask code
			// 1.
			activity.activity.runOnUiThread(new ThreeArgumentTask(1, activity, autoView, adapter, false));

		}


		RadioGroup group = activity.findViewById(R.id.radio);

		MaterialTextView disclaimer = activity.findViewById(R.id.disclaimer);


		group.setOnCheckedChangeListener(new RadioChangeListener(activity, disclaimer));


		activity.showHistory();


	}


	@Override
	public final void onResume() {
		super.onResume();

		showHistory();

	}

	public final void showHistory() {


		final LinearLayout history = findViewById(R.id.his);

		ArrayList<AlarmRecord> alarms = AlarmScheduler.getSavedAlarms(activity);


		if (alarms.size() > 0) {


			activity.runOnUiThread(new ActionRunnable(9, AlarmActivity.this, history, false));

			LayoutInflater inflater = activity.getLayoutInflater();

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			// 14 dp converted to pixels and truncated: density 2.0 gives 28 px, density 1.5 gives
			// 21 px.
			int topMargin = (int) ((14 * getResources().getDisplayMetrics().density));

			params.setMargins(0, topMargin, 0, 0);

			// At most five saved alarms are listed; seven saved alarms give five rows.
			for (int m = 0; m < alarms.size() && m < 5; m++) {

				View view = inflater.inflate(R.layout.alarm_item, null);

				AlarmRecord rec = alarms.get(m);

				activity.runOnUiThread(new ActionRunnable(view, 5, rec));

				// The delete button and the row tap get the same record, told apart only by the
				// last argument, 0 or 1.
				view.findViewById(R.id.delete).setOnClickListener(new AlarmRecordClickListener(AlarmActivity.this, rec, 0));

				view.setOnClickListener(new AlarmRecordClickListener(AlarmActivity.this, rec, 1));

				activity.runOnUiThread(new ThreeArgumentTask(history, view, params, 0));


			}


		} else {


			activity.runOnUiThread(new ActivityRunnable(AlarmActivity.this, 0));

		}

	}


	public void choose_stn(View v) {

		// Missing train, a station map with at most one entry, or no mode all give the first toast
		// before the date is checked; a start date is demanded only for mode 1.
		if(trainNumber == null ||stations == null || stations.size() <= 1 || alarmMode == -1)
		{

			TrainUtils.showToast(activity, "Select Train and Alarm Mode...");

		}
		else if((alarmMode == 1 && startDate == null)){

			TrainUtils.showToast(activity, "Select Train Start Date...");

		}
		else {

			showStationChooser(true);

		}


	}

	public void dateselect(View view) {

		Calendar cal = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy");

		// The picker's initial year, month and day come from the current time in this zone rather
		// than the device zone.
		TimeZone tz = TimeZone.getTimeZone("Asia/Calcutta");

		cal.setTimeZone(tz);

		DatePickerDialog dialog = new DatePickerDialog(view.getContext(),

				new DatePickedListener(this, 0, sdf), cal.get(Calendar.YEAR),

				cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));


		// 1000 * 3600 * 24 * 3 is 259,200,000 ms, three days, which fits in an int; the picker
		// allows three days either side of now.
		Date maxDate = new Date(new Date().getTime() + (1000 * 3600 * 24 * 3));


		Date minDate = new Date(new Date().getTime() - (1000 * 3600 * 24 * 3));


		dialog.getDatePicker().setMaxDate(maxDate.getTime());

		dialog.getDatePicker().setMinDate(minDate.getTime());


		dialog.show();


	}


	public final void showStationChooser(boolean show) {

		findViewById(R.id.choose_station).setVisibility(View.VISIBLE);

		// Cleared each time the dialog is prepared so a pick from an earlier opening cannot carry
		// over.
		selectedStation = null;

		AlertDialogBuilder builder = new AlertDialogBuilder(activity);

		View alertView = getLayoutInflater().inflate(R.layout.alert, null);

		((MaterialTextView) alertView.findViewById(R.id.alert)).setText("Choose Station for Alarm");

		builder.params.customTitleView = alertView;


		// A one-element array lets DialogChoiceListener write the chosen name back from inside its
		// callback.
		final String[] chosenStation = new String[1];

		final String[] stationNames = ((String[]) stations.values().toArray(new String[0]));

		builder.setSingleChoiceItems(stationNames, alarmMode, new DialogChoiceListener(this,

				stationNames, chosenStation, 0));

		// The station row is made visible and the builder prepared even when show is false; only
		// displaying the dialog depends on it.
		if (show) {

			builder.show();

		}

	}


}
