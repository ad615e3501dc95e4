/*
 * Runs a seat availability search form with source and destination pickers over the local station
 * table, a quota picker, a date picker and a search button that starts SeatAvailabilityResults.
 * onCreate loads every stdb row into stations, which both station adapters and findStationCode
 * share, and attaches text watchers that receive this activity. searchtr reads the station codes
 * back from the srccode and destcode views, the date from selectedDate and travelDate, and the
 * quota from quotaIndex, none of which this class sets apart from the quota default. Non-empty
 * station texts are saved as preferences on search and restored at the next onCreate.
 */
package com.norratra.trackmytrain;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;
import com.util.Views.CustomAutoCompleteView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import test.BaseActivity;
import test.DatabaseHelper;
import test.DateSetListener;
import test.LocaleHelper;
import test.QuotaTextWatcher;
import test.SearchState;
import test.SeatStationAdapter;
import test.StationItem;
import test.SeatStationTextWatcher;
import test.TrainUtils;

/*
 * this file initialize and carry cross functionality to seat avaibility search screen (function of this file are obvious here)
 * */
public class SeatAvailabilityActivity extends BaseActivity {
public SeatAvailabilityActivity activity;
/**
 * Position in the key order of TrainUtils.quotaCodes; onResume and searchtr both index by it, and
 * -1 blocks a search.
 */
public int quotaIndex=0;
/**
 * Filled once in onCreate and shared by both station adapters and findStationCode.
 */
public final ArrayList stations=new ArrayList();
public boolean quotaSelected=false;
public  AutoCompleteTextView quotaSpinner;
public String travelDate;
public CustomAutoCompleteView sourceInput;
public CustomAutoCompleteView destInput;
public ImageView srcClearButton;
public ImageView destClearButton;
public MaterialTextView srcCode;
public MaterialTextView destCode;
/**
 * Must be non-null before searchtr will start a search.
 */
public Date selectedDate;
public SeatStationTextWatcher destWatcher;

@Override
public final void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	LocaleHelper.setAppLocale(this,LocaleHelper.getCurrentLanguage()) ; 
	setContentView(R.layout.seat_availability);
	TrainUtils.runInBackground(this) ;
	// The pattern gives the day name, a two-digit day, the short month name and a four-digit year.
	dateFormat = new SimpleDateFormat("EEE dd MMM yyyy");
	activity=this;
	sourceInput=findViewById(R.id.src);
	destInput=findViewById(R.id.dest);
	srcCode=findViewById(R.id.srccode);
	destCode=findViewById(R.id.destcode);
	sourceInput.setThreshold(0);
	destInput.setThreshold(0);
	srcClearButton=findViewById(R.id.srcclear);
	destClearButton=findViewById(R.id.destclear);
	// The code views and clear buttons start hidden; srcCode and destCode must hold text before a
	// search is allowed.
	destCode.setVisibility(View.GONE);
	srcCode.setVisibility(View.GONE);
	srcClearButton.setVisibility(View.GONE);
	destClearButton.setVisibility(View.GONE);
	/**
	 * Initialise source and destination autocomplete text component
	 */
	DatabaseHelper db=new DatabaseHelper(getApplicationContext());
	 try
	{ 
		db.openConnection("unf", false, false);  
	    ArrayList<String[]> rows=null;
		rows=db.queryRows("select stcode,stname,sound,stname_en,score from stdb;");	 
		 
	     
		for(String[] row:rows)
		{
			// The fifth column is parsed as an integer; a non-numeric value throws, ends the loop
			// and keeps the stations added so far, and the catch closes the connection.
			stations.add(new StationItem(row[0],row[1],row[2],row[3],Integer.valueOf(row[4]).intValue()));
			
		}   
		db.closeConnection();
	}
	catch(Exception exc)
	{
		exc.printStackTrace();
		db.closeConnection();
	}
	// The static search state is cleared on each creation so values left by an earlier instance do
	// not carry over.
	SearchState.destination=null;
	SearchState.source=null;
	
