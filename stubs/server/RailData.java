// Stand-in server (the servers the app calls): the data set of src/main/data and the running model built on it.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Stations, trains, routes, seats, fares, bookings and towers as src/main/data holds them, and what follows
 * from them and the clock: the times of each run, its daily lateness and where it is now.
 */
public final class RailData {
    public static final ZoneId IST = ZoneId.of("Asia/Kolkata");

    public static final class Station {
        public String code, nameEn, state, city, platforms, division, zone, wiki;
        public double lat, lon;
        public Map<String, String> names = new HashMap<>();
    }

    public static final class Stop {
        public String code, pf;
        public int arr, dep, day, km, late;   // arr/dep: minutes from the run date's midnight
        public boolean halt;
    }

    public static final class Train {
        public String trno, nameEn, type, runson, wiki;
        public List<String> classes = new ArrayList<>();
        public List<Stop> route = new ArrayList<>();
        public List<Stop> halts = new ArrayList<>();

        public boolean runsOn(LocalDate date) {
            return runson.charAt(date.getDayOfWeek().getValue() - 1) == '1';
        }

        public Stop stop(String code) {
            for (Stop s : route) {
                if (s.code.equals(code)) {
                    return s;
                }
            }
            return null;
        }

        public Stop halt(String code) {
            Stop s = stop(code);
            return s != null && s.halt ? s : null;
        }
    }

    public static final class Fare {
        public String cls, name;
        public double perKm;
        public int fixed;
    }

    public static final class Booking {
        public String pnr, trno, from, to, cls, quota;
        public int day;
        public List<String[]> passengers = new ArrayList<>();   // name, age, gender, booking status, current status
    }

    public static final class Tower {
        public int mcc, mnc, lac, cid, range;
        public double lat, lon;
    }

    public final Map<String, Station> stations = new LinkedHashMap<>();
    public final Map<String, Train> trains = new LinkedHashMap<>();
    public final Map<String, Integer> seats = new LinkedHashMap<>();   // "trno|class|quota" -> seats
    public final Map<String, Fare> fares = new LinkedHashMap<>();
    public final Map<String, Booking> bookings = new LinkedHashMap<>();
    public final List<Tower> towers = new ArrayList<>();
    /** The day the server started: booking days count from it. */
    public final LocalDate startDay = LocalDate.now(IST);

