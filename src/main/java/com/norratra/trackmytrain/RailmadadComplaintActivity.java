/*
 * Builds a complaint form where the user picks a train, a complaint type and a sub-type, then
 * either checks a PNR or enters a UTS ticket before sending. onCreate fills the train picker from
 * the local trains table and attaches click, radio and text listeners, each given this activity,
 * so they can reach its public fields such as typeIndex, subTypeIndex and ticket. submit,
 * verifyotp and submitform are button handlers. Each checks its fields on the UI thread and then
 * starts a new thread running a task object that also receives this activity.
 */
package com.norratra.trackmytrain;

import androidx.collection.ArrayMap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.util.Views.CustomAutoCompleteView;

import java.util.ArrayList;

import test.BaseActivity;
import test.ClassCodeMap;
import test.ComplaintModeListener;
import test.ComplaintSubmitTask;
import test.ComplaintTask;
import test.ComplaintTypeClickListener;
import test.DatabaseHelper;
import test.LoadingDialog;
import test.LocaleHelper;
import test.SubTypeClickListener;
import test.TrainSuggestionAdapter;
import test.TrainItem;
import test.TrainTicket;
import test.TrainUtils;
import test.UtsTicketWatcher;

public class RailmadadComplaintActivity extends BaseActivity {
	
