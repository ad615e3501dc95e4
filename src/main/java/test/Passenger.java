/*
 * Serializable record of one passenger on a booking. It holds a name, optional age and gender,
 * booking-time versus current status, berth and coach, and a serial number. Only name, age and
 * gender can change after construction.
 */
package test;

import java.io.Serializable;

public final class Passenger implements Serializable {
    public String name;
    public String age;
    public String gender;
    public final String bookingStatus;
    public final String currentStatus;
    public final String bookingBerth;
    public final String currentBerth;
    public final String bookingCoach;
    public final String currentCoach;
    public final int serialNo;

    public Passenger(String name, String bookingStatus, String currentStatus, String bookingBerth, String currentBerth, String bookingCoach, String currentCoach, int serialNo) {
        this.name = name;
        // Age and gender are not constructor inputs. They start as null and toString prints them
        // as the text null until they are set.
        this.age = null;
        this.gender = null;
        this.bookingStatus = bookingStatus;
        this.currentStatus = currentStatus;
        this.bookingBerth = bookingBerth;
        this.currentBerth = currentBerth;
        this.bookingCoach = bookingCoach;
        this.currentCoach = currentCoach;
        this.serialNo = serialNo;
    }

    @Override
    public final String toString() {
        // Quotes every string field but not the serial number.
        return "Passenger{name='" + this.name + "', age='" + this.age + "', gender='" + this.gender + "', bookingstatus='" + this.bookingStatus + "', currentstatus='" + this.currentStatus + "', bookingberth='" + this.bookingBerth + "', currentberth='" + this.currentBerth + "', bookingcoach='" + this.bookingCoach + "', currentcoach='" + this.currentCoach + "', serialno=" + this.serialNo + "}";
    }
}