	// Both adapters share one stations list; their last argument, 0 or 1, matches the 0 and 1
	// given to the source and destination watchers.
	SeatStationAdapter sourceAdapter = new SeatStationAdapter(this,this, stations,new String[]{"SOURCE"},0);
	SeatStationAdapter destAdapter =   new SeatStationAdapter(this,this, stations,new String[]{"DESTINATION"},1);
	sourceInput.setAdapter(sourceAdapter);
	destInput.setAdapter(destAdapter);
	sourceInput.getDropDownWidth();
	DisplayMetrics metrics=this.getResources().getDisplayMetrics();
    // The drop-down width is the screen width less 65dp; at density 3.0 on a 1080px screen, that
    // is 1080 - 195 = 885px.
    int adjustedPx=(int)((45+18+2)*metrics.density);
	sourceInput.setDropDownWidth(getResources().getDisplayMetrics().widthPixels-adjustedPx);
	sourceInput.setDropDownHorizontalOffset(0);
	destInput.getDropDownWidth();
	destInput.setDropDownWidth(getResources().getDisplayMetrics().widthPixels-adjustedPx);
	destInput.setDropDownHorizontalOffset(0);
	SeatStationTextWatcher sourceWatcher=new SeatStationTextWatcher(this,0);
	destWatcher=new SeatStationTextWatcher(this,1);
	sourceInput.addTextChangedListener(sourceWatcher);
	destInput.addTextChangedListener(destWatcher);
	
	sourceInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
	destInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
	
	// Restores the station texts that searchtr saved; setText runs after the watchers are
	// attached, so the watchers see the restored text.
	if(TrainUtils.getStringPref(this,"prevsrc")!=null)
	   sourceInput.setText(TrainUtils.getStringPref(this,"prevsrc"));
	if(TrainUtils.getStringPref(this,"prevdest")!=null)
		   destInput.setText(TrainUtils.getStringPref(this,"prevdest"));
	
	quotaSpinner=findViewById(R.id.autoComplete);
	// Quota names here and quota values in searchtr come from the same map, which relies on keySet
	// and values iterating in the same order so that index i means the same entry in both.
	String[] quotaNames=(String[]) TrainUtils.quotaCodes.keySet().toArray(new String[TrainUtils.quotaCodes.keySet().size()]);
	ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,quotaNames);
	quotaSpinner.setAdapter(adapter);
	quotaSpinner.setSelection(0);
	ArrayList keys=new ArrayList(TrainUtils.quotaCodes.keySet()); 
	quotaSpinner.addTextChangedListener(new QuotaTextWatcher(this,keys));
	// Passing false skips filtering, so no drop-down opens while the first quota is set as the
	// default.
	quotaSpinner.setText(quotaNames[0],false);
}
public SimpleDateFormat dateFormat;
@Override
public final void onResume()
{
	super.onResume(); 
	ArrayList keys=new ArrayList(TrainUtils.quotaCodes.keySet());
	// Reapplies the quota chosen before the activity left the foreground; quotaIndex must be a
	// valid key position here.
	quotaSpinner.setText((CharSequence) keys.get(quotaIndex),false);
}
public void searchtr(View view)
{
	 String srcText,destText;
	 srcText=sourceInput.getText().toString();
	 destText=destInput.getText().toString();
	 String srcStationCode=srcCode.getText().toString();
	 String destStationCode=destCode.getText().toString();
	 // Station codes are checked, not typed names, so a typed name with no text in the matching
	 // code view fails.
	 if(selectedDate==null||srcStationCode==null||destStationCode==null||srcStationCode.equals("")||destStationCode.equals("")||quotaIndex==-1)
	 {
		 TrainUtils.showRedSnackbar(view,activity.getString(R.string.details_wrong),false);
		 return;
	 } 
	 
	 
	Intent results=new Intent(this,SeatAvailabilityResults.class);
	results.putExtra("src",srcStationCode);
	results.putExtra("dest",destStationCode);
	results.putExtra("date",travelDate);
	TrainUtils.logMessage("quotaind: "+quotaIndex);
	// quotaIndex picks the value at the same position as the displayed key; for example, index 0
	// sends the value of the first key, which is the default set in onCreate.
	String[] quotaValues=(String[]) TrainUtils.quotaCodes.values().toArray(new String[TrainUtils.quotaCodes.values().size()]);
	results.putExtra("quota",quotaValues[quotaIndex]);
	// Only non-empty texts are stored, so clearing a field keeps the previously saved station.
	if(!srcText.equals(""))
	   TrainUtils.putStringPref(activity,"prevsrc",srcText);
	if(!destText.equals(""))
	   TrainUtils.putStringPref(activity,"prevdest",destText);
	startActivity(results);	
	
}
				