	/**
	 * Same object as this, assigned at the start of onCreate and passed to helpers and listeners
	 * in place of this.
	 */
	public RailmadadComplaintActivity self;
	/**
	 * Train numbers from the trains table, in query order; submitform accepts a typed train only
	 * if its exact text is in this list.
	 */
	public ArrayList trainNumbers=new ArrayList();
	/**
	 * -1 means no complaint type has been chosen yet; submitform refuses to send while this or
	 * subTypeIndex is still -1, and no method shown in this class sets either one.
	 */
	public int typeIndex=-1;
	/**
	 * Complaint type label to numeric code, built once in the static block and shared by every
	 * instance; its key set supplies the labels for the type picker.
	 */
	public static final ClassCodeMap complaintTypes=new ClassCodeMap();
	/**
	 * Keyed by a type code from complaintTypes, each value is an ArrayMap of sub-type label to
	 * sub-type code; for example, 87 (Security) keys a map whose Others entry is 125.
	 */
	public static final ClassCodeMap complaintSubTypes=new ClassCodeMap();
	public int subTypeIndex=-1;
	public String pnrNumber;
	/**
	 * Kept in a field so onDestroy can dismiss it if it is still showing when the activity ends.
	 */
	public LoadingDialog progressDialog;
	public TrainTicket ticket;
	public String trainNumber;
	public String otpToken;
	public CustomAutoCompleteView trainInput;
	public Toast toast;
	public int retryCount=0;
	public int requestCount=0;
	
	
	 static {
		 
		 	// Each type code put here is reused below as the key of its sub-type map; for example,
		 	// Punctuality 81 keys a map with two entries.
		 	complaintTypes.put("Medical Assistance",132);			 
	        complaintTypes.put("Security", 87);			 
	        complaintTypes.put("Corruption / Bribery", 89);
	        complaintTypes.put("Coach - Cleanliness", 82);
	        complaintTypes.put("Electrical Equipment",85);		  
	        complaintTypes.put("Punctuality", 81);		 
	        complaintTypes.put("Coach - Maintenance",136);
	        complaintTypes.put("Water Availability", 83);		 
	        complaintTypes.put("Catering & Vending Services", 86);
	        complaintTypes.put("Staff Behaviour", 88);		 
	        complaintTypes.put("Bed Roll", 84);			 
	        complaintTypes.put("Divyangjan Facilities", 152);		
	        complaintTypes.put("Facilities for Women with Special needs",173);
	        complaintTypes.put("Others", 90);
		 
		 
		 	// Sub-type maps start at capacity 0 and grow as entries are added; several types have
		 	// one sub-type that repeats the type's own label.
		 	ArrayMap medicalSubTypes=new ArrayMap(0);		 
		 	medicalSubTypes.put("Medical Assistance",133);		 
	        complaintSubTypes.put(132,medicalSubTypes);
	         
	        ArrayMap securitySubTypes=new ArrayMap(0);       
	        securitySubTypes.put("Eve-teasing/Misbehaviour/Rape",120);         
	        securitySubTypes.put("Theft of Passengers Belongings/Snatching",121);         
	        securitySubTypes.put("Unauthorized person in Ladies/Disabled Coach/SLR/Reserve Coach",122);
	        securitySubTypes.put("Harassment/Extortion by Security Personnel/Railway personnel",124);       
	        securitySubTypes.put("Nuisance by Hawkers/Beggar/Eunuch/Passenger",146);	         
	        securitySubTypes.put("Luggage Left Behind/Unclaimed/Suspected Articles",183);         
	        securitySubTypes.put("Passenger Missing/Not responding call",184);         
	        securitySubTypes.put("Smoking/Drinking Alcohol/Narcotics",185);	         
	        securitySubTypes.put("Dacoity/Robbery/Murder/Riots",186);	         
	        securitySubTypes.put("Quarrelling/Hooliganism/Run over/Passenger Fallen down",187);
	        securitySubTypes.put("Others",125);
	        complaintSubTypes.put(87,securitySubTypes);
	          
	        ArrayMap corruptionSubTypes=new ArrayMap(0);      
	        corruptionSubTypes.put("Corruption / Bribery",129);      
	        complaintSubTypes.put(89,corruptionSubTypes);
		 
	        ArrayMap cleanlinessSubTypes=new ArrayMap(0);        
	        cleanlinessSubTypes.put("Toilets",94);	          
	        cleanlinessSubTypes.put("Washbasins",95);          
	        cleanlinessSubTypes.put("Cockroach / Rodents",96);           
	        cleanlinessSubTypes.put("Coach Interior",97);         
	        cleanlinessSubTypes.put("Coach Exterior",98);                 
	        cleanlinessSubTypes.put("Others",99);         
	        complaintSubTypes.put(82,cleanlinessSubTypes);
	       
	         
	        ArrayMap electricalSubTypes=new ArrayMap(0);       
	        electricalSubTypes.put("A/C Not Working",109);       
	        electricalSubTypes.put("Fan not Working",110);       
	        electricalSubTypes.put("Light not Working",111);	         
	        electricalSubTypes.put("Charging Points not Working",112);      
	        electricalSubTypes.put("Others",113);	         
	        complaintSubTypes.put(85,electricalSubTypes);
	          
	        ArrayMap punctualitySubTypes=new ArrayMap(0);       
	        punctualitySubTypes.put("Train is Running Late",91);	        
	        punctualitySubTypes.put("Others",93);	         
	        complaintSubTypes.put(81,punctualitySubTypes);
		
	       ArrayMap maintenanceSubTypes=new ArrayMap(0);	        
	        maintenanceSubTypes.put("Window/Seat Broken",137);	         
	        maintenanceSubTypes.put("Window/Door locking problem",138);	  	        
	        maintenanceSubTypes.put("Tap leaking/Tap not working",139);	         
	        maintenanceSubTypes.put("Broken/Missing Toilet Fittings",140);	         
	        maintenanceSubTypes.put("Jerks/Abnormal Sound",141);
	        maintenanceSubTypes.put("Others",142);       
	        complaintSubTypes.put(136,maintenanceSubTypes);
       
		 
	        ArrayMap waterSubTypes=new ArrayMap(0);         
	        waterSubTypes.put("Packaged Drinking Water / Rail Neer",100);          
	        waterSubTypes.put("Toilet - Water Not Available",101);	         
	        waterSubTypes.put("Washbasin - Water Not Available",102);      
	        waterSubTypes.put("Others",103);          
	        complaintSubTypes.put(83,waterSubTypes);
	    
	        ArrayMap cateringSubTypes=new ArrayMap(0);         
	        cateringSubTypes.put("Overcharging",114);         
	        cateringSubTypes.put("Service Quality & Hygiene",115);	          
	        cateringSubTypes.put("Food Quality & Quantity",116);	        
	        cateringSubTypes.put("E-Catering",117);	       
	        cateringSubTypes.put("Food & Water Not Available",118);	        
	        cateringSubTypes.put("Others",119);
	        complaintSubTypes.put(86,cateringSubTypes);
	    
	        ArrayMap staffSubTypes=new ArrayMap(0);    
	        staffSubTypes.put("Staff Behaviour",131);      
	        complaintSubTypes.put(88,staffSubTypes);
	        
	       ArrayMap bedRollSubTypes=new ArrayMap(0);    
	        bedRollSubTypes.put("Dirty / Torn",104);
	        bedRollSubTypes.put("Over Charging",105);
	        bedRollSubTypes.put("Non Availability",106);    
	        bedRollSubTypes.put("E-Bed Roll",107);    
	        bedRollSubTypes.put("Others",108);        
	        complaintSubTypes.put(84,bedRollSubTypes);
	        
	        ArrayMap divyangjanSubTypes=new ArrayMap(0);  
	        divyangjanSubTypes.put("Divyangjan coach unavailability",157);
	        divyangjanSubTypes.put("Divyangjan Toilet / Washbasin",156);     
	        divyangjanSubTypes.put("Braille signage in coach",171);
	        divyangjanSubTypes.put("Others",158);         
	        complaintSubTypes.put(152,divyangjanSubTypes);
	        
	        ArrayMap womenSubTypes=new ArrayMap(0);  
	        womenSubTypes.put("Baby Food",177);       
	        complaintSubTypes.put(173,womenSubTypes);
	        
	        ArrayMap otherSubTypes=new ArrayMap(0);  
	        otherSubTypes.put("Others",130);         
	        complaintSubTypes.put(90,otherSubTypes);
	 }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Assigned before any later step, because the adapter, listeners and task objects are all
		// handed this activity.
		self=this;
		LocaleHelper.setAppLocale(this,LocaleHelper.getCurrentLanguage()) ;
		TrainUtils.runInBackground(self);
	    setContentView(R.layout.railmadad_complaint);
	    Bundle extras=getIntent().getExtras();
         String trno=null;
        
