/*
 * Loads one train's route from a local database into parallel lists. The routes table gives the
 * ordered station codes and distances, the trains table gives stop times, run data and train type,
 * and stdb gives each station's name, coordinates and state. Station data is then lined up in
 * route order, and a map of stop index to day number is built. context and trainNumber must be set
 * before load runs, and load replaces each list it fills.
 */
package test;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class TrainRoute implements Serializable {
    /**
     * transient, so it is lost on deserialization and must be set again before load runs.
     */
    public transient Context context;
    public String trainNumber;
    /**
     * Parallel to routeStationCodes; 0.0 where stdb lacks the station or its value is blank.
     */
    public ArrayList latitudes;
    public ArrayList longitudes;
    public ArrayList distances;
    /**
     * Maps a stop index to its day number, keeping only the first index for each distinct day.
     */
    public HashMap segmentDays;
    /**
     * Taken from trains column 5 with the first and last characters removed, then split on double
     * commas.
     */
    public List stationCodes;
    /**
     * Ordered codes from the routes table; the latitude, longitude, name and state lists follow
     * this order.
     */
    public List routeStationCodes;
    public String trainType;
    public List stopTimes;
    /**
     * Filled from trains column 10; load parses the first space-separated token of each entry as
     * an int day.
     */
    public List runDays;

    // Names of the stations in stationCodes, in the same order
    public ArrayList routeStationNames;

    // Station names, parallel to routeStationCodes
    public ArrayList stationNames;

    // Station states, parallel to routeStationCodes
    public ArrayList stationStates;

    public final void load() {
        latitudes = new ArrayList();
        longitudes = new ArrayList();
        distances = new ArrayList();
        segmentDays = new HashMap();
        stationNames = new ArrayList();
        stationStates = new ArrayList();
        this.routeStationNames = new ArrayList();

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        dbHelper.openConnection("unf", false, false);

        // Quotes are doubled so the train number stays inside the SQL literal
        String quotedTrainNumber = String.valueOf(trainNumber).replace("'", "''");

        String routesQuery = "select stcode,dist from routes" + " where trno like '" + quotedTrainNumber + "';";
        ArrayList<String[]> routesResult = dbHelper.queryRows(routesQuery);

        // Only the first matching row is used; with no match, get(0) throws
        // IndexOutOfBoundsException.
        String[] routeRow = routesResult.get(0);
        String stationCodesStr = routeRow[0];
        String distancesStr = routeRow[1];

        // Both columns are comma-separated, such as "A,B,C" with "0,12,40"; a distance that is not
        // an integer makes Integer.valueOf throw NumberFormatException.
        routeStationCodes = Arrays.asList(stationCodesStr.split(","));

        for (String dist : distancesStr.split(",")) {
            distances.add(Integer.valueOf(dist));
        }

        String trainQuery = "select * from trains where trno like '" + quotedTrainNumber + "';";
        ArrayList<String[]> trainResult = dbHelper.queryRows(trainQuery);

        String[] trainRow = trainResult.get(0);

        Arrays.asList(trainRow[9].replace("[", "").replace("]", "").split(","));
        runDays = Arrays.asList(trainRow[10].replace("[", "").replace("]", "").split(","));

        String routeStr = trainRow[5];
        // Example: "[A,,B]" loses its outer characters to become "A,,B", which splits into A and
        // B.
        stationCodes = Arrays.asList(routeStr.substring(1, routeStr.length() - 1).split(",,"));

        trainType = trainRow[27];
        TrainUtils.buildWikipediaUrl(trainRow[17]);
        stopTimes = Arrays.asList(trainRow[11].replace("[", "").replace("]", "").split(","));
        if (trainRow[12].equals("[]")) {
            Collections.nCopies(stationCodes.size(), "-");
        } else {
            Arrays.asList(trainRow[12].replace("[", "").replace("]", "").split(","));
        }

        String stationQuery = "select stcode,stname,lat,long,state from stdb;";
        ArrayList<String[]> stationData = dbHelper.queryRows(stationQuery);

        // The connection closes after all three queries; later steps work only on the rows already
        // returned.
        dbHelper.closeConnection();

        // Parallel lists for lookup: station code -> name, lat, long, state
        ArrayList stationCodesList = new ArrayList();
        ArrayList stationNamesList = new ArrayList();
        ArrayList stationLatsList = new ArrayList();
        ArrayList stationLongsList = new ArrayList();
        ArrayList stationStatesList = new ArrayList();
        // stdb rows are split into five lists that share indexes, so a code's position gives its
        // other fields.
        for (String[] station : stationData) {
            stationCodesList.add(station[0]);
            stationNamesList.add(station[1]);
            stationLatsList.add(station[2]);
            stationLongsList.add(station[3]);
            stationStatesList.add(station[4]);
        }

        // Build arrays ordered by route
        for (Object code : routeStationCodes) {
            // indexOf is a linear scan, so this loop costs route stops times stdb rows.
            int index = stationCodesList.indexOf(code);
            if (index != -1) {
                String latStr = (String) stationLatsList.get(index);
                String lonStr = (String) stationLongsList.get(index);
                String stationName = (String) stationNamesList.get(index);

                // Parse latitude, handle empty values
                String lat = latStr.trim().isEmpty() ? "0.0" : latStr;

                // Parse longitude, handle empty values
                String lon = lonStr.trim().isEmpty() ? "0.0" : lonStr;

                // Non-blank text that is not a number still makes Double.valueOf throw
                // NumberFormatException.
                latitudes.add(Double.valueOf(lat));
                longitudes.add(Double.valueOf(lon));
                stationNames.add(stationName);
                stationStates.add((String) stationStatesList.get(index));

            } else {
                // Station not found in stdb, use 0.0 as default
                latitudes.add(Double.valueOf(0.0));
                longitudes.add(Double.valueOf(0.0));
                stationNames.add("Unknown Station");
                stationStates.add("");
            }
        }

        // Build routeStationNames parallel list and the day number of each segment
        for (int i = 0; i < stationCodes.size(); i++) {
            // Each trains-table code is looked up in routeStationCodes to pick its name; a code
            // missing there gives index -1, and get throws.
            this.routeStationNames.add(stationNames.get(routeStationCodes.indexOf(stationCodes.get(i))));
            // The last stop is skipped, so runDays needs at least stationCodes.size() - 1 entries.
            if (i != stationCodes.size() - 1) {
                String dayStr = ((String) this.runDays.get(i)).split(" ")[0];
                int day = Integer.parseInt(dayStr);
                // Example: if the first tokens are 1, 1, 2, segmentDays becomes {0=1, 2=2}; index
                // 1 is skipped because day 1 is already a value.
                if (!segmentDays.containsValue(Integer.valueOf(day))) {
                    segmentDays.put(i, day);
                }
            }
        }
    }
}
