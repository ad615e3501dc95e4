// Stand-in server (the servers the app calls): every endpoint's answer, computed from the data set and the clock.
package server;

import server.RailData.Booking;
import server.RailData.Fare;
import server.RailData.Run;
import server.RailData.Station;
import server.RailData.Stop;
import server.RailData.Train;
import server.StandInServer.Request;
import server.StandInServer.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Adler32;

/** Routes a request by host and path to its answer. */
public final class Answers {
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.ENGLISH);
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
    static final DateTimeFormatter DMMMY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);
    /** Days ahead a ticket can be booked (advance reservation period). */
    static final int BOOKING_DAYS = 60;

    private final RailData data;
    private final Path dbFile, towersDir, dataDir;
    /** The app package /download/app.apk serves (the version check's link), or null. */
    Path apkFile;
    private final int appVersionCode;
    private final String appVersionName;
    private final SecureRandom random = new SecureRandom();

    /** Tickets sold through /api/book, per "trno|class|quota|start date". */
    private final Map<String, Integer> sold = new HashMap<>();
    private final Map<String, Booking> issued = new LinkedHashMap<>();
    /** Complaint OTPs: mobile -> {code, expiry ms}; numbers whose code was entered correctly. */
    private final Map<String, String[]> otps = new HashMap<>();
    private final Map<String, Long> verified = new HashMap<>();
    private final List<Object> platformReports = new ArrayList<>(), coachReports = new ArrayList<>(), complaints = new ArrayList<>();

    public Answers(RailData data, Path dbFile, Path towersDir, Path manifest, Path dataDir) throws IOException {
        this.data = data;
        this.dbFile = dbFile;
        this.towersDir = towersDir;
        this.dataDir = dataDir;
        String text = new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8);
        Matcher code = Pattern.compile("android:versionCode=\"(\\d+)\"").matcher(text);
        Matcher name = Pattern.compile("android:versionName=\"([^\"]*)\"").matcher(text);
        appVersionCode = code.find() ? Integer.parseInt(code.group(1)) : 0;
        appVersionName = name.find() ? name.group(1) : "";
    }

    /**
     * Routes on exact host and path strings only. Anything not matched, including a known path
     * called with the wrong method, gets a JSON 404 naming the host and path, where each real host
     * would answer with its own page or error.
     */
    public Response answer(Request req) throws Exception {
        String p = req.path;
        switch (req.host) {
            case "whereismytrain.in":
                if (p.equals("/cache/live_status")) {
                    return liveStatus(req);
                }
                break;
            case "api.service.example":
                if (p.equals("/android") && req.method.equals("POST")) {
                    return appServer(req);
                }
                if (p.equals("/pnr.jsp")) {
                    return pnrCsv(req.param("pnr"));
                }
                if (p.equals("/api/pnr")) {
                    return pnrJson(req.param("pnr"));
                }
                if (p.equals("/api/pnr/passengers")) {
                    return pnrPassengers(req.param("pnr"));
                }
                if (p.equals("/api/seat/availability")) {
                    return fareAvailability(req);
                }
                if (p.equals("/api/seat/prediction")) {
                    return prediction(req);
                }
                if (p.equals("/api/trainstatus")) {
                    return trainStatus(req.param("trno"), parseDate(req.param("date")));
                }
                if (p.equals("/api/messages")) {
                    return messages();
                }
                if (p.equals("/api/trends")) {
                    return trends(req.param("stations"), req.param("class"), parseDate(req.param("date")));
                }
                if (p.equals("/api/book") && req.method.equals("POST")) {
                    return book(req);
                }
                if (p.equals("/api/cell/lookup") && req.method.equals("POST")) {
                    return cellLookup(req);
                }
                if (p.equals("/api/validate/platform") && req.method.equals("POST")) {
                    return store(platformReports, req);
                }
                if (p.equals("/api/report/coach") && req.method.equals("POST")) {
                    return store(coachReports, req);
                }
                if (p.startsWith("/api/towers/")) {
                    return towerDb(p.substring("/api/towers/".length()));
                }
                if (p.equals("/api/version")) {
                    return version(req);
                }
                if (p.equals("/api/timetable")) {
                    return timetable(req);
                }
                if (p.equals("/api/timetable/unf.db")) {
                    return Files.exists(dbFile) ? new Response(200, "application/octet-stream", Files.readAllBytes(dbFile))
                            : Response.json(404, Json.obj("error", "no timetable built"));
                }
                if (p.equals("/api/reports")) {
                    synchronized (this) {
                        return Response.json(200, Json.obj("platform", platformReports, "coach", coachReports, "complaints", complaints));
                    }
                }
                if (p.equals("/spot")) {
                    return Pages.pnr(data, this, req.param("pnr"));
                }
                if (p.equals("/feedback") || p.equals("/follow") || p.equals("/telegram") || p.equals("/app") || p.equals("/")
                        || p.equals("/privacy")) {
                    return Pages.appPage(data, p, appVersionName);
                }
                if (p.equals("/download/app.apk")) {
                    // the version's package: the app's linked resource package (its manifest names the version above)
                    return apkFile != null && Files.exists(apkFile)
                            ? new Response(200, "application/vnd.android.package-archive", Files.readAllBytes(apkFile))
                            : Response.json(404, Json.obj("error", "no app package built"));
                }
                break;
            case "short.example":
                // the settings screen's short links: a1 the website, a2 the privacy policy
                if (p.equals("/a1") || p.equals("/a2")) {
                    // Both short links answer 200 with the page itself, where a real link
                    // shortener would redirect to it.
                    return Pages.appPage(data, p.equals("/a1") ? "/" : "/privacy", appVersionName);
                }
                break;
            case "www.irctc.co.in":
                if (p.startsWith("/eticketing/protected/mapps1/trnscheduleenquiry/")) {
                    String trno = p.substring(p.lastIndexOf('/') + 1);
                    return Response.json(200, schedule(trno, req.param("journeyDate"), req.param("startingStationCode")));
                }
                if (p.startsWith("/eticketing/protected/mapps1/avlFarenquiry/")) {
                    return irctcAvailability(p.substring("/eticketing/protected/mapps1/avlFarenquiry/".length()).split("/"), req);
                }
                // Any path starting /online-charts, like the root below, gets the charts page made
                // from the data set for this moment, whereas the real site serves its own home and
                // chart pages.
                if (p.startsWith("/online-charts")) {
                    return Pages.charts(data, System.currentTimeMillis());
                }
                if (p.equals("/")) {
                    return Pages.charts(data, System.currentTimeMillis());
                }
                break;
            case "enquiry.indianrail.gov.in":
                if (p.equals("/crisns/AppServAnd") && req.method.equals("POST")) {
                    return appServAnd(req);
                }
                if (p.equals("/mntes/q")) {
                    return Pages.trainMap(data, req.param("trainNo"), req.param("trainStartDate"), System.currentTimeMillis());
                }
                break;
            case "railmadad.indianrailways.gov.in":
                if (p.equals("/madad/FetchData")) {
                    return railmadad(req);
                }
                if (p.equals("/madad/sms")) {
                    return sms(req.param("mobile"));
                }
                if (p.equals("/madad/api/complaint") && req.method.equals("POST")) {
                    return complaint(req);
                }
                if (p.startsWith("/madad/")) {
                    return Pages.complaintHome(data);
                }
                break;
            case "www.google.com":
                // Every path on this host gets the same one-line page with 200, unlike Google,
                // whose pages differ by path; only reachability is answered.
                return Response.html(200, "<html><body><p>Online.</p></body></html>");
            case "en.wikipedia.org":
            case "en-m-wikipedia-org.translate.goog":
                if (p.startsWith("/wiki/")) {
                    // The article is made from the rail data set by Pages.wiki rather than fetched
                    // from Wikipedia; the translate host shares this branch, and its _x_tr_tl
                    // parameter is passed on.
                    return Pages.wiki(data, p.substring("/wiki/".length()), req.param("_x_tr_tl"));
                }
                break;
            default:
                break;
        }
        return Response.json(404, Json.obj("error", "no such page: " + req.host + p));
    }

    // ---------------------------------------------------------------- dates

    static LocalDate parseDate(String text) {
        if (text == null) {
            return null;
        }
        for (DateTimeFormatter f : new DateTimeFormatter[]{DMY, YMD, ISO, DMMMY}) {
            try {
                return LocalDate.parse(text.trim(), f);
            } catch (DateTimeParseException ignored) {
            }
        }
        return null;
    }

    static String clock(long millis) {
        return RailData.zoned(millis).format(HM);
    }

    static String lateText(int minutes) {
        if (minutes == 0) {
            return "RT";
        }
        int m = Math.abs(minutes);
        return (minutes < 0 ? "-" : "") + String.format("%02d:%02d", m / 60, m % 60);
    }

    static String lateWords(int minutes) {
        if (minutes == 0) {
            return "on time";
        }
        int m = Math.abs(minutes);
        String amount = m >= 60 ? (m / 60) + " hr " + (m % 60) + " min" : m + " min";
        return amount + (minutes > 0 ? " late" : " early");
    }

    // ---------------------------------------------------------------- running status

    /** whereismytrain.in/cache/live_status: the run's schedule with the times so far and the station it is at. */
    Response liveStatus(Request req) {
        String date = req.param("date"), trno = req.param("train_no"), from = req.param("from"), to = req.param("to");
        String user = req.param("user"), version = req.param("appVersion"), qid = req.param("qid"), fromDay = req.param("from_day");
        if (date == null || trno == null || user == null || qid == null || req.param("wid") == null) {
            return Response.json(400, Json.obj("error", "missing parameters"));
        }
        // The checksum is Adler-32 over the eight parameters joined in this order. Any missing one
        // is joined as the text null by Java string concatenation, so the caller must sum exactly
        // the same strings.
        byte[] sum = (user + version + qid + trno + from + to + date + fromDay).getBytes(StandardCharsets.UTF_8);
        Adler32 adler = new Adler32();
        adler.update(sum, 0, sum.length);
        if (!String.valueOf(adler.getValue()).equals(req.param("wid"))) {
            return Response.json(400, Json.obj("error", "bad request checksum"));
        }
        Train t = data.trains.get(trno);
        LocalDate day = parseDate(date);
        if (t == null || day == null) {
            return Response.json(404, Json.obj("error", "unknown train or date"));
        }
        if (!t.runsOn(day)) {
            return Response.json(200, Json.obj("train_number", trno, "train_name", t.nameEn, "error",
                    "Train " + trno + " is not running on " + day.format(DMMMY), "days_schedule", new ArrayList<>()));
        }
        long now = System.currentTimeMillis();
        Run run = data.run(t, day);
        int last = run.lastReached(now);
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < t.route.size(); i++) {
            Stop s = t.route.get(i);
            boolean arrived = now >= run.actArr[i], departed = now >= run.actDep[i];
            days.add(Json.obj("station_code", s.code, "station_name", data.name(s.code), "day", s.day, "distance", s.km,
                    "halt", s.halt, "platform", s.pf, "sch_arrival", clock(run.schArr[i]), "sch_departure", clock(run.schDep[i]),
                    "actual_arrival", arrived ? clock(run.actArr[i]) : "", "actual_departure", departed ? clock(run.actDep[i]) : "",
                    "arrival_delay", i == 0 ? 0 : run.delayArr(i), "departure_delay", run.delayDep(i),
                    "has_arrived", arrived, "has_departed", departed));
        }
        return Response.json(200, Json.obj("train_number", trno, "train_name", t.nameEn, "start_date", day.format(DMMMY),
                "curStn", t.route.get(Math.max(0, last)).code, "started", run.started(now), "ended", run.ended(now),
                "days_schedule", days));
    }

    /** The app's server: POST /android with a jniutil-encoded JSON request; answers {"response": ...}. */
    Response appServer(Request req) {
        if (req.header("User-Agent") == null || req.header("app_ver") == null) {
            return Response.json(400, Json.obj("error", "missing app headers"));
        }
        Map<String, Object> call;
        try {
            call = Json.object(Codecs.decodeJni(req.text()));
        } catch (RuntimeException e) {
            return Response.json(400, Json.obj("error", "undecodable request"));
        }
        String method = Json.str(call, "method");
        if ("lts".equals(method)) {
            String wdata = Json.str(call, "wdata");
            if (wdata != null && !wdata.isEmpty()) {
                Json.parse(wdata);   // must be the live_status JSON the app forwards
            }
            return Response.json(200, Json.obj("response", lts(Json.str(call, "trno"), parseDate(Json.str(call, "jdate")))));
        }
        if ("trnSchedule".equals(method)) {
            return Response.json(200, Json.obj("response", schedule(Json.str(call, "trno"), Json.str(call, "jdate"), Json.str(call, "frm"))));
        }
        if ("trBtwStns".equals(method) || "trBtwStns_CT".equals(method)) {
            return Response.json(200, Json.obj("response", between(Json.str(call, "frm"), Json.str(call, "to"),
                    parseDate(Json.str(call, "jdate")), Json.str(call, "quota"))));
        }
        return Response.json(400, Json.obj("error", "unknown method " + method));
    }

    /** The "lts" answer: where the run started on date is now, with the delays at every halt so far. */
    Map<String, Object> lts(String trno, LocalDate date) {
        Train t = trno == null ? null : data.trains.get(trno);
        if (t == null || date == null) {
            return Json.obj("data_available", false, "error", Json.obj("message", "Invalid train number or date"));
        }
        if (!t.runsOn(date)) {
            return Json.obj("data_available", false, "error", Json.obj("message",
                    "Train " + trno + " is not running on " + date.format(DMMMY)));
        }
        // The position is worked out from the run's times in data and the current clock, not from
        // any reported location of the train.
        long now = System.currentTimeMillis();
        Run run = data.run(t, date);
        // A run that ended more than two days (2 × 86400000 ms) ago reports no data at all.
        if (run.ended(now) && now - run.actArr[run.actArr.length - 1] > 2 * 86400000L) {
            return Json.obj("data_available", false);
        }
        int n = t.route.size();
        int last = run.lastReached(now);
        List<Object> delays = new ArrayList<>();
        for (int h = 0; h < t.halts.size(); h++) {
            int i = t.route.indexOf(t.halts.get(h));
            String arr = h == 0 || now < run.actArr[i] ? "-" : String.valueOf(run.delayArr(i));
            String dep = h == t.halts.size() - 1 || now < run.actDep[i] ? "-" : String.valueOf(run.delayDep(i));
            delays.add(Json.obj("arr_delay", arr, "dep_delay", dep));
        }
        Map<String, Object> status = new LinkedHashMap<>();
        String message;
        String event;
        long updated;
        double km = 0;
        if (!run.started(now)) {
            Stop first = t.route.get(0);
            message = "Yet to start from " + data.name(first.code) + " at " + clock(run.schDep[0]);
            event = "departure";
            updated = now;
            last = 0;
        } else if (run.ended(now)) {
            message = "Reached Destination " + data.name(t.route.get(n - 1).code) + " at " + clock(run.actArr[n - 1])
                    + " (" + lateWords(run.delayArr(n - 1)) + ")";
            event = "arrival";
            updated = run.actArr[n - 1];
        } else if (run.standing(last, now)) {
            message = "Arrived at " + data.name(t.route.get(last).code) + " at " + clock(run.actArr[last])
                    + " (" + lateWords(run.delayArr(last)) + ")";
            event = "arrival";
            updated = run.actArr[last];
        } else {
            Stop s = t.route.get(last);
            message = (s.halt ? "Departed from " : "Crossed ") + data.name(s.code) + " at " + clock(run.actDep[last])
                    + " (" + lateWords(last == 0 ? run.delayDep(0) : run.delayArr(last)) + ")";
            event = s.halt ? "departure" : "pass";
            // positions come every three minutes between stations; the km is the one of that report
            updated = Math.max(run.actDep[last], now - now % 180000L);
            // A clock 1 min 30 s past a three-minute mark since the epoch is moved back to that
            // mark, but never before the departure. kmPast gives the distance at that moment,
            // rounded to one decimal, so 12.46 becomes 12.5.
            km = Math.round(run.kmPast(last, updated) * 10) / 10.0;
        }
        status.put("last_updated", updated);
        status.put("last_known_stn", t.route.get(last).code);
        status.put("started", run.started(now));
        status.put("ended", run.ended(now));
        status.put("last_known_distance", km);
        status.put("last_known_event", event);
        status.put("statusMessage", message);
        if (run.started(now)) {
            // a run not yet started has no delays to report
            status.put("delayData", delays);
        }
        status.put("cancellation", Json.obj("fully_cancelled", false));
        return Json.obj("data_available", true, "availableStatusData", status);
    }

    // ---------------------------------------------------------------- schedules and trains between stations

    /** The IRCTC schedule enquiry answer (halts only). */
    Map<String, Object> schedule(String trno, String journeyDate, String startCode) {
        Train t = trno == null ? null : data.trains.get(trno);
        if (t == null) {
            return Json.obj("errorMessage", "Please enter a valid train number");
        }
        if (startCode != null && !startCode.equals("null") && !startCode.isEmpty() && t.stop(startCode) == null) {
            return Json.obj("errorMessage", "Train " + trno + " does not run from " + startCode);
        }
        List<Object> list = new ArrayList<>();
        for (int h = 0; h < t.halts.size(); h++) {
            Stop s = t.halts.get(h);
            boolean first = h == 0, lastStop = h == t.halts.size() - 1;
            int halt = s.dep - s.arr;
            list.add(Json.obj("stationCode", s.code, "stationName", data.name(s.code).toUpperCase(Locale.ENGLISH),
                    "arrivalTime", first ? "--" : RailData.hhmm(s.arr), "departureTime", lastStop ? "--" : RailData.hhmm(s.dep),
                    "haltTime", first || lastStop ? "--" : String.format("%02d:00", halt), "distance", String.valueOf(s.km),
                    "dayCount", String.valueOf(s.day + 1), "stnSerialNumber", String.valueOf(h + 1), "routeNumber", "1",
                    "boardingDisabled", "false"));
        }
        Map<String, Object> out = Json.obj("trainNumber", t.trno, "trainName", t.nameEn.toUpperCase(Locale.ENGLISH),
                "stationFrom", t.halts.get(0).code, "stationTo", t.halts.get(t.halts.size() - 1).code);
        for (DayOfWeek d : DayOfWeek.values()) {
            String name = d.getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH);
            out.put("trainRunsOn" + name, RailData.weekdayFlag(t, d));
        }
        out.put("stationList", list);
        return out;
    }

    /** Trains from one station to another with a halt at both, running on date at the boarding station. */
    Map<String, Object> between(String from, String to, LocalDate date, String quota) {
        List<Object> list = new ArrayList<>();
        for (Train t : data.trains.values()) {
            Stop a = t.halt(from), b = t.halt(to);
            if (a == null || b == null || t.route.indexOf(a) >= t.route.indexOf(b)) {
                continue;
            }
            if (date != null && !t.runsOn(date.minusDays(a.day))) {
                continue;
            }
            int minutes = b.arr - a.dep;
            Map<String, Object> row = Json.obj("trainNumber", t.trno, "trainName", t.nameEn.toUpperCase(Locale.ENGLISH),
                    "fromStnCode", from, "toStnCode", to, "departureTime", RailData.hhmm(a.dep), "arrivalTime", RailData.hhmm(b.arr),
                    "duration", String.format("%02d:%02d", minutes / 60, minutes % 60), "distance", String.valueOf(b.km - a.km),
                    "avlClasses", t.classes, "trainType", List.of(t.type));
            for (DayOfWeek d : DayOfWeek.values()) {
                // running days as seen at the boarding station
                row.put("running" + d.getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH),
                        RailData.weekdayFlag(t, d.minus(a.day)));
            }
            list.add(row);
        }
        return Json.obj("trainBtwnStnsList", list, "quotaList", List.of("GN", "TQ"), "quota", quota == null ? "GN" : quota);
    }

    // ---------------------------------------------------------------- trains at a station

    /** enquiry.indianrail.gov.in/crisns/AppServAnd: TrainRunningMob / TrainsAtStationJson in the jsonIn form. */
    Response appServAnd(Request req) {
        // the request key header: name "meta-" + the key's first 8 hex digits, value the key's SHA-256 in hex
        boolean keyed = false;
        for (String name : req.headers.keySet()) {
            String value = req.header(name);
            if (name != null && name.toLowerCase(Locale.ENGLISH).matches("meta-[0-9a-f]{8}") && value != null
                    && value.matches("[0-9a-f]{64}")) {
                keyed = true;
            }
        }
        if (!keyed) {
            return Response.json(401, Json.obj("jsonIn", ""));
        }
        Map<String, Object> body = Json.object(req.text());
        String jsonIn = Json.str(body, "jsonIn");
        int hashEnd = jsonIn == null ? -1 : jsonIn.indexOf('#');
        if (hashEnd < 0) {
            return Response.json(400, Json.obj("jsonIn", ""));
        }
        String query = Codecs.decodePayload(jsonIn.substring(hashEnd + 1));
        if (!Codecs.hash(query.trim() + Codecs.SALT).toUpperCase(Locale.ENGLISH).equals(jsonIn.substring(0, hashEnd))) {
            return Response.json(400, Json.obj("jsonIn", ""));
        }
        Map<String, String> q = new LinkedHashMap<>();
        StandInServer.parseParams(query, q);
        if (!"TrainRunningMob".equals(q.get("service")) || !"TrainsAtStationJson".equals(q.get("subService"))) {
            return Response.json(400, Json.obj("jsonIn", ""));
        }
        Map<String, Object> answer = trainsAtStation(q.get("jStation"), q.get("jToStation"),
                Integer.parseInt(q.getOrDefault("nHr", "8")), System.currentTimeMillis());
        return Response.json(200, Json.obj("jsonIn", Codecs.encodePayload(Json.write(answer))));
    }

    Map<String, Object> trainsAtStation(String station, String toStation, int hours, long now) {
        List<Object[]> due = new ArrayList<>();
        for (Train t : data.trains.values()) {
            Stop here = t.halt(station);
            if (here == null) {
                continue;
            }
            int i = t.route.indexOf(here);
            if (toStation != null && !toStation.isEmpty()) {
                Stop there = t.halt(toStation);
                if (there == null || t.route.indexOf(there) <= i) {
                    continue;
                }
            }
            for (Run run : data.runsAround(t, now, 3, 1)) {
                // still to leave, and due within the window
                if (run.actDep[i] < now || Math.min(run.actArr[i], run.schArr[i]) > now + hours * 3600000L) {
                    continue;
                }
                boolean source = i == 0, end = i == t.route.size() - 1;
                Map<String, Object> row = Json.obj("TrainNumber", t.trno, "TrainName", t.nameEn.toUpperCase(Locale.ENGLISH),
                        "Source", t.route.get(0).code, "Destination", t.route.get(t.route.size() - 1).code,
                        "Platform", here.pf, "STA", source ? "SRC" : clock(run.schArr[i]), "STD", end ? "DSTN" : clock(run.schDep[i]),
                        "ETA", source ? "SRC" : clock(run.actArr[i]), "ETD", end ? "DSTN" : clock(run.actDep[i]),
                        "DelayArr", source ? "RT" : lateText(run.delayArr(i)), "DelayDep", end ? "RT" : lateText(run.delayDep(i)),
                        "StartDate", run.date.format(DMMMY));
                due.add(new Object[]{source ? run.actDep[i] : run.actArr[i], row});
            }
        }
        due.sort(Comparator.comparingLong(o -> (Long) o[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] d : due) {
            list.add(d[1]);
        }
        return Json.obj("StationCode", station, "StationName", data.name(station), "TrainsAtStation", list);
    }

    // ---------------------------------------------------------------- seats and fares

    /** A status for one train, class, quota and boarding date, from the seats held and sold. */
    String seatStatus(Train t, Stop from, String cls, String quota, LocalDate boarding, long now) {
        LocalDate start = boarding.minusDays(from.day);
        if (!t.runsOn(start)) {
            return "TRAIN NOT RUNNING";
        }
        int i = t.route.indexOf(from);
        Run run = data.run(t, start);
        if (now >= run.schDep[i]) {
            return "TRAIN DEPARTED";
        }
        if (now >= run.schDep[i] - 4 * 3600000L) {
            return "CHARTING DONE";
        }
        Integer seats = data.seats.get(t.trno + "|" + cls + "|" + quota);
        if (seats == null) {
            return "NOT AVAILABLE";
        }
        // The status comes only from this computed count. With 100 seats in 3A GN there are 10 RAC
        // places, so 105 booked reads RAC6/RAC6 and 112 booked reads GNWL3/WL3; a real reservation
        // system counts actual tickets.
        int booked = booked(t, cls, quota, start, seats, now);
        if (booked < seats) {
            return String.format("AVAILABLE-%04d", seats - booked);
        }
        int rac = quota.equals("GN") && (cls.equals("2A") || cls.equals("3A")) ? seats / 10 : 0;
        if (booked < seats + rac) {
            int n = booked - seats + 1;
            return "RAC" + n + "/RAC" + n;
        }
        int wl = booked - seats - rac + 1;
        if (wl > Math.max(10, seats / 2)) {
            return "REGRET/WL";
        }
        return (quota.equals("TQ") ? "TQWL" : "GNWL") + wl + "/WL" + wl;
    }

    /** Berths taken on a run: demand grows as the date nears (2% of the seats a day), plus tickets sold here. */
    synchronized int booked(Train t, String cls, String quota, LocalDate start, int seats, long now) {
        long daysAhead = start.toEpochDay() - RailData.zoned(now).toLocalDate().toEpochDay();
        double fill = 1.1 - 0.02 * daysAhead + (RailData.hash(13, t.trno, cls, quota, start) - 6) / 100.0;
        fill = Math.max(0.1, Math.min(1.6, fill));
        return (int) Math.round(seats * fill) + sold.getOrDefault(t.trno + "|" + cls + "|" + quota + "|" + start, 0);
    }

    int fare(Train t, Stop from, Stop to, String cls) {
        Fare f = data.fares.get(cls);
        // The fare is one straight line per class, (fixed + per-km × km) × 1.05, rounded. With a
        // fixed part of 100, 1.5 per km and 200 km, that is round(400 × 1.05) = 420.
        int km = to.km - from.km;
        // AC classes carry 5% GST
        return (int) Math.round((f.fixed + f.perKm * km) * 1.05);
    }

    /** Why a request cannot have a status list, or null when it can. */
    String refusal(Train t, Stop from, Stop to, String cls, String quota, LocalDate date, long now) {
        if (t == null) {
            return "Please enter a valid train number";
        }
        if (from == null || to == null || t.route.indexOf(from) >= t.route.indexOf(to)) {
            return "Train " + t.trno + " does not run between these stations";
        }
        if (date == null) {
            return "Invalid journey date";
        }
        if (!t.classes.contains(cls)) {
            return "Class " + cls + " is not available in train " + t.trno;
        }
        if (!quota.equals("GN") && !quota.equals("TQ")) {
            return "Booking Not allowed: quota " + quota + " is not available in train " + t.trno;
        }
        LocalDate today = RailData.zoned(now).toLocalDate();
        if (date.isBefore(today) || date.isAfter(today.plusDays(BOOKING_DAYS))) {
            return "Booking Not allowed for " + date.format(DMY) + ": outside the advance reservation period";
        }
        if (quota.equals("TQ") && date.minusDays(from.day).isAfter(today.plusDays(1))) {
            return "Journey date is outside the Tatkal window (Date outside Tatkal booking period)";
        }
        if (!t.runsOn(date.minusDays(from.day))) {
            return "Train " + t.trno + " does not run on " + date.format(DMY) + " from " + from.code;
        }
        return null;
    }

    /** The next (up to) six running days from date, each with its status. */
    List<String[]> statusDays(Train t, Stop from, String cls, String quota, LocalDate date, long now) {
        List<String[]> days = new ArrayList<>();
        LocalDate today = RailData.zoned(now).toLocalDate();
        for (LocalDate d = date; days.size() < 6 && !d.isAfter(today.plusDays(BOOKING_DAYS)); d = d.plusDays(1)) {
            if (quota.equals("TQ") && d.minusDays(from.day).isAfter(today.plusDays(1))) {
                break;
            }
            if (t.runsOn(d.minusDays(from.day))) {
                days.add(new String[]{d.format(DMY), seatStatus(t, from, cls, quota, d, now), d.format(ISO)});
            }
        }
        return days;
    }

    /** www.irctc.co.in avlFarenquiry/{trno}/{yyyyMMdd}/{from}/{to}/{class}/{quota}/N */
    Response irctcAvailability(String[] parts, Request req) {
        if (parts.length < 6) {
            return Response.json(400, Json.obj("errorMessage", "Invalid request"));
        }
        if (req.body.length > 0) {
            // the enquiry body repeats the path's train, stations, date, class and quota
            Map<String, Object> b = Json.object(req.text());
            String[] keys = {"trainNumber", "journeyDate", "fromStnCode", "toStnCode", "classCode", "quotaCode"};
            for (int k = 0; k < keys.length; k++) {
                if (b.containsKey(keys[k]) && !parts[k].equals(Json.str(b, keys[k]))) {
                    return Response.json(400, Json.obj("errorMessage", "Invalid request: " + keys[k] + " differs"));
                }
            }
        }
        long now = System.currentTimeMillis();
        Train t = data.trains.get(parts[0]);
        LocalDate date = parseDate(parts[1]);
        String cls = parts[4], quota = parts[5];
        Stop from = t == null ? null : t.halt(parts[2]), to = t == null ? null : t.halt(parts[3]);
        String refused = refusal(t, from, to, cls, quota, date, now);
        if (refused != null) {
            return Response.json(200, Json.obj("errorMessage", refused));
        }
        List<Object> list = new ArrayList<>();
        for (String[] d : statusDays(t, from, cls, quota, date, now)) {
            list.add(Json.obj("availablityDate", d[0], "availablityStatus", d[1], "availablityType", d[1].startsWith("AVAILABLE") ? "1" : "3"));
        }
        int total = fare(t, from, to, cls);
        return Response.json(200, Json.obj("trainNo", t.trno, "fromStn", from.code, "toStn", to.code, "enqClass", cls, "quota", quota,
                "distance", to.km - from.km, "totalFare", total, "baseFare", Math.round(total / 1.05), "avlDayList", list));
    }

    /** api.service.example/api/seat/availability?trno=&frm=&to=&cls=&quota=&jdate=: fare and statuses (availabilityClassList form). */
    Response fareAvailability(Request req) {
        long now = System.currentTimeMillis();
        Train t = req.param("trno") == null ? null : data.trains.get(req.param("trno"));
        LocalDate date = parseDate(req.param("jdate"));
        String cls = req.param("cls") == null ? "" : req.param("cls");
        String quota = req.param("quota") == null ? "GN" : req.param("quota");
        Stop from = t == null ? null : t.halt(req.param("frm")), to = t == null ? null : t.halt(req.param("to"));
        String refused = refusal(t, from, to, cls, quota, date, now);
        if (refused != null) {
            return Response.json(200, Json.obj("error", refused));
        }
        List<Object> days = new ArrayList<>();
        for (String[] d : statusDays(t, from, cls, quota, date, now)) {
            days.add(Json.obj("date", d[2], "status", d[1], "confirmationChance", chance(t, cls, quota, d[1])));
        }
        int total = fare(t, from, to, cls);
        Map<String, Object> entry = Json.obj("classCode", cls, "quota", quota,
                "charges", Json.obj("fareInfo", Json.obj("totalFare", (double) total, "baseFare", (double) Math.round(total / 1.05))),
                "availabilities", days);
        return Response.json(200, Json.obj("data", Json.obj("availabilityClassList", List.of(entry))));
    }

    /** Chance (percent) that a status ends confirmed: waiting lists clear less the longer they are. */
    int chance(Train t, String cls, String quota, String status) {
        if (status.startsWith("AVAILABLE")) {
            return 100;
        }
        if (status.startsWith("RAC")) {
            return 90;
        }
        Matcher wl = Pattern.compile("/WL(\\d+)").matcher(status);
        if (wl.find()) {
            Integer seats = data.seats.get(t.trno + "|" + cls + "|" + quota);
            int n = Integer.parseInt(wl.group(1));
            return Math.max(5, 85 - (int) Math.round(80.0 * n / Math.max(1, seats == null ? 1 : seats / 4)));
        }
        return 0;
    }

    /** api.service.example/api/seat/prediction: {"dd-MM-yyyy": [{"Prediction", "ConfirmationChance"}], ...}. */
    Response prediction(Request req) {
        long now = System.currentTimeMillis();
        Train t = req.param("trno") == null ? null : data.trains.get(req.param("trno"));
        LocalDate date = parseDate(req.param("jdate"));
        String cls = req.param("cls") == null ? "" : req.param("cls");
        String quota = req.param("quota") == null ? "GN" : req.param("quota");
        Stop from = t == null ? null : t.halt(req.param("frm")), to = t == null ? null : t.halt(req.param("to"));
        String refused = refusal(t, from, to, cls, quota, date, now);
        if (refused != null) {
            return Response.json(200, Json.obj("error", refused));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (String[] d : statusDays(t, from, cls, quota, date, now)) {
            int c = chance(t, cls, quota, d[1]);
            out.put(d[0], List.of(Json.obj("Prediction", c >= 80 ? "Confirm" : c >= 40 ? "Probable" : "No Chance",
                    "ConfirmationChance", c, "CurrentStatus", d[1])));
        }
        return Response.json(200, out);
    }

    /** api.service.example/api/trainstatus?trno=&date=dd-MM-yyyy: the lts facts in TrainStatusClient's form. */
    @SuppressWarnings("unchecked")
    Response trainStatus(String trno, LocalDate date) {
        Map<String, Object> lts = lts(trno, date);
        if (!Boolean.TRUE.equals(lts.get("data_available"))) {
            Object error = lts.get("error");
            return Response.json(404, Json.obj("error", error == null ? "No running data for this date"
                    : ((Map<String, Object>) error).get("message")));
        }
        Map<String, Object> s = (Map<String, Object>) lts.get("availableStatusData");
        long minutes = (System.currentTimeMillis() - (Long) s.get("last_updated")) / 60000;
        boolean at = "arrival".equals(s.get("last_known_event")) && ((Double) s.get("last_known_distance")) == 0;
        return Response.json(200, Json.obj("position", s.get("statusMessage"), "station", s.get("last_known_stn"),
                "km", at ? "arr" : String.valueOf(s.get("last_known_distance")), "cancelledFrom", null, "cancelledTo", null,
                "minutesAgo", minutes, "note", Boolean.TRUE.equals(s.get("started")) ? null : "Train has not started yet",
                "delays", s.get("delayData")));
    }

    /**
     * api.service.example/api/trends?stations=FROM-TO&class=&date=dd-MM-yyyy: how general-quota tickets of the class
     * fared on the latest charted runs over the pair (every train offering it), booked as many days ahead as the
     * date is now: [{"DateOfJourney": "yyyy-MM-ddT00:00:00", "BookingStatus", "ChartingStatus"}], newest first.
     */
    Response trends(String stations, String cls, LocalDate date) {
        String[] pair = stations == null ? new String[0] : stations.split("-");
        if (pair.length != 2 || cls == null || date == null) {
            return Response.json(400, Json.obj("error", "stations=FROM-TO, class and date=dd-MM-yyyy are needed"));
        }
        long now = System.currentTimeMillis();
        LocalDate today = RailData.zoned(now).toLocalDate();
        long lead = Math.max(0, Math.min(BOOKING_DAYS, date.toEpochDay() - today.toEpochDay()));
        List<Object[]> runs = new ArrayList<>();   // boarding date, train, boarding stop
        for (Train t : data.trains.values()) {
            Stop from = t.halt(pair[0]), to = t.halt(pair[1]);
            if (from == null || to == null || t.route.indexOf(from) >= t.route.indexOf(to) || !t.classes.contains(cls)
                    || data.seats.get(t.trno + "|" + cls + "|GN") == null) {
                continue;
            }
            // Past runs are taken from today back over 30 boarding dates, today included. Their
            // statuses are worked out again from booked(), not read from records of those runs.
            for (LocalDate b = today; b.isAfter(today.minusDays(30)); b = b.minusDays(1)) {
                LocalDate start = b.minusDays(from.day);
                // charted runs only: the chart is made 4 hours before the departure
                if (t.runsOn(start) && now >= data.run(t, start).schDep[t.route.indexOf(from)] - 4 * 3600000L) {
                    runs.add(new Object[]{b, t, from});
                }
            }
        }
        if (runs.isEmpty()) {
            return Response.json(404, Json.obj("error", "No charted runs in class " + cls + " from " + pair[0] + " to " + pair[1]));
        }
        runs.sort(Comparator.comparing((Object[] r) -> (LocalDate) r[0]).reversed());
        List<Object> out = new ArrayList<>();
        for (Object[] r : runs.subList(0, Math.min(10, runs.size()))) {
            LocalDate b = (LocalDate) r[0];
            Train t = (Train) r[1];
            LocalDate start = b.minusDays(((Stop) r[2]).day);
            int seats = data.seats.get(t.trno + "|" + cls + "|GN");
            int rac = cls.equals("2A") || cls.equals("3A") ? seats / 10 : 0;
            // the place in the queue of a ticket booked lead days before, as seatStatus counts it then
            int place = booked(t, cls, "GN", start, seats, RailData.epochMillis(b.minusDays(lead), 10 * 60)) + 1;
            // berths given back before the chart move the queue up
            int cleared = (int) Math.round(seats / 4.0 * (0.3 + RailData.hash(8, t.trno, cls, start, "cancel") / 10.0));
            String booking, charting;
            if (place - seats - rac > Math.max(10, seats / 2)) {
                booking = charting = "REGRET";
            } else {
                booking = queueStatus(place, seats, rac, "GNWL ");
                charting = queueStatus(place - cleared, seats, rac, "WL ");
            }
            out.add(Json.obj("DateOfJourney", b.format(ISO) + "T00:00:00", "BookingStatus", booking, "ChartingStatus", charting));
        }
        return Response.json(200, out);
    }

    /** "CNF", "RAC n" or the waiting list's prefix and place, for a place in the queue of a class. */
    static String queueStatus(int place, int seats, int rac, String wl) {
        if (place <= seats) {
            return "CNF";
        }
        return place <= seats + rac ? "RAC " + (place - seats) : wl + (place - seats - rac);
    }

    /** api.service.example/api/messages: a notice of the trains running right now (it changes as runs start and end). */
    Response messages() {
        long now = System.currentTimeMillis();
        StringBuilder running = new StringBuilder();
        for (Train t : data.trains.values()) {
            for (Run run : data.runsAround(t, now, 2, 0)) {
                if (run.started(now) && !run.ended(now)) {
                    running.append(running.length() > 0 ? ", " : "").append(t.trno).append(' ').append(t.nameEn);
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        if (running.length() > 0) {
            out.put("msg_in", "Running now: " + running + ".");
            out.put("msg_in_count", 1);
        }
        return Response.json(200, out);
    }

    /** Sells berths: the counts above change, and the ticket can be looked up by its PNR. */
    Response book(Request req) {
        Map<String, Object> b = Json.object(req.text());
        long now = System.currentTimeMillis();
        Train t = data.trains.get(Json.str(b, "trno"));
        LocalDate date = parseDate(Json.str(b, "date"));
        String cls = Json.str(b, "cls"), quota = Json.str(b, "quota") == null ? "GN" : Json.str(b, "quota");
        Stop from = t == null ? null : t.halt(Json.str(b, "from")), to = t == null ? null : t.halt(Json.str(b, "to"));
        String refused = refusal(t, from, to, cls, quota, date, now);
        Object people = b.get("passengers");
        if (refused == null && (!(people instanceof List) || ((List<?>) people).isEmpty())) {
            refused = "No passengers";
        }
        if (refused != null) {
            return Response.json(400, Json.obj("error", refused));
        }
        Booking booking = new Booking();
        booking.trno = t.trno;
        booking.from = from.code;
        booking.to = to.code;
        booking.cls = cls;
        booking.quota = quota;
        LocalDate start = date.minusDays(from.day);
        booking.day = (int) (start.toEpochDay() - data.startDay.toEpochDay());
        String key = t.trno + "|" + cls + "|" + quota + "|" + start;
        synchronized (this) {
            for (Object o : (List<?>) people) {
                @SuppressWarnings("unchecked")
                Map<String, Object> p = (Map<String, Object>) o;
                // Each passenger's status is taken again after the one before is counted in sold,
                // so one booking can mix CNF with RAC or waiting-list entries.
                String status = seatStatus(t, from, cls, quota, date, now);
                String given;
                if (status.startsWith("AVAILABLE")) {
                    int seats = data.seats.get(t.trno + "|" + cls + "|" + quota);
                    int berth = booked(t, cls, quota, start, seats, now) + 1;
                    int perCoach = cls.equals("CC") ? 78 : cls.equals("EC") ? 56 : cls.equals("3A") ? 64 : cls.equals("2A") ? 46 : 24;
                    // Berth numbers follow the booked count rather than a real allotment. In 3A,
                    // with 64 to a coach, the 65th berth becomes coach 1 + 64/64 = B2 and seat 1 +
                    // 64 % 64 = 1, so CNF/B2/1.
                    given = "CNF/" + coachLetter(cls) + (1 + (berth - 1) / perCoach) + "/" + (1 + (berth - 1) % perCoach);
                } else if (status.startsWith("RAC")) {
                    given = "RAC/" + status.substring(3, status.indexOf('/'));
                } else if (status.contains("/WL")) {
                    given = (quota.equals("TQ") ? "TQWL/" : "WL/") + status.substring(status.indexOf("/WL") + 3);
                } else {
                    return Response.json(400, Json.obj("error", "No berths can be booked: " + status));
                }
                sold.merge(key, 1, Integer::sum);
                booking.passengers.add(new String[]{Json.str(p, "name"), Json.str(p, "age"), Json.str(p, "gender"), given, given});
            }
            do {
                // The PNR is random: 2000000000 plus a non-negative long modulo 7999999999, which
                // spans 2000000000 to 9999999998. It is drawn again while it matches a data-set or
                // already issued booking; a real PNR comes from the reservation system.
                booking.pnr = String.valueOf(2000000000L + (random.nextLong() & Long.MAX_VALUE) % 7999999999L);
            } while (data.bookings.containsKey(booking.pnr) || issued.containsKey(booking.pnr));
            issued.put(booking.pnr, booking);
        }
        return pnrJson(booking.pnr);
    }

    static String coachLetter(String cls) {
        switch (cls) {
            case "1A": return "H";
            case "2A": return "A";
            case "3A": return "B";
            case "EC": return "E";
            default: return "C";
        }
    }

    // ---------------------------------------------------------------- PNR

    synchronized Booking booking(String pnr) {
        if (pnr == null) {
            return null;
        }
        Booking b = data.bookings.get(pnr.trim());
        return b != null ? b : issued.get(pnr.trim());
    }

    /** Journey facts of a booking: [train, from stop, to stop, run]. */
    Object[] journey(Booking b) {
        Train t = data.trains.get(b.trno);
        Stop from = t.halt(b.from), to = t.halt(b.to);
        return new Object[]{t, from, to, data.run(t, data.startDay.plusDays(b.day))};
    }

    static String[] status(String text) {
        // "CNF/B4/33/LB" -> CNF, B4, 33; "WL/12" -> WL, "", 12; "RAC/4" -> RAC, "", 4. The berth is the plain
        // number, as the coach seat map (CoachLayouts) compares it with each seat's number; the type is the map's.
        String[] p = text.split("/");
        if (p.length >= 3) {
            return new String[]{p[0], p[1], p[2]};
        }
        return new String[]{p[0], "", p.length > 1 ? p[1] : ""};
    }

    Response pnrCsv(String pnr) {
        Booking b = booking(pnr);
        if (b == null) {
            return Response.text(200, "INVALID PNR");
        }
        Object[] j = journey(b);
        Train t = (Train) j[0];
        Stop from = (Stop) j[1], to = (Stop) j[2];
        Run run = (Run) j[3];
        long now = System.currentTimeMillis();
        int i = t.route.indexOf(from), k = t.route.indexOf(to);
        long minutes = (run.schArr[k] - run.schDep[i]) / 60000;
        StringBuilder line = new StringBuilder();
        line.append(t.trno).append(',').append(t.nameEn.toUpperCase(Locale.ENGLISH)).append(',').append(from.code).append(',')
                .append(to.code).append(',').append(clock(run.schDep[i])).append(',').append(clock(run.schArr[k])).append(',')
                .append(minutes / 60).append("h ").append(String.format("%02d", minutes % 60)).append("m,false,")
                .append(now >= run.schDep[i] - 4 * 3600000L).append(',').append(run.schDep[i] / 1000);
        for (String[] p : b.passengers) {
            line.append(',').append(p[4]);
        }
        return Response.text(200, line.toString());
    }

    Map<String, Object> ticket(Booking b) {
        Object[] j = journey(b);
        Train t = (Train) j[0];
        Stop from = (Stop) j[1], to = (Stop) j[2];
        Run run = (Run) j[3];
        long now = System.currentTimeMillis();
        int i = t.route.indexOf(from), k = t.route.indexOf(to);
        List<Object> people = new ArrayList<>();
        for (int n = 0; n < b.passengers.size(); n++) {
            String[] p = b.passengers.get(n);
            String[] booked = status(p[3]), current = status(p[4]);
            people.add(Json.obj("serialNo", n + 1, "name", p[0], "age", Integer.parseInt(p[1]), "gender", p[2],
                    "bookingStatus", booked[0], "bookingCoach", booked[1], "bookingBerth", booked[2],
                    "currentStatus", current[0], "currentCoach", current[1], "currentBerth", current[2]));
        }
        boolean departed = now >= run.schDep[i];
        return Json.obj("pnr", b.pnr, "trainNumber", t.trno, "trainName", t.nameEn, "journeyTime", run.schDep[i],
                "arrivalTime", run.schArr[k], "passengers", people, "ticketCancelled", false, "trainCancelled", false,
                "fareClass", b.cls, "chartPrepared", now >= run.schDep[i] - 4 * 3600000L, "quota", b.quota,
                "fare", fare(t, from, to, b.cls) * b.passengers.size(), "depStation", from.code, "arrStation", to.code,
                "cancelCharges", departed ? "No refund after departure" : "Rs " + (b.cls.equals("1A") || b.cls.equals("EC") ? 240 : 200)
                        + " per passenger before the chart", "note", departed ? "Train has departed from " + data.name(from.code) : "",
                "depPlatform", from.pf, "arrPlatform", to.pf, "updateTime", now);
    }

    Response pnrJson(String pnr) {
        Booking b = booking(pnr);
        return b == null ? Response.json(404, Json.obj("error", "PNR not found")) : Response.json(200, ticket(b));
    }

    Response pnrPassengers(String pnr) {
        Booking b = booking(pnr);
        if (b == null) {
            return Response.json(404, Json.obj("error", "PNR not found"));
        }
        List<Object> list = new ArrayList<>();
        for (int n = 0; n < b.passengers.size(); n++) {
            String[] p = b.passengers.get(n);
            list.add(Json.obj("serialNo", n + 1, "age", Integer.parseInt(p[1]), "displayName", p[0], "gender", p[2]));
        }
        return Response.json(200, list);
    }

    public Map<String, Object> ticketFor(String pnr) {
        Booking b = booking(pnr);
        return b == null ? null : ticket(b);
    }

    // ---------------------------------------------------------------- complaints

    Response railmadad(Request req) {
        String mobile = req.param("mobile");
        String type = req.param("fetchdatatype");
        if (mobile == null || !mobile.matches("[6-9]\\d{9}")) {
            return Response.json(400, Json.obj("status", "Invalid mobile number"));
        }
        if ("regcomplaintotpvalidate".equals(type)) {
            String code = String.format("%04d", random.nextInt(10000));
            synchronized (this) {
                otps.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 600000L)});
            }
            // The code goes to this process's standard output instead of an SMS. sms() below
            // returns it while it is held for that number, and nothing is sent to a phone.
            System.out.println("SMS to " + mobile + ": your Rail Madad OTP is " + code);
            return Response.json(200, Json.obj("status", "OTP sent", "mobile", mobile));
        }
        if ("regcomplaintotpverify".equals(type)) {
            boolean ok;
            synchronized (this) {
                String[] sent = otps.get(mobile);
                // A code is good for ten minutes (600000 ms) and is used up on success; the number
                // then stays verified for an hour, which complaint() checks.
                ok = sent != null && sent[0].equals(req.param("otp")) && System.currentTimeMillis() < Long.parseLong(sent[1]);
                if (ok) {
                    otps.remove(mobile);
                    verified.put(mobile, System.currentTimeMillis() + 3600000L);
                }
            }
            return Response.text(200, mobile + "," + ok);
        }
        return Response.json(400, Json.obj("status", "Unknown request"));
    }

    synchronized Response sms(String mobile) {
        String[] sent = mobile == null ? null : otps.get(mobile);
        return sent == null ? Response.json(404, Json.obj("error", "no message")) : Response.json(200, Json.obj("mobile", mobile, "otp", sent[0]));
    }

    Response complaint(Request req) {
        Map<String, Object> c = new LinkedHashMap<>();
        String type = req.header("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            c.putAll(Json.object(req.text()));
        } else {
            c.putAll(req.query);
        }
        String mobile = Json.str(c, "mobile");
        synchronized (this) {
            Long until = mobile == null ? null : verified.get(mobile);
            if (until == null || until < System.currentTimeMillis()) {
                return Response.json(403, Json.obj("error", "mobile not verified"));
            }
            // The id is the date as yyyyMMdd followed by this process's complaint count padded to
            // five digits, so the third complaint ends 00003; the count does not restart each day.
            String id = RailData.today().format(YMD) + String.format("%05d", complaints.size() + 1);
            c.put("complaintId", id);
            c.put("received", System.currentTimeMillis());
            complaints.add(c);
            return Response.json(200, Json.obj("status", "success", "complaintId", id));
        }
    }

    // ---------------------------------------------------------------- cells, reports, versions

    Response cellLookup(Request req) {
        Map<String, Object> q = Json.object(req.text());
        if (!"YOUR_API_TOKEN".equals(Json.str(q, "token"))) {
            return Response.json(401, Json.obj("status", "error", "message", "Invalid token"));
        }
        int mcc = Integer.parseInt(Json.str(q, "mcc")), mnc = Integer.parseInt(Json.str(q, "mnc"));
        Object cells = q.get("cells");
        if (cells instanceof List) {
            for (Object o : (List<?>) cells) {
                @SuppressWarnings("unchecked")
                Map<String, Object> cell = (Map<String, Object>) o;
                int lac = Integer.parseInt(Json.str(cell, "lac")), cid = Integer.parseInt(Json.str(cell, "cid"));
                for (RailData.Tower w : data.towers) {
                    // Cells are matched against the loaded tower list on all four of mcc, mnc, lac
                    // and cid. The first listed cell found answers with that tower's position and
                    // range, without combining cells.
                    if (w.mcc == mcc && w.mnc == mnc && w.lac == lac && w.cid == cid) {
                        return Response.json(200, Json.obj("status", "ok", "lat", String.valueOf(w.lat), "lon", String.valueOf(w.lon),
                                "accuracy", String.valueOf(w.range)));
                    }
                }
            }
        }
        return Response.json(404, Json.obj("status", "error", "message", "No matches found"));
    }

    synchronized Response store(List<Object> into, Request req) {
        Map<String, Object> report = Json.object(req.text());
        report.put("received", System.currentTimeMillis());
        into.add(report);
        return Response.json(200, Json.obj("status", "stored", "id", into.size()));
    }

    Response towerDb(String name) throws IOException {
        if (!name.matches("\\d+_\\d+\\.db")) {
            return Response.json(404, Json.obj("error", "no such file"));
        }
        Path file = towersDir.resolve(name);
        if (!Files.exists(file)) {
            return Response.json(404, Json.obj("error", "no towers for " + name));
        }
        return new Response(200, "application/octet-stream", Files.readAllBytes(file));
    }

    Response version(Request req) {
        int code = -1;
        try {
            code = Integer.parseInt(req.param("code"));
        } catch (RuntimeException ignored) {
        }
        if (code < 0) {
            return Response.json(400, Json.obj("error", "code missing"));
        }
        // The latest version is the one in the manifest read at construction, so an update is
        // offered only when the given code is lower. With no versionCode in the manifest the
        // latest is 0 and no update is ever offered.
        return Response.json(200, Json.obj("latest", appVersionCode, "name", appVersionName, "update", code < appVersionCode,
                "store", "false", "link", "https://api.service.example/download/app.apk"));
    }

    Response timetable(Request req) throws IOException {
        String label = new String(Files.readAllBytes(dataDir.resolve("timetable.txt")), StandardCharsets.UTF_8).trim();
        String have = req.param("version") != null ? req.param("version") : req.param("dbupdt");
        return Response.json(200, Json.obj("dbupdt", label, "latest", label.equals(have),
                "url", "https://api.service.example/api/timetable/unf.db"));
    }

    public RailData data() {
        return data;
    }

    public static Station station(RailData data, String code) {
        return data.stations.get(code);
    }
}
