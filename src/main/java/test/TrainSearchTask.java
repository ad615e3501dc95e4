/*
 * Runs one of three jobs on a TrainBetweenStationsActivity, chosen by which constructor set mode.
 * Mode 0 looks up trains between the activity's source and destination codes in the local
 * database, stores the parsed results in owner.trains and then shows them. Modes 1 and 2 reach the
 * same activity through a listener and only redisplay existing results with its current sortIndex
 * and journeyDate.
 */
package test;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norratra.trackmytrain.TrainBetweenStationsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public final class TrainSearchTask extends SearchTask {
    public final int mode;
    public final Object owner;

    public TrainSearchTask(TrainBetweenStationsActivity trainBetweenStationsActivity) {
        super(trainBetweenStationsActivity);
        this.mode = 0;
        this.owner = trainBetweenStationsActivity;
    }

    public TrainSearchTask(DatePickedListener taskHolder) {
        // Reaches the activity through two hops: the DatePickedListener's listener must be a
        // DialogChoiceListener whose owner is the activity, or the casts throw ClassCastException.
        super((TrainBetweenStationsActivity) ((DialogChoiceListener) taskHolder.listener).owner);
        this.mode = 1;
        this.owner = taskHolder;
    }

    public TrainSearchTask(DialogChoiceListener dialogChoiceListener) {
        super((TrainBetweenStationsActivity) dialogChoiceListener.owner);
        this.mode = 2;
        this.owner = dialogChoiceListener;
    }

    // Doubles single quotes so a value stays inside its SQL string literal
    private static String escapeSql(String value) {
        // For example, O'Neil becomes O''Neil; null is returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void execute() {
        switch (this.mode) {
            case 0:
                TrainBetweenStationsActivity owner = (TrainBetweenStationsActivity) this.owner;
                // startTime is read back after the query to log the elapsed milliseconds.
                owner.startTime = new Date().getTime();
                ArrayList sourceNonGidStations = new ArrayList();
                ArrayList destinationNonGidStations = new ArrayList();
                owner.trains = new ArrayList();
                DatabaseHelper databaseHelper = new DatabaseHelper(owner.activity);
                databaseHelper.openConnection("unf", false, false);
                try {
                    String sourceGid = null;
                    String destinationGid = null;
                    // Starts true so that, when either code is empty, only the direct stnlist
                    // condition on the two codes is used.
                    boolean sameGid = true;

                    if (!owner.sourceCode.equals("") && !owner.destinationCode.equals("")) {
                        // Each row is a String[] of gid then nongid_near, and only the first row
                        // is used; if a list is empty, get(0) throws and the catch below handles
                        // it.
                        ArrayList sourceStationsList = (ArrayList) databaseHelper.queryOrEmpty("select gid,nongid_near from stdb where stcode like '" + escapeSql(owner.sourceCode) + "';");
                        ArrayList destinationStationsList = (ArrayList) databaseHelper.queryOrEmpty("select gid,nongid_near from stdb where stcode like '" + escapeSql(owner.destinationCode) + "';");

                        sourceNonGidStations = new ArrayList(Arrays.asList(((String[]) sourceStationsList.get(0))[1].split(",")));
                        destinationNonGidStations = new ArrayList(Arrays.asList(((String[]) destinationStationsList.get(0))[1].split(",")));
                        sourceGid = ((String[]) sourceStationsList.get(0))[0];
                        destinationGid = ((String[]) destinationStationsList.get(0))[0];

                        // Splitting an empty nongid_near gives one empty string, which is replaced
                        // by an empty list so no blank station enters the conditions.
                        if (sourceNonGidStations.size() == 1 && ((String) sourceNonGidStations.get(0)).isEmpty())
                            sourceNonGidStations = new ArrayList<String>();
                        if (destinationNonGidStations.size() == 1 && ((String) destinationNonGidStations.get(0)).isEmpty())
                            destinationNonGidStations = new ArrayList<String>();

                        // Each station's own code is added to its nearby list so pair conditions
                        // also cover the exact stations.
                        destinationNonGidStations.add(owner.destinationCode);
                        sourceNonGidStations.add(owner.sourceCode);
                        sameGid = sourceGid.equals(destinationGid);
                    }
                    ArrayList conds = new ArrayList();

                    // Different groups: match by group ids and by every pair of nearby stations
                    if (!sameGid) {
                        // The pattern needs both ids wrapped in commas and in this order; with
                        // gids 12 and 40 it is %,12,%,40,%, which matches a gidlist of
                        // ,5,12,33,40, but not ,40,12, .
                        String groupCondition = "( gidlist like '%," + escapeSql(sourceGid) + ",%," + escapeSql(destinationGid) + ",%')";
                        conds.add(groupCondition);
                        int i = 0;
                        while (i < sourceNonGidStations.size()) {
                            int j = 0;
                            while (j < destinationNonGidStations.size()) {
                                String sNonGid = (String) sourceNonGidStations.get(i);
                                String dNonGid = (String) destinationNonGidStations.get(j);
                                // With source list [A, S] and destination list [A, D], the pair
                                // A-A is skipped, leaving A-D, S-A and S-D.
                                if (!sNonGid.equals(dNonGid)) {
                                    String pairCondition = "( stnlist like '%," + escapeSql(sNonGid) + ",%," + escapeSql(dNonGid) + ",%')";
                                    conds.add(pairCondition);
                                }
                                j++;
                            }
                            i++;
                        }
                    } else {
                        String directCondition = "( stnlist like '%," + escapeSql(owner.sourceCode) + ",%," + escapeSql(owner.destinationCode) + ",%')";
                        conds.add(directCondition);
                    }
                    // The conditions are joined with OR, so a train matching any one of them is
                    // returned.
                    ArrayList result = (ArrayList) databaseHelper.queryOrEmpty("select trno,trname,gidlist,stnlist,arr,dep,validity,runson,cancelled,dist,pf,arrexp,depexp from trains where " + TextUtils.join(" OR ", conds));
                    owner.trains = owner.parseResults(result, owner.sourceCode, owner.destinationCode, sourceGid, destinationGid, sourceNonGidStations, destinationNonGidStations);
                    TrainUtils.logMessage("completed stns searching task in " + (new Date().getTime() - owner.startTime) + " ms , size: " + owner.trains.size());
                    databaseHelper.closeConnection();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("failure in searching trains between: " + owner.sourceCode + "," + owner.destinationCode);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    try {
                        databaseHelper.closeConnection();
                    } catch (Exception ex) {
                    }
                    // On failure, an ActionRunnable built with the exception is posted to the UI
                    // thread and the activity is finished.
                    owner.runOnUiThread(new ActionRunnable(27, owner, e, false));
                    owner.finish();
                } finally {
                    databaseHelper.closeConnection();
                }
                // Runs after both success and failure, with sort index 0 and a null date.
                owner.categoriseAndShow(0, null);
                return;
            case 1:
                DatePickedListener taskHolder = (DatePickedListener) this.owner;
                owner = (TrainBetweenStationsActivity) ((DialogChoiceListener) taskHolder.listener).owner;

                // Redisplays the trains already loaded, using the sort and date the activity
                // currently holds.
                owner.categoriseAndShow(owner.sortIndex, owner.journeyDate);
                return;
            default:
                DialogChoiceListener dialogChoiceListener = (DialogChoiceListener) this.owner;
                owner = (TrainBetweenStationsActivity) dialogChoiceListener.owner;

                owner.categoriseAndShow(owner.sortIndex, owner.journeyDate);
        }
    }

}
