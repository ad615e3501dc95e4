package test;

import java.util.ArrayList;

/**
 * One train of a trains-between-stations result, as its row's click listener uses it: number,
 * name, category, the classes it offers, the searched origin and destination, and the two station
 * codes joined as "ORIGIN-DESTINATION" for the booking trend request.
 */
public final class TrainResult {
    public final String number;
    public final String name;
    public final String category;
    public final ArrayList<String> classes;
    public final String origin;
    public final String destination;
    public final String stations;

    public TrainResult(String number, String name, String category, ArrayList<String> classes, String origin, String destination) {
        this.number = number;
        this.name = name;
        this.category = category;
        this.classes = classes;
        this.origin = origin;
        this.destination = destination;
        // This is built once from the constructor values. For example, "NDLS" and "BCT" give
        // "NDLS-BCT"; a null side prints as "null".
        this.stations = origin + "-" + destination;
    }
}