    public RailData(Path dir) throws IOException {
        for (Map<String, String> r : table(dir.resolve("stations.txt"))) {
            Station s = new Station();
            s.code = r.get("code");
            s.nameEn = r.get("name_en");
            for (String key : r.keySet()) {
                if (key.startsWith("name_")) {
                    String v = r.get(key);
                    s.names.put(key.substring(5), v.isEmpty() ? s.nameEn : v);
                }
            }
            s.lat = Double.parseDouble(r.get("lat"));
            s.lon = Double.parseDouble(r.get("lon"));
            s.state = r.get("state");
            s.city = r.get("city");
            s.platforms = r.get("platforms");
            s.division = r.get("division");
            s.zone = r.get("zone");
            s.wiki = r.get("wiki");
            stations.put(s.code, s);
        }
        for (Map<String, String> r : table(dir.resolve("trains.txt"))) {
            Train t = new Train();
            t.trno = r.get("trno");
            t.nameEn = r.get("name_en");
            t.type = r.get("type");
            t.runson = r.get("runson");
            t.wiki = r.get("wiki");
            for (String c : r.get("classes").split(",")) {
                t.classes.add(c);
            }
            trains.put(t.trno, t);
        }
        for (Map<String, String> r : table(dir.resolve("stops.txt"))) {
            Train t = trains.get(r.get("trno"));
            Stop s = new Stop();
            s.code = r.get("stcode");
            s.day = Integer.parseInt(r.get("day"));
            String arr = r.get("arr"), dep = r.get("dep");
            s.arr = s.day * 1440 + minutes(arr.isEmpty() ? dep : arr);
            s.dep = s.day * 1440 + minutes(dep.isEmpty() ? arr : dep);
            s.km = Integer.parseInt(r.get("km"));
            s.pf = r.get("pf");
            s.halt = r.get("halt").equals("Y");
            s.late = Integer.parseInt(r.get("late"));
            t.route.add(s);
            if (s.halt) {
                t.halts.add(s);
            }
        }
        for (Map<String, String> r : table(dir.resolve("seats.txt"))) {
            seats.put(r.get("trno") + "|" + r.get("class") + "|" + r.get("quota"), Integer.valueOf(r.get("seats")));
        }
        for (Map<String, String> r : table(dir.resolve("fares.txt"))) {
            Fare f = new Fare();
            f.cls = r.get("class");
            f.name = r.get("name");
            f.perKm = Double.parseDouble(r.get("per_km"));
            f.fixed = Integer.parseInt(r.get("fixed"));
            fares.put(f.cls, f);
        }
        for (Map<String, String> r : table(dir.resolve("bookings.txt"))) {
            Booking b = new Booking();
            b.pnr = r.get("pnr");
            b.trno = r.get("trno");
            b.day = Integer.parseInt(r.get("day"));
            b.from = r.get("from");
            b.to = r.get("to");
            b.cls = r.get("class");
            b.quota = r.get("quota");
            for (String p : r.get("passengers").split(";")) {
                b.passengers.add(p.split(":"));
            }
            bookings.put(b.pnr, b);
        }
        for (Map<String, String> r : table(dir.resolve("towers.txt"))) {
            Tower w = new Tower();
            w.mcc = Integer.parseInt(r.get("mcc"));
            w.mnc = Integer.parseInt(r.get("mnc"));
            w.lac = Integer.parseInt(r.get("lac"));
            w.cid = Integer.parseInt(r.get("cid"));
            w.lat = Double.parseDouble(r.get("lat"));
            w.lon = Double.parseDouble(r.get("lon"));
            w.range = Integer.parseInt(r.get("range"));
            towers.add(w);
        }
    }

