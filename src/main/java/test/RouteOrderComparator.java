/*
 * Orders route keys of the form source_destination. If preferCurrent is set, the activity's
 * current route comes first; then keys with more routes; on equal counts, the key with the higher
 * summed station score from the stdb table. Each tie opens a new database connection.
 */
package test;

import com.norratra.trackmytrain.TrainBetweenStationsActivity;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public final class RouteOrderComparator implements Comparator {
    public final TrainBetweenStationsActivity activity;
    public final LinkedHashMap routes;
    public final boolean preferCurrent;

    public RouteOrderComparator(TrainBetweenStationsActivity activity, LinkedHashMap routes, boolean preferCurrent) {
        this.activity = activity;
        this.routes = routes;
        this.preferCurrent = preferCurrent;
    }

    @Override
    public final int compare(Object a, Object b) {
        String keyA = (String) a;
        String keyB = (String) b;

        // Both keys must be present in routes. A missing key throws NullPointerException here,
        // outside the try.
        int sizeA = ((List) routes.get(keyA)).size();
        int sizeB = ((List) routes.get(keyB)).size();

        if (preferCurrent) {
            String currentRoute = activity.source + "_" + activity.destination;

            if (keyA.equals(currentRoute)) {
                return -1;
            }

            if (keyB.equals(currentRoute)) {
                return 1;
            }
        }

        if (sizeA == sizeB) {
            DatabaseHelper helper = new DatabaseHelper(activity.activity);

            try {
                helper.openConnection("unf", false, false);

                // A key without an underscore yields a single part. The resulting exception is
                // caught and logged, and the comparison returns 0.
                String[] partsA = keyA.split("_");
                String[] partsB = keyB.split("_");

                // Station names are quoted for the SQL literal by doubling single quotes.
                String sqlA = "select sum(score) as s from stdb where stname like '" + partsA[0].replace("'", "''") + "' or stname like '" + partsA[1].replace("'", "''") + "';";
                String sqlB = "select sum(score) as s from stdb where stname like '" + partsB[0].replace("'", "''") + "' or stname like '" + partsB[1].replace("'", "''") + "';";

                int scoreA = Integer.parseInt((String) helper.queryColumn(sqlA, "s", "0").get(0));
                int scoreB = Integer.parseInt((String) helper.queryColumn(sqlB, "s", "0").get(0));

                // The higher score sorts first, matching the descending size rule.
                return Integer.compare(scoreB, scoreA);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                helper.closeConnection();
            }

            return 0;
        } else {
            // Sorts by route count, descending: sizes 5 and 3 give Integer.compare(3, 5) = -1, so
            // the key with 5 routes sorts first.
            return Integer.compare(sizeB, sizeA);
        }
    }
}