        // Both extras are optional: trno pre-fills and locks the train field, and a ticket
        // switches the form to the ticket path used by submitform.
        if(extras!=null){
           
        	trno=extras.getString("trno",null);
        	ticket=(TrainTicket) getIntent().getExtras().get("ticket");
        	
          
        }
        
		/**
		 * Choose Train Section
		 */
		trainInput=findViewById(R.id.choose_train);
		// Threshold 0 lets suggestions appear before any character is typed.
		trainInput.setThreshold(0);
		ArrayList<TrainItem> trainItems=new ArrayList();
		try
		{
			// The connection is opened and closed around a single query; if opening or querying
			// throws, the exception is ignored and the adapter gets only the rows added before the
			// failure, possibly none.
			DatabaseHelper db=new DatabaseHelper(self);
			db.openConnection("unf", false, false);  
		    ArrayList<String[]> rows=null;
			rows=db.queryRows("select trno,trname,sound,trname_en from trains;");	 
		    // Reset just before filling, so the list matches the rows just read.
		    trainNumbers=new ArrayList();
			for(String[] row:rows)
			{
				trainItems.add(new TrainItem(row[0],row[1],row[2],row[3]));
				trainNumbers.add(row[0]);
			}
			db.closeConnection();
			TrainUtils.logMessage("fetched size final: "+trainItems.size());

		}
		catch(Exception exc)
		{
			
		} 
		TrainSuggestionAdapter trainAdapter = new TrainSuggestionAdapter(this,this, trainItems,new String[]{"TRAIN"}); 
		trainInput.setAdapter(trainAdapter);
		DisplayMetrics metrics=getResources().getDisplayMetrics();
		// The drop-down is the screen width less 20dp; at density 2.0 on a 1080px-wide screen,
		// that is 1080 - 40 = 1040px.
		float adjustedPx=20*metrics.density;
		trainInput.setDropDownWidth((int)(getResources().getDisplayMetrics().widthPixels-adjustedPx));
		
		 
		 
		/**
		 * Choose Type Complaint Section
		 */
		MaterialAutoCompleteTextView complaint_type=findViewById(R.id.complaint_type);
		// Input type 0 stops the keyboard from editing both picker fields, so their values come
		// only through the click listeners; with no adapter, typing cannot raise suggestions
		// either.
		complaint_type.setInputType(0);
		ArrayList typeNames=new ArrayList(complaintTypes.keySet());
		complaint_type.setAdapter(null);	
		MaterialAutoCompleteTextView complaint_sub_type=findViewById(R.id.complaint_sub_type);
		complaint_sub_type.setInputType(0);
		complaint_sub_type.setAdapter(null);
		// The type listener is handed the type labels in complaintTypes key order, plus both the
		// type field and the sub-type field.
		complaint_type.setOnClickListener(new ComplaintTypeClickListener(this,typeNames,complaint_type,complaint_sub_type));
		 
		
		complaint_sub_type.setOnClickListener(new SubTypeClickListener(this,5,complaint_sub_type)) ;
		
		 
		// A ticket passed in hides the train and UTS ticket sections and shows the mobile form;
		// submitform then takes the PNR and train number from the ticket.
		if(ticket!=null)
		{
			findViewById(R.id.select).setVisibility(View.GONE);
			findViewById(R.id.uts_ticket).setVisibility(View.GONE);
			findViewById(R.id.uts_ticket).setVisibility(View.GONE);
			findViewById(R.id.mobile_form).setVisibility(View.VISIBLE);
		}
		