public void toggle(View view)
{
	String src,dest;
	src=sourceInput.getText().toString();
	dest=destInput.getText().toString();
	// setText fires the text watchers on both fields with the swapped values.
	sourceInput.setText(dest);
	destInput.setText(src);
	destInput.clearFocus();
	sourceInput.clearFocus();
 ImageView icon =(ImageView)view;
	// Rotate clockwise
	AnimationSet rotateSet = new AnimationSet(true);
	rotateSet.setInterpolator(new DecelerateInterpolator());
	rotateSet.setFillAfter(true);
	rotateSet.setFillEnabled(true);

	// Half-turn rotation around the view's centre
	RotateAnimation rotate = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
	// Each tap runs from 0 to 180 degrees starting at the view's unrotated state; fill-after holds
	// the end pose until the next tap's animation replaces it.
	rotate.setDuration(250);
	rotate.setFillAfter(true);
	rotateSet.addAnimation(rotate);
	
// 	Start the animation
	icon.startAnimation(rotateSet);
	
}	
/**
 * Linear search by exact name: the first match wins, and no match returns an empty string; for
 * example, a name with a trailing space returns "".
 */
public static String findStationCode(SeatAvailabilityActivity activity,String name)
{
	String code="";
	ArrayList stations=activity.stations;
	for(StationItem st:(ArrayList<StationItem>)stations)
	{
		if(st.name.equals(name))
		{
			code=st.code;
			break;
		}
	}
	return code;
}

public void clear(View view)
{
	// The two ids are checked separately, so any other view does nothing.
	if(view.getId()==R.id.srcclear)
	{
		sourceInput.setText("");
		sourceInput.requestFocus();
	}
	if(view.getId()==R.id.destclear)
	{
		destInput.setText("");
		destInput.requestFocus();
	}
}

public void dateselect(View view)
{ 
	/**
	 * Date choice runs from today up to four months ahead;
	 * the picker starts on today's date in the Asia/Calcutta time zone.
	 */
	Calendar c=Calendar.getInstance();
	TimeZone inputTimeZone = TimeZone.getTimeZone("Asia/Calcutta");
	c.setTimeZone(inputTimeZone);
	int year = c.get(Calendar.YEAR);
	int month = c.get(Calendar.MONTH);
	int day = c.get(Calendar.DAY_OF_MONTH);
	 
	DatePickerDialog datePickerDialog=new DatePickerDialog(view.getContext(),new DateSetListener(this),year,month,day);
	 
	// The max date adds four months in the default time zone, unlike the Asia/Calcutta calendar
	// used for the starting date; adding months to day 31 lands on the last day of a shorter
	// month.
	Date currentdate=new Date();
	
	Calendar cal = Calendar.getInstance();
    cal.setTime(currentdate);
    cal.add(Calendar.MONTH, 4);
	datePickerDialog.getDatePicker().setMaxDate(cal.getTime().getTime());
	// The min date is the current moment, which keeps today selectable but no earlier day.
	datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
	datePickerDialog.show();
	
	
}
}
