/*
 * Holds one train booking's details, orders bookings by journey time and can refresh its passenger
 * list from the ticket API. loadPassengers fetches the passenger JSON for the PNR and title-cases
 * each name. It then copies name, age and gender onto existing passengers matched by serial
 * number.
 */
package test;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TrainTicket implements Serializable, Comparable {
	public final String cancelCharges;
	public final String arrStation;
	public final String depStation;
	public final String depPlatform;
	public final String arrPlatform;
	public final Date arrivalTime;
	public final Date journeyTime;
	public final Date updateTime;
	/**
	 * Not final, because loadPassengers swaps in a new list of matched passengers.
	 */
	public ArrayList passengers;
	public final boolean ticketCancelled;
	public final boolean trainCancelled;
	public final boolean prepared;
	public final String note;
	public final String pnr;
	public final String trainNumber;
	public final String trainName;
	public final String quota;
	public final String fareClass;
	public final int fare;

	public TrainTicket(String pnr, String trainNumber, String trainName, Date journeyTime, Date arrivalTime, ArrayList passengers, boolean ticketCancelled, boolean trainCancelled, String fareClass, boolean prepared, String quota, int fare, String depStation, String arrStation, String cancelCharges, String note, String depPlatform, String arrPlatform, Date updateTime) {
		this.pnr = pnr;
		this.trainNumber = trainNumber;
		this.trainName = trainName;
		this.journeyTime = journeyTime;
		this.arrivalTime = arrivalTime;
		this.passengers = passengers;
		this.ticketCancelled = ticketCancelled;
		this.trainCancelled = trainCancelled;
		this.fareClass = fareClass;
		this.prepared = prepared;
		this.quota = quota;
		this.fare = fare;
		this.depStation = depStation;
		this.arrStation = arrStation;
		this.cancelCharges = cancelCharges;
		this.note = note;
		this.depPlatform = depPlatform;
		this.arrPlatform = arrPlatform;
		this.updateTime = updateTime;
	}

	public final void loadPassengers() {
		// When the API is disabled the method returns without touching passengers.
		if (ApiConfig.apiEnabled) {
			try {
				ArrayList temp = new ArrayList();
				JSONArray plist = TicketApi.fetchPassengers(this.pnr, TicketApi.getSession());
				// A null result leaves the current passenger list as it was.
				if (plist == null) {
					return;
				}

				for (int i = 0; i < plist.length(); ++i) {
					JSONObject passenger = plist.getJSONObject(i);
					int sno = passenger.getInt("serialNo");
					String age = String.valueOf(passenger.getInt("age"));
					String name = passenger.getString("displayName");
					String gender = passenger.getString("gender");
					// title-case the display name
					StringBuffer nameBuff = new StringBuffer();
					// Starting as a space makes the first non-space character upper-case. Example:
					// "RAM  KUMAR " becomes "Ram  Kumar ", and trim then drops the trailing space.
					char prevChar = ' ';

					int j;
					for (j = 0; j < name.length(); ++j) {
						if (prevChar == ' ' && name.charAt(j) != ' ') {
							nameBuff.append(Character.toUpperCase(name.charAt(j)));
						} else {
							nameBuff.append(Character.toLowerCase(name.charAt(j)));
						}

						prevChar = name.charAt(j);
					}

					name = nameBuff.toString().trim();

					// Each existing passenger with this serial is updated in place and added to
					// temp. Passengers that no JSON entry matches are dropped, and a serial
					// repeated in the JSON adds the same passenger twice.
					for (j = 0; j < this.passengers.size(); ++j) {
						Passenger p = (Passenger) this.passengers.get(j);
						if (sno == p.serialNo) {
							p.name = name;
							p.age = age;
							p.gender = gender;
							temp.add(p);
						}
					}
				}

				this.passengers = temp;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public final int compareTo(Object obj) {
		// Compares epoch milliseconds, so earlier journeys sort first, and a null journeyTime
		// throws NullPointerException.
		return Long.compare(this.journeyTime.getTime(), ((TrainTicket) obj).journeyTime.getTime());
	}

	@Override
	public final String toString() {
		return "Ticket{jtime=" + this.journeyTime + ", arrtime=" + this.arrivalTime + ", passengers=" + this.passengers + ", ticket_cancelled=" + this.ticketCancelled + ", train_cancelled=" + this.trainCancelled + ", fareclass='" + this.fareClass + "', prepared=" + this.prepared + ", quota='" + this.quota + "', fare=" + this.fare + ", dep='" + this.depStation + "', arr='" + this.arrStation + "', pnr='" + this.pnr + "', trno='" + this.trainNumber + "', trname='" + this.trainName + "', cancharges='" + this.cancelCharges + "', note='" + this.note + "', deppf='" + this.depPlatform + "', arrpf='" + this.arrPlatform + "', updatetime='" + this.updateTime + "'}";
	}
}
