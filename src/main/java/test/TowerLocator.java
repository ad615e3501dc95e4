/*
 * Locates the phone from the cells its radios see, and fetches per-carrier tower databases for a
 * train journey. collectCellInfo reads the telephony cell list into sorted Integer[7] rows.
 * resolveCellLocation tries each row against a local cache table, then against downloaded
 * per-carrier databases, then against an online lookup through queryOnlineLocation, and returns
 * the first latitude/longitude it finds. downloadAlarmTowers chains both steps. It maps the route
 * from the station nearest that position to the destination onto states, and uses the carrier
 * circle tables to pick the tower databases those states need. It downloads, four at a time, those
 * not yet recorded under an "ftower" preference. resolveCellLocation leaves the last cell list and
 * the codes of carriers with no downloaded database in static fields shared by every caller.
 */
package test;

import androidx.collection.ArrayMap;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TowerLocator {

    /**
     * Set to the cell list most recently passed to resolveCellLocation; each element is an
     * Integer[] row as built by collectCellInfo.
     */
    public static ArrayList lastCellInfo;
    /**
     * Filled by resolveCellLocation with the MCC of each cell whose carrier has no "ftower"
     * preference yet; index i pairs with index i of uncachedMncs, and a code appears once per such
     * cell, so duplicates are possible.
     */
    public static ArrayList<Integer> uncachedMccs;
    public static ArrayList<Integer> uncachedMncs;


    /**
     * Each key lists one or more MCC_MNC codes separated by commas, and each value lists the
     * states that code set serves. downloadAlarmTowers splits both on commas, so the state names
     * must match the strings in trainRoute.stationStates exactly.
     */
    public static final ArrayMap airtelCircles = new ArrayMap(0);

    public static final ArrayMap jioCircles = new ArrayMap(0);

    public static final ArrayMap viCircles = new ArrayMap(0);

    public static final ArrayMap bsnlCircles;

    static {
        airtelCircles.put("404_49", "Andhra Pradesh,Telangana");
        airtelCircles.put("404_16,405_56", "Assam,Arunachal Pradesh,Manipur,Meghalaya,Mizoram,Nagaland,Sikkim,Tripura");
        airtelCircles.put("405_55", "Jammu and Kashmir");
        airtelCircles.put("404_3", "Himachal Pradesh");
        airtelCircles.put("404_2", "Punjab");
        airtelCircles.put("404_96", "Haryana");
        airtelCircles.put("405_52", "Bihar,Jharkhand");
        airtelCircles.put("404_40,404_94", "Tamil Nadu,Puducherry");
        airtelCircles.put("404_95", "Kerala");
        airtelCircles.put("405_54,404_97", "Uttar Pradesh,Uttarakhand");
        airtelCircles.put("404_90,404_92", "Maharashtra,Goa");
        airtelCircles.put("404_93", "Chhattisgarh,Madhya Pradesh");
        airtelCircles.put("404_31,405_51", "West Bengal");
        airtelCircles.put("405_53", "Odisha");
        airtelCircles.put("404_10", "Delhi");
        airtelCircles.put("404_98", "Gujarat");
        airtelCircles.put("404_45", "Karnataka");
        airtelCircles.put("404_70", "Rajasthan");

        jioCircles.put("405_854", "Andhra Pradesh,Telangana");
        jioCircles.put("405_855,405_865", "Assam,Arunachal Pradesh,Manipur,Meghalaya,Mizoram,Nagaland,Sikkim,Tripura");
        jioCircles.put("405_860", "Jammu and Kashmir");
        jioCircles.put("405_859", "Himachal Pradesh");
        jioCircles.put("405_867", "Punjab");
        jioCircles.put("405_858", "Haryana");
        jioCircles.put("405_856", "Bihar,Jharkhand");
        jioCircles.put("405_869", "Tamil Nadu,Puducherry");
        jioCircles.put("405_862", "Kerala");
        jioCircles.put("405_871,405_870", "Uttar Pradesh,Uttarakhand");
        jioCircles.put("405_864,405_874", "Maharashtra,Goa");
        jioCircles.put("405_863", "Chhattisgarh,Madhya Pradesh");
        jioCircles.put("405_873,405_840", "West Bengal");
        jioCircles.put("405_866", "Odisha");
        jioCircles.put("405_872", "Delhi");
        jioCircles.put("405_857", "Gujarat");
        jioCircles.put("405_861", "Karnataka");
        jioCircles.put("405_868", "Rajasthan");

        viCircles.put("404_13,404_7,405_908", "Andhra Pradesh,Telangana");
        viCircles.put("405_751,405_845,405_755,405_849", "Assam,Arunachal Pradesh,Manipur,Meghalaya,Mizoram,Nagaland,Sikkim,Tripura");
        viCircles.put("405_750,405_846", "Jammu and Kashmir");
        viCircles.put("404_82,405_754", "Himachal Pradesh");
        viCircles.put("404_14,405_851,404_88", "Punjab");
        viCircles.put("405_910,404_1,404_12", "Haryana");
        viCircles.put("405_70,405_752", "Bihar,Jharkhand");
        viCircles.put("405_852,404_43,404_84", "Tamil Nadu,Puducherry");
        viCircles.put("404_19,404_46", "Kerala");
        viCircles.put("404_15,404_89,404_56,405_66", "Uttar Pradesh,Uttarakhand");
        viCircles.put("404_20,404_22,404_27,405_799,405_911", "Maharashtra,Goa");
        viCircles.put("404_78,405_756", "Chhattisgarh,Madhya Pradesh");
        viCircles.put("405_67,405_848,405_853", "West Bengal");
        viCircles.put("405_753,405_850", "Odisha");
        viCircles.put("404_11,404_4,405_909", "Delhi");
        viCircles.put("404_24,404_5", "Gujarat");
        viCircles.put("404_44,404_86", "Karnataka");
        viCircles.put("404_60,404_87", "Rajasthan");

        bsnlCircles = new ArrayMap();
    }

    // downloads the tower databases of the current carriers for the states left on the route
    public static void downloadAlarmTowers(TrainRoute trainRoute, String destStation, Activity activity, ProgressDialog... progressDialogs) {
        final ArrayList<Integer[]> cellInfos;
        try {
            // scrub true keeps cells whose area or cell id is 0 or unknown, so every cell with a
            // known MCC and MNC counts toward the carrier set below; it also skips the download
            // requests collectCellInfo makes itself when scrub is false.
            cellInfos = collectCellInfo(activity, true);
            double[] latLon = resolveCellLocation(activity, cellInfos);
            // A null result is reported as NotInsideTrainException; element 1 of a non-null result
            // is read as the station's index in the route.
            String[] nearest = TrainStatusActivity.findNearestStation(latLon[0], latLon[1], trainRoute.latitudes, trainRoute.longitudes, trainRoute.routeStationCodes);
            if (nearest == null) {
                throw new Exception("NotInsideTrainException");
            }
            int currentStationNum = Integer.parseInt(nearest[1]);
            int destStationNum = trainRoute.routeStationCodes.indexOf(destStation);
            HashSet<String> requiredStates = new HashSet<>();
            // Collects the states of every stop from the current one to the destination, both ends
            // included; e.g. current index 3 and destination 6 read stationStates 3, 4, 5 and 6.
            // If destStation is not on the route, indexOf gives -1, the loop doesn't run, and once
            // a carrier has matched, winnerMccMncs stays empty and the method returns without
            // downloading.
            for (int j = currentStationNum; j <= destStationNum; j++) {
                requiredStates.add((String) trainRoute.stationStates.get(j));
            }
            TrainUtils.logMessage("needed states: " + requiredStates);
            HashSet<String> currentCircles = new HashSet<>();
            HashSet<String> currentMccMncs = new HashSet<>();
            // cell[1] and cell[2] are MCC and MNC, so the keys take the same "404_45" form as the
            // circle tables.
            for (Integer[] cell : cellInfos) {
                currentMccMncs.add(cell[1] + "_" + cell[2]);
            }

            TrainUtils.logMessage("returning current mcc mnc: " + currentMccMncs);
            // Builds the set of carrier names whose tables list any visible code; visible cells of
            // different carriers yield several names.
            for (String mccMnc : currentMccMncs) {
                for (String key : (Set<String>) airtelCircles.keySet()) {
                    // Whole-code match, so "404_4" does not match the key "404_40,404_94"; a SIM
                    // is counted only under the carriers whose keys list its code.
                    if (Arrays.asList(key.split(",")).contains(mccMnc)) {
                        currentCircles.add("airtel");
                    }
                }
                for (String key : (Set<String>) viCircles.keySet()) {
                    if (Arrays.asList(key.split(",")).contains(mccMnc)) {
                        currentCircles.add("vi");
                    }
                }
                for (String key : (Set<String>) bsnlCircles.keySet()) {
                    if (Arrays.asList(key.split(",")).contains(mccMnc)) {
                        currentCircles.add("bsnl");
                    }
                }
                for (String key : (Set<String>) jioCircles.keySet()) {
                    if (Arrays.asList(key.split(",")).contains(mccMnc)) {
                        currentCircles.add("jio");
                    }
                }

            }

            // No visible code appears in any table, so there is no carrier to download for.
            if (currentCircles.size() == 0) {
                throw new Exception("UnSupportedException");
            }

            HashSet<String> winnerMccMncs = new HashSet<>();

            TrainUtils.logMessage("current sims: " + currentCircles);
            // For each matched carrier, every code set in its table that serves at least one
            // remaining state is added in dash form, and a key with commas adds each code
            // separately. Example: jio with states {Delhi, Haryana} adds 405-872 and 405-858, and
            // vi with {Delhi} adds 404-11, 404-4 and 405-909.
            for (String carrier : currentCircles) {
                String[] keyCodes;
                // currentCircles only ever holds these four names, so one branch always assigns
                // the table before it is iterated.
                ArrayMap carrierCircles = null;
                if (carrier.equals("airtel")) {
                    carrierCircles = airtelCircles;
                } else if (carrier.equals("jio")) {
                    carrierCircles = jioCircles;
                } else if (carrier.equals("vi")) {
                    carrierCircles = viCircles;
                } else if (carrier.equals("bsnl")) {
                    carrierCircles = bsnlCircles;
                }
                for (String stateMccMnc : (Set<String>) carrierCircles.keySet()) {
                    String[] resStates = ((String) carrierCircles.get(stateMccMnc)).split(",");
                    for (String resState : resStates) {
                        if (requiredStates.contains(resState)) {
                            // This changes only the local loop variable, not the map key; on a
                            // second matching state the string is already in dash form, and the
                            // HashSet drops repeated codes.
                            stateMccMnc = stateMccMnc.replaceAll("_", "-");
                            if (!stateMccMnc.contains(",")) {
                                winnerMccMncs.add(stateMccMnc);
                            } else {
                                keyCodes = stateMccMnc.split(",");
                                winnerMccMncs.addAll(Arrays.asList(keyCodes));
                            }
                        }
                    }
                }
            }
            TrainUtils.logMessage("all mcc mnc : " + winnerMccMncs);
            // Preferences named "ftower" + MCC_MNC mark databases already downloaded; e.g.
            // "ftower405_872" becomes "405-872" and removes that code from the download set.
            ArrayList<String> downloadedKeys = TrainUtils.getPrefKeysWithPrefix(activity, "ftower");
            for (String prefKey : downloadedKeys) {
                winnerMccMncs.remove(prefKey.replace("ftower", "").replace("_", "-"));
            }

            if (winnerMccMncs.size() == 0) {
                TrainUtils.logMessage("No tower download needed for Alarm");
                return;
            }
            // Posted on the UI thread with the given dialogs, and only when at least one database
            // will be downloaded.
            activity.runOnUiThread(new DispatchTask(28, progressDialogs));

            TrainUtils.logMessage("Downloading needed mcc mnc : " + winnerMccMncs);
            long start = new Date().getTime();
            // Up to four databases download at once, and the same exceptions list is handed to
            // every task.
            ExecutorService executor = Executors.newFixedThreadPool(4);
            final ArrayList<Exception> exceptions = new ArrayList<>();
            for (String key : winnerMccMncs) {
                // Codes are in "405-872" form here, so splitting on "-" gives MCC 405 and MNC 872.
                int mcc = Integer.valueOf(key.split("-")[0]);
                int mnc = Integer.valueOf(key.split("-")[1]);
                executor.execute(new TowerDownloadTask(activity, mcc, mnc, exceptions));
            }
            // shutdown accepts no new tasks, and awaitTermination blocks this thread until every
            // task has finished or the wait limit passes.
            executor.shutdown();
            executor.awaitTermination(100000, TimeUnit.SECONDS);
            // An exception whose text contains FileNotFoundException is skipped, so one missing
            // file does not fail the other codes. Any other exception is rethrown, and the first
            // such one in list order ends the method.
            for (Exception e : exceptions) {
                if (!e.toString().contains("FileNotFoundException")) {
                    throw e;
                }
            }
            TrainUtils.logMessage("Alarm tower Downloading succeeded in " + (new Date().getTime() - start) + " ms");

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns rows of seven Integers: 0 signal dBm, 1 MCC, 2 MNC, 3 LAC or TAC, 4 cell id (CID, CI
     * or NCI), 5 PSC or PCI, 6 generation 2, 3, 4 or 5, ordered by CellComparator(10). A row is
     * dropped when its MCC or MNC is unknown. When scrub is false, it is also dropped when its
     * area or cell id is 0 or Integer.MAX_VALUE. Throws NoCellsException when the platform reports
     * no cells or no row survives.
     */
    public static ArrayList collectCellInfo(final Context context, boolean scrub) throws NoCellsException, CellInfoException {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cellInfos = tm.getAllCellInfo();
        // From Android Q on, a fresh scan is requested and this thread polls every 50 ms until a
        // callback clears the flag; the list is then read again with getAllCellInfo. The callback
        // is delivered on the main executor, so this method has to run on another thread for the
        // wait to end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final boolean[] waiting = new boolean[]{true};
            final List[] cellInfoHolder = new List[]{cellInfos};
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            TelephonyManager.CellInfoCallback callback = new TelephonyManager.CellInfoCallback() {
                @Override
                public void onCellInfo(List<CellInfo> cellInfo) {
                    cellInfoHolder[0] = cellInfo;
                    TrainUtils.logMessage("oncellinfo called...");
                    waiting[0] = false;
                }

                @Override
                public void onError(int errorCode, Throwable detail) {

                    waiting[0] = false;
                }
            };
            tm.requestCellInfoUpdate(context.getMainExecutor(), callback);
            TrainUtils.logMessage("wait started...");

            while (waiting[0]) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            TrainUtils.logMessage("wait finished...");
            cellInfos = tm.getAllCellInfo();
        } else {
            // Before Q, a null or empty first read is retried once.
            if (cellInfos == null || cellInfos.size() == 0) {
                cellInfos = tm.getAllCellInfo();
            }

        }

        ArrayList<Integer[]> parsedCells = new ArrayList<>();


        if (cellInfos == null || cellInfos.size() == 0) {
            throw new NoCellsException();
        }

        for (CellInfo cellInfo : cellInfos) {
            // One row per CellInfo; at most one of the instanceof branches below matches it.
            Integer[] row = new Integer[7];
            if (cellInfo instanceof CellInfoGsm) {
                CellInfoGsm cell = (CellInfoGsm) cellInfo;
                CellIdentityGsm identityGsm = cell.getCellIdentity();
                row[0] = cell.getCellSignalStrength().getDbm();
                row[1] = identityGsm.getMcc();
                row[2] = identityGsm.getMnc();

                // Integer.MAX_VALUE is the platform's value for an unknown field; a cell without
                // both MCC and MNC is left out even when scrub is true.
                if (row[1] != Integer.MAX_VALUE && row[2] != Integer.MAX_VALUE) {

                    row[3] = identityGsm.getLac();
                    row[4] = identityGsm.getCid();
                    row[5] = identityGsm.getPsc();
                    row[6] = 2;
                    TrainUtils.logMessage("2g: " + Arrays.toString(row) + cell.isRegistered());
                    // A row with a usable area and cell id is always kept; otherwise it is kept
                    // only when scrub is true. The same test repeats for each generation below.
                    if (row[3] != 0 && row[3] != Integer.MAX_VALUE && row[4] != 0 && row[4] != Integer.MAX_VALUE && row[1] != Integer.MAX_VALUE && row[2] != Integer.MAX_VALUE) {

                        parsedCells.add(row);
                    } else if (scrub) {
                        parsedCells.add(row);
                    }
                }
            }


            if (cellInfo instanceof CellInfoLte) {
                CellInfoLte cell = (CellInfoLte) cellInfo;
                CellIdentityLte identityLte = cell.getCellIdentity();
                row[0] = cell.getCellSignalStrength().getDbm();
                row[1] = identityLte.getMcc();
                row[2] = identityLte.getMnc();

                if (row[1] != Integer.MAX_VALUE && row[2] != Integer.MAX_VALUE) {

                    row[3] = identityLte.getTac();
                    row[4] = identityLte.getCi();
                    row[5] = identityLte.getPci();
                    row[6] = 4;
                    TrainUtils.logMessage("4g: " + Arrays.toString(row) + cell.isRegistered());
                    if (row[3] != 0 && row[3] != Integer.MAX_VALUE && row[4] != 0 && row[4] != Integer.MAX_VALUE && row[1] != Integer.MAX_VALUE && row[2] != Integer.MAX_VALUE) {

                        parsedCells.add(row);
                    } else if (scrub) {
                        parsedCells.add(row);
                    }
                }
            }

            // WCDMA cell info exists only from API 18, so the type check is guarded by the
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (cellInfo instanceof CellInfoWcdma) {
                    CellInfoWcdma cell = (CellInfoWcdma) cellInfo;
                    CellIdentityWcdma identityWcdma = cell.getCellIdentity();
                    row[0] = cell.getCellSignalStrength().getDbm();
                    row[1] = identityWcdma.getMcc();
                    row[2] = identityWcdma.getMnc();

                    if (row[1] != Integer.MAX_VALUE && row[2] != Integer.MAX_VALUE) {
                        row[3] = identityWcdma.getLac();
                        row[4] = identityWcdma.getCid();
                        row[5] = identityWcdma.getPsc();
                        row[6] = 3;

                        TrainUtils.logMessage("wcdma: " + Arrays.toString(row) + cell.isRegistered());

                        if (row[3] != 0 && row[3] != Integer.MAX_VALUE && row[4] != 0 && row[4] != Integer.MAX_VALUE && row[1] != Integer.MAX_VALUE && row[2] != Integer.MAX_VALUE) {
                            parsedCells.add(row);
                        } else if (scrub) {
                            parsedCells.add(row);
                        }

                    }
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // NR cells report MCC and MNC as strings, null when unknown, so only cells with
                // both are parsed into ints. getNci returns a long, and the (int) cast keeps its
                // low 32 bits.
                if (cellInfo instanceof CellInfoNr) {
                    CellInfoNr cell = (CellInfoNr) cellInfo;
                    CellIdentityNr identityNr = (CellIdentityNr) cell.getCellIdentity();
                    String mccString, mncString;
                    boolean hasMccMnc = (((mccString = identityNr.getMccString()) != null) && ((mncString = identityNr.getMncString()) != null));
                    if (hasMccMnc) {
                        row[0] = cell.getCellSignalStrength().getDbm();
                        row[1] = Integer.parseInt(identityNr.getMccString());
                        row[2] = Integer.parseInt(identityNr.getMncString());
                        row[3] = identityNr.getTac();
                        row[4] = (int) identityNr.getNci();
                        row[5] = identityNr.getPci();
                        row[6] = 5;

                        TrainUtils.logMessage("5g: " + Arrays.toString(row) + cell.isRegistered());

                        if (row[3] != 0 && row[3] != Integer.MAX_VALUE && row[4] != 0 && row[4] != Integer.MAX_VALUE && row[1] != Integer.MAX_VALUE && row[2] != Integer.MAX_VALUE) {
                            parsedCells.add(row);
                        } else if (scrub) {
                            parsedCells.add(row);
                        }
                    }
                }
            }
        }


        // ActionRunnable receives the row list on a thread of its own, and this method doesn't
        // wait for it.
        new Thread(new ActionRunnable(context, 26, parsedCells)).start();

        // This order decides which cell resolveCellLocation tries first.
        Collections.sort(parsedCells, new CellComparator(10));

        // Without scrub, each carrier whose "ftower" preference is unset gets a download request
        // with flag true. E.g. rows from 405/857 and 405/872, with only ftower405_857 stored,
        // request 405/872 alone.
        if (!scrub) {
            HashSet<String> mccmncs = new HashSet<>();
            for (Integer[] cellInfo : parsedCells) {
                mccmncs.add(cellInfo[1] + "_" + cellInfo[2]);
            }

            for (String key : mccmncs) {
                String val = TrainUtils.getStringPref(context, "ftower" + key);
                if (val == null) {
                    String[] codes = key.split("_");
                    TowerDownloader.requestDownload(context, Integer.valueOf(codes[0]), Integer.valueOf(codes[1]), true);
                }
            }
        }

        // Reached when every cell was filtered out above, e.g. all had area code 0 while scrub was
        // false.
        if (parsedCells.size() == 0) {
            throw new NoCellsException();
        }

        return parsedCells;

    }

    /**
     * Takes rows from collectCellInfo (index 1 MCC, 2 MNC, 3 area, 4 cell id, 6 generation) and
     * returns {latitude, longitude}. Three passes run in order, each returning on the first hit:
     * the localtow cache, then the downloaded per-carrier celldb files, then the online lookup for
     * cells other than 5G. Throws UnavailableLocationException when all fail.
     */
    public static double[] resolveCellLocation(Context context, ArrayList parsedCells) throws IOException, UnavailableLocationException, CellInfoException {
        double[] latLon = null;


        lastCellInfo = parsedCells;
        for (Object entry : parsedCells) {
            Integer[] cell = (Integer[]) entry;
            int mcc = cell[1];
            int mnc = cell[2];
            int lac = cell[3];
            int cid = cell[4];
            // try the local tower cache first
            TrainUtils.logMessage("trying local tow request for " + mcc + " " + mnc + " " + lac + " " + cid);
            // The localtow.db file and its table are created when the file is missing or empty;
            // this check runs again for every cell.
            File localTowFile = new File(context.getDir("filesdir", Context.MODE_PRIVATE) + "/localtow.db");
            if (!localTowFile.exists() || localTowFile.length() == 0) {
                localTowFile.createNewFile();
                DatabaseHelper db = new DatabaseHelper(context);
                db.openConnection("localtow", false, false);
                String sql = "CREATE TABLE if not exists \"localtow\" ( \"mcc\" INTEGER, \"mnc\" INTEGER, \"lac\" INTEGER, \"cid\" INTEGER, \"lon\" REAL, \"lat\" REAL, \"range\" INTEGER )";
                db.execute(sql);
                db.closeConnection();
            }

            DatabaseHelper db = new DatabaseHelper(context);
            db.openConnection("localtow", false, false);

            // queryColumn is given "X" as the value for no match, and its first element is read.
            // LIKE compares the text forms of the four codes, which for these wildcard-free
            // numbers acts as equality. The longitude comes from a second query with the same
            // filter.
            ArrayList<String> latRows = db.queryColumn("select lat from localtow where  mcc like '" + mcc + "' and mnc like '" + mnc + "' and lac like '" + lac + "' and cid like '" + cid + "';", "lat", "X");
            String cachedLat = latRows.get(0);
            if (!cachedLat.equals("X")) {
                latLon = new double[]{Double.parseDouble(cachedLat), Double.parseDouble((String) db.queryColumn("select lon from localtow where  mcc like '" + mcc + "' and mnc like '" + mnc + "' and lac like '" + lac + "' and cid like '" + cid + "';", "lon", "X").get(0))};
                db.closeConnection();
            } else {
                db.closeConnection();
            }
            if (latLon != null) {
                return latLon;
            }
        }


        /*
        now try offline tower db request
         */

        ArrayList<Integer[]> alreadyDownloadedTowers = new ArrayList<>();
        uncachedMccs = new ArrayList<>();
        uncachedMncs = new ArrayList<>();
        // Splits the cells by whether their carrier's database is recorded: rows with an "ftower"
        // preference go to alreadyDownloadedTowers, and the codes of the others go to the two
        // uncached lists.
        for (Object entry : parsedCells) {
            Integer[] cell = (Integer[]) entry;
            int mcc = cell[1];
            int mnc = cell[2];
            if (TrainUtils.getStringPref(context, "ftower" + mcc + "_" + mnc) != null) {
                alreadyDownloadedTowers.add(cell);
            } else {
                uncachedMccs.add(mcc);
                uncachedMncs.add(mnc);
            }
        }

        // Only these rows are re-sorted, with CellComparator(11), which sets the order of the
        // offline lookups.
        Collections.sort(alreadyDownloadedTowers, new CellComparator(11));

        if (alreadyDownloadedTowers.size() != 0) {
            for (Object entry : alreadyDownloadedTowers) {
                Integer[] cell = (Integer[]) entry;
                int mcc = cell[1];
                int mnc = cell[2];
                int lac = cell[3];
                int cid = cell[4];
                TrainUtils.logMessage("trying offline db request for " + mcc + " " + mnc + " " + lac + " " + cid);
                // check if tower download was successful
                if (TrainUtils.getStringPref(context, "ftower" + mcc + "_" + mnc) == null) {
                    TowerDownloader.requestDownload(context, mcc, mnc, false);
                } else {
                    // check if tower db file exists
                    File towdbFile = new File(context.getDir("filesdir", Context.MODE_PRIVATE) + "/" + mcc + "_" + mnc + ".db");
                    if (!towdbFile.exists()) {
                        TrainUtils.putStringPref(context, KeyBuilder.concat(mcc, mnc, "ftower", "_"), null);
                    } else {
                        DatabaseHelper db = new DatabaseHelper(context);
                        db.openConnection(mcc + "_" + mnc, false, false);

                        // An exact LAC and CID match is tried first; the check treats a null first
                        // element from queryRows as no match.
                        ArrayList<String[]> exactRows = db.queryRows("select lat,lon from celldb  where  lac like '" + lac + "' and cid like '" + cid + "';");
                        if (exactRows.get(0) != null) {
                            String[] exactRow = exactRows.get(0);
                            TrainUtils.logMessage("got result directly from cdb: " + Arrays.toString(exactRow));
                            db.closeConnection();
                            latLon = new double[]{Double.valueOf(exactRow[0]), Double.valueOf(exactRow[1])};
                        } else {
                            // Failing that, the cell in the same LAC with the closest CID is
                            // taken; e.g. CID 1005 against stored 1000 and 1012 picks 1000
                            // (distance 5 against 7).
                            ArrayList<String[]> nearestRows = db.queryRows("select lat,lon from celldb  where  lac like '" + lac + "' order by ABS(cid-" + cid + "); ");
                            if (nearestRows.get(0) != null) {
                                String[] nearestRow = nearestRows.get(0);
                                TrainUtils.logMessage("got result approx from cdb: " + Arrays.toString(nearestRow));
                                db.closeConnection();
                                latLon = new double[]{Double.valueOf(nearestRow[0]), Double.valueOf(nearestRow[1])};
                            } else {
                                TrainUtils.logMessage("couldnt find data in cdb... for " + mcc + " " + mnc + " " + lac + " " + cid);
                                db.closeConnection();
                            }
                        }
                    }
                }
                TrainUtils.logMessage("trying offline cdb request for " + Arrays.toString(cell) + " result: " + latLon);
                if (latLon != null) {
                    return latLon;
                }
            }
            TrainUtils.logMessage("cant find data anywhere..");
            latLon = null;

        } else {
            // no tower data downloaded yet: download the first cell's carrier now and queue the others
            int mcc = uncachedMccs.get(0);
            int mnc = uncachedMncs.get(0);
            TowerDownloader.requestDownload(context, mcc, mnc, false);
            if (uncachedMccs.size() > 1) {
                for (int i = 1; i < uncachedMccs.size(); i++) {
                    TrainUtils.logMessage("request to download " + uncachedMccs.get(i) + " " + uncachedMncs.get(i));
                    TowerDownloader.requestDownload(context, uncachedMccs.get(i), uncachedMncs.get(i), true);
                }
            }

        }


        if (latLon != null) {
            return latLon;
        }
        TrainUtils.logMessage("not available in offline , trying from internet");
        // Online lookups skip 5G rows and go cell by cell; an exception from one lookup is printed
        // and the next cell is tried.
        for (Object entry : parsedCells) {
            Integer[] cell = (Integer[]) entry;
            int mcc = cell[1];
            int mnc = cell[2];
            int lac = cell[3];
            int cid = cell[4];
            if (cell[6] != 5) {
                try {
                    latLon = queryOnlineLocation(context, mcc, mnc, lac, cid);
                } catch (Exception s) {
                    TrainUtils.logMessage("not available in internet");
                    s.printStackTrace();
                }
                if (latLon != null) {
                    return latLon;
                }
            }
        }

        // all attempts to get lat lon failed
        if (latLon == null) {
            throw new UnavailableLocationException();
        } else {
            return latLon;
        }


    }

    /**
     * POSTs JSON with token, id, MCC, MNC, address 0 and a one-element cells array holding the LAC
     * and CID to ApiConfig.cellLookupUrl, with Firebase Performance instrumentation. It reads lat,
     * lon and accuracy from the JSON reply. A missing field throws JSONException, a non-numeric
     * one NumberFormatException, and an HTTP error status makes getInputStream throw IOException.
     * The result and its accuracy go to SaveLocationTask on a new thread the method doesn't wait
     * for.
     */
    public static double[] queryOnlineLocation(Context context, int mcc, int mnc, int lac, int cid) throws IOException, JSONException {
        TrainUtils.logMessage("trying online request for " + mcc + " " + mnc + " " + lac + " " + cid);
        HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(ApiConfig.cellLookupUrl).openConnection());
        String jsonInputString;
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json; utf-8");
        conn.setDoOutput(true);
        JSONArray cells = new JSONArray();
        JSONObject cell = new JSONObject();
        cell.put("cid", cid);
        cell.put("lac", lac);
        cells.put(cell);
        JSONObject request = new JSONObject();
        request.put("token", "YOUR_API_TOKEN");
        request.put("id", "");
        request.put("mcc", mcc);
        request.put("mnc", mnc);
        request.put("address", 0);
        request.put("cells", cells);
        jsonInputString = request.toString();

        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        // writeBytes sends only the low byte of each char, so the body is one byte per character
        // of the JSON string.
        out.writeBytes(jsonInputString);
        out.flush();
        out.close();

        BufferedReader in = new BufferedReader(
                new InputStreamReader(conn.getInputStream()));
        String inputLine;
        StringBuffer response = new StringBuffer();

        // readLine strips line breaks, so the lines are joined without them before parsing.
        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }
        in.close();
        JSONObject jsonObject = new JSONObject(String.valueOf(response));
        TrainUtils.logMessage(response);
        double[] latLon = new double[]{Double.parseDouble(jsonObject.getString("lat")), Double.parseDouble(jsonObject.getString("lon"))};
        int accuracy = Integer.parseInt(jsonObject.getString("accuracy"));
        TrainUtils.logMessage(response);
        Thread saveThread = new Thread(new SaveLocationTask(context, mcc, mnc, lac, cid, latLon, accuracy));
        saveThread.start();
        return latLon;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