    private static List<Map<String, String>> table(Path file) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] head = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            if (head == null) {
                head = f;
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) {
                row.put(head[i], i < f.length ? f[i] : "");
            }
            rows.add(row);
        }
        return rows;
    }

    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    public static String hhmm(int minutes) {
        int m = ((minutes % 1440) + 1440) % 1440;
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    public String name(String code) {
        Station s = stations.get(code);
        return s == null ? code : s.nameEn;
    }

    /** A number from 0 to n-1 that depends only on the given parts (the same every time the server runs). */
    static int hash(int n, Object... parts) {
        CRC32 crc = new CRC32();
        for (Object p : parts) {
            crc.update(String.valueOf(p).getBytes(StandardCharsets.UTF_8));
            crc.update('|');
        }
        return (int) (crc.getValue() % n);
    }

    public static long epochMillis(LocalDate date, int minutes) {
        return date.atStartOfDay(IST).plusMinutes(minutes).toInstant().toEpochMilli();
    }

    public static LocalDate today() {
        return LocalDate.now(IST);
    }

    /** One run of a train, started on a date: scheduled and actual times (epoch ms) at every route station. */
    public static final class Run {
        public final Train train;
        public final LocalDate date;
        public final long[] schArr, schDep, actArr, actDep;

        Run(Train train, LocalDate date) {
            this.train = train;
            this.date = date;
            int n = train.route.size();
            schArr = new long[n];
            schDep = new long[n];
            actArr = new long[n];
            actDep = new long[n];
            // The day's lateness: each station's average lateness scaled by a factor of the day (0.3 to 1.7)
            // plus a few minutes either way; the start is 0 to 7 minutes late.
            double factor = 0.3 + hash(15, train.trno, date) / 10.0;
            for (int i = 0; i < n; i++) {
                Stop s = train.route.get(i);
                schArr[i] = epochMillis(date, s.arr);
                schDep[i] = epochMillis(date, s.dep);
                if (i == 0) {
                    actArr[i] = schArr[i];
                    actDep[i] = schDep[i] + 60000L * hash(8, train.trno, date, "start");
                    continue;
                }
                Stop prev = train.route.get(i - 1);
                long late = Math.round(s.late * factor) + hash(10, train.trno, date, i) - 3;
                long arr = schArr[i] + 60000L * late;
                // a run is never faster than 85% of the timetabled time between two stations
                long fastest = actDep[i - 1] + (long) (0.85 * (schArr[i] - schDep[i - 1]));
                if (prev != null && arr < fastest) {
                    arr = fastest;
                }
                actArr[i] = arr;
                if (!s.halt) {
                    actDep[i] = arr;
                } else if (i == n - 1) {
                    actDep[i] = arr;
                } else {
                    actDep[i] = Math.max(schDep[i], arr + 60000L * Math.min(2, (s.dep - s.arr)));
                }
            }
        }

        public int delayArr(int i) {
            return (int) Math.round((actArr[i] - schArr[i]) / 60000.0);
        }

        public int delayDep(int i) {
            return (int) Math.round((actDep[i] - schDep[i]) / 60000.0);
        }

        public boolean started(long now) {
            return now >= actDep[0];
        }

        public boolean ended(long now) {
            return now >= actArr[actArr.length - 1];
        }

        /** Index of the last route station reached (arrived at or passed), -1 before the start. */
        public int lastReached(long now) {
            int last = -1;
            for (int i = 0; i < actArr.length; i++) {
                if (now >= actArr[i]) {
                    last = i;
                }
            }
            return last;
        }

        /** Whether the train stands at route station i now. */
        public boolean standing(int i, long now) {
            return i >= 0 && now >= actArr[i] && now < actDep[i];
        }

        /** Km run past route station i now (0 while standing there). */
        public double kmPast(int i, long now) {
            if (i < 0 || i >= actArr.length - 1 || now < actDep[i]) {
                return 0;
            }
            double part = (double) (now - actDep[i]) / (actArr[i + 1] - actDep[i]);
            return Math.max(0, Math.min(1, part)) * (train.route.get(i + 1).km - train.route.get(i).km);
        }

        /** Latitude and longitude now, between the two stations around the train. */
        public double[] position(RailData data, long now) {
            int i = Math.max(0, lastReached(now));
            Station a = data.stations.get(train.route.get(i).code);
            if (i >= actArr.length - 1 || standing(i, now) || !started(now)) {
                return new double[]{a.lat, a.lon};
            }
            Station b = data.stations.get(train.route.get(i + 1).code);
            int span = train.route.get(i + 1).km - train.route.get(i).km;
            double part = span == 0 ? 0 : kmPast(i, now) / span;
            return new double[]{a.lat + (b.lat - a.lat) * part, a.lon + (b.lon - a.lon) * part};
        }
    }

    public Run run(Train train, LocalDate date) {
        return new Run(train, date);
    }

    /** The run of a train that is at (or due at) route station code around the time now: its start date. */
    public List<Run> runsAround(Train train, long now, int daysBack, int daysAhead) {
        List<Run> runs = new ArrayList<>();
        LocalDate today = Instant.ofEpochMilli(now).atZone(IST).toLocalDate();
        for (int d = -daysBack; d <= daysAhead; d++) {
            LocalDate date = today.plusDays(d);
            if (train.runsOn(date)) {
                runs.add(run(train, date));
            }
        }
        return runs;
    }

    public static String weekdayFlag(Train t, DayOfWeek day) {
        return t.runson.charAt(day.getValue() - 1) == '1' ? "Y" : "N";
    }

    public static ZonedDateTime zoned(long millis) {
        return Instant.ofEpochMilli(millis).atZone(IST);
    }
}
