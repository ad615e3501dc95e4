/*
 * Runs background network work for the complaint activity and posts each outcome back to the UI
 * thread. The constructor's mode chooses the work. One mode loads a ticket with its passengers for
 * the mobile number. The other sends a GET request and hands the response text to a UI runnable.
 */
package test;

import com.norratra.trackmytrain.RailmadadComplaintActivity;

import java.io.IOException;
import java.util.HashMap;

public final class ComplaintTask implements Runnable {
	public final int mode;

	public final RailmadadComplaintActivity activity;
	public final String mobile;

	public ComplaintTask(RailmadadComplaintActivity activity, String mobile, int mode) {
		this.mode = mode;
		this.activity = activity;
		this.mobile = mobile;
	}

	@Override
	public final void run() {
		// mode 0 submits the complaint; any other mode validates the OTP for the mobile number
		switch (this.mode) {
			case 0:
				String mobile = this.mobile;
				RailmadadComplaintActivity activity = this.activity;

				try {
					// The fetched ticket is stored on the activity before the UI task runs, and
					// passengers load only for a non-null ticket.
					if ((activity.ticket = TicketApi.fetchTicket(activity.self, mobile)) != null) activity.ticket.loadPassengers();
					activity.runOnUiThread(new DispatchTask(19, activity));
				} catch (Exception e) {
					e.printStackTrace();
					activity.runOnUiThread(new ErrorUiRunnable(activity, e, 0));
				}

				// Reached both on success and after any caught exception, so the progress dialog
				// closes either way.
				TrainUtils.dismissAlertDialogSafely(activity.progressDialog);
				activity.self.runOnUiThread(new DispatchTask(18, this));
				return;
			default:
				activity = this.activity;

				try {
					TrainStatusClient client = new TrainStatusClient("https://railmadad.indianrailways.gov.in/madad/FetchData?mobile=" + this.mobile + "&fetchdatatype=regcomplaintotpvalidate", "GET");
					client.prepareConnection();
					client.readResponse();
					String resDataString = StreamUtils.readAll((HashMap) client.binaries);
					activity.toast.cancel();
					activity.self.runOnUiThread(new ActionRunnable(21, this, resDataString, false));
				} catch (IOException e) {
					activity.self.runOnUiThread(new ErrorUiRunnable(activity, e, 1));
				}
		}
	}
}