		// The train text is set through a fresh lookup of the choose_train view, and its layout is
		// then disabled so the preset train cannot be changed.
		if(trno!=null) {
			
			MaterialAutoCompleteTextView trainNum=findViewById(R.id.choose_train);
			trainNum.setText(trno);
			((TextInputLayout)findViewById(R.id.choose_train_layout)).setEnabled(false);
			
		}
		((RadioGroup)findViewById(R.id.radio)).setOnCheckedChangeListener(new ComplaintModeListener(this));
		
	 	((TextInputEditText)findViewById(R.id.uts_ticket_text)).addTextChangedListener(new UtsTicketWatcher(this,2));
		
	}
	@Override
	public final void onDestroy()
	{
		   // Dismissed before super.onDestroy so the dialog window is not left attached to a
		   // finished activity; the isShowing check skips a dialog that is already closed.
		   if(progressDialog!=null&&progressDialog.isShowing())
		   {
			   progressDialog.dismiss();
		   }
		    super.onDestroy();
	}
	
	public void submit(View v)
	{
		String pnr_number=((TextInputEditText)findViewById(R.id.pnr_ticket_text)).getText().toString();
		// Only the length is checked, so any 10 characters pass here.
		if(pnr_number.length()!=10)
		{
			TrainUtils.showRedSnackbar(self,"Enter Valid PNR Number...");
			return;
		}
		// Each call creates a new dialog and replaces the field, so onDestroy can dismiss only the
		// latest one.
		progressDialog=new LoadingDialog(self) ; 
	    LayoutInflater inflater=self.getLayoutInflater();
	    View alertView=inflater.inflate(R.layout.alert,null);
	    MaterialTextView alert=alertView.findViewById(R.id.alert);
	    alert.setText(" Fetching PNR Details ........  ");
	    alert.setTextColor(self.getResources().getColor(android.R.color.white));
	    progressDialog.controller.customTitleView=alertView;
	    // Not cancelable, so the user cannot back out of the dialog while the worker thread runs.
	    progressDialog.setCancelable(false);
	    progressDialog.show();
	    TrainUtils.showAlertDialogSafely(progressDialog);
		// Uses mode 0 with the PNR; verifyotp uses the same task class with mode 1 and a phone
		// number.
		Thread pnrThread=new Thread(new ComplaintTask(this,pnr_number,0));
		pnrThread.start();
	}
	
	
	public void submitform(View v)
	{
		String description=((TextInputEditText)findViewById(R.id.desc_text)).getText().toString();
		String passengerid=((MaterialAutoCompleteTextView)findViewById(R.id.choose_passenger)).getText().toString();
		// All four values are required; blank means empty after trim, so a description made only
		// of spaces is rejected.
		if(subTypeIndex==-1||typeIndex==-1||description.trim().equals("")||passengerid.trim().equals("")) {
			TrainUtils.showRedSnackbar(self,"Enter All Details Properly...");
			return;
		}
		String pnr=null;
		String trno=null;
		String ordertype=null;
		// The ticket path sends as PNR, using the ticket's own PNR and train number; the UTS
		// ticket field is not read.
		if(ticket!=null) {
			pnr=ticket.pnr;
			trno=ticket.trainNumber;
			ordertype="PNR";
		}
		else   {
			trno=((MaterialAutoCompleteTextView)findViewById(R.id.choose_train)).getText().toString();
			pnr=((TextInputEditText)findViewById(R.id.uts_ticket_text)).getText().toString();
			// The train text must equal a loaded train number exactly, so 12345 with a trailing
			// space fails; if the train query loaded nothing, no train passes.
			if(!trainNumbers.contains(trno)||pnr.trim().equals(""))
			{
				TrainUtils.showRedSnackbar(self,"Enter All Details Properly...");
				return;
			}
			ordertype="UTS";
		}
		// The toast is kept in a field so an object holding the activity can reach it after this
		// method returns.
		toast=Toast.makeText(self,"Submitting Complaint....",Toast.LENGTH_LONG);
		toast.show();
		Thread thread=new Thread(new ComplaintSubmitTask(this,passengerid,description,ordertype,pnr,trno));	
		thread.start();
	}
	
	public void verifyotp(View v)
	{ 
		 
		String phone = ((TextInputEditText)findViewById(R.id.mobile_num_text)).getText().toString();
		// Exactly 10 characters are required; this check does not test for digits.
		if(phone.length()!=10)
		{
			TrainUtils.showRedSnackbar(self,"Enter Valid Mobile Number!");
			return;
		}
		toast=Toast.makeText(self,"Sending OTP....",Toast.LENGTH_LONG);
		toast.show();
	    Thread otpThread=new Thread(new ComplaintTask(this,phone,1));
		otpThread.start();
				 
	}
}
