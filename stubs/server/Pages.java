// Stand-in server (the servers the app calls): the web pages WebActivity and the app's links open, built from the data set.
package server;

import server.RailData.Run;
import server.RailData.Station;
import server.RailData.Stop;
import server.RailData.Train;
import server.StandInServer.Response;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** HTML pages: reservation charts, the complaint home, the train map, PNR spot page, wiki and app pages. */
final class Pages {
    private Pages() {
    }

    static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Response page(String title, String body) {
        return Response.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>"
                + body + "</body></html>");
    }

    /** Reservation charts: when each run of today and tomorrow has its chart, per boarding station. */
    static Response charts(RailData data, long now) {
        StringBuilder b = new StringBuilder("<table border=\"1\"><tr><th>Train</th><th>Start date</th><th>Station</th>"
                + "<th>Departure</th><th>Chart</th></tr>");
        for (Train t : data.trains.values()) {
            for (Run run : data.runsAround(t, now, 0, 1)) {
                for (Stop s : t.halts.subList(0, t.halts.size() - 1)) {
                    int i = t.route.indexOf(s);
                    long chart = run.schDep[i] - 4 * 3600000L;
                    b.append("<tr><td>").append(t.trno).append(' ').append(esc(t.nameEn)).append("</td><td>")
                            .append(run.date.format(Answers.DMMMY)).append("</td><td>").append(esc(data.name(s.code)))
                            .append("</td><td>").append(Answers.clock(run.schDep[i])).append("</td><td>")
                            .append(now >= chart ? "Prepared" : "At " + Answers.clock(chart)).append("</td></tr>");
                }
            }
        }
        return page("Reservation Charts", b.append("</table>").toString());
    }

    static Response complaintHome(RailData data) {
        StringBuilder options = new StringBuilder();
        for (Train t : data.trains.values()) {
            options.append("<option value=\"").append(t.trno).append("\">").append(t.trno).append(' ').append(esc(t.nameEn)).append("</option>");
        }
        return page("Rail Madad", "<p>Register a complaint about your journey.</p>"
                + "<form method=\"post\" action=\"/madad/api/complaint\">"
                + "<p>Mobile <input name=\"mobile\"> (verify it with the OTP first)</p>"
                + "<p>PNR <input name=\"number\"><input type=\"hidden\" name=\"ordertype\" value=\"PNR\"></p>"
                + "<p>Train <select name=\"trno\">" + options + "</select></p>"
                + "<p>Complaint <textarea name=\"description\"></textarea></p><p><button>Submit</button></p></form>");
    }

    /** Where a run is now: the last station, the next one and the position. */
    static Response trainMap(RailData data, String trno, String startDate, long now) {
        Train t = trno == null ? null : data.trains.get(trno);
        LocalDate date = Answers.parseDate(startDate);
        if (t == null || date == null) {
            return Response.html(404, "<html><body><p>Train not found.</p></body></html>");
        }
        if (!t.runsOn(date)) {
            return page(t.trno + " " + t.nameEn, "<p>The train does not run on " + date.format(Answers.DMMMY) + ".</p>");
        }
        Run run = data.run(t, date);
        StringBuilder b = new StringBuilder();
        if (!run.started(now)) {
            b.append("<p>Yet to start from ").append(esc(data.name(t.route.get(0).code))).append(" at ")
                    .append(Answers.clock(run.actDep[0])).append(".</p>");
        } else if (run.ended(now)) {
            int n = t.route.size() - 1;
            b.append("<p>Reached ").append(esc(data.name(t.route.get(n).code))).append(" at ").append(Answers.clock(run.actArr[n]))
                    .append(".</p>");
        } else {
            int i = run.lastReached(now);
            b.append("<p>").append(run.standing(i, now) ? "At " : "Left ").append(esc(data.name(t.route.get(i).code)))
                    .append(run.standing(i, now) ? "" : ", " + Math.round(run.kmPast(i, now)) + " km on towards "
                            + esc(data.name(t.route.get(i + 1).code))).append(" (").append(Answers.lateWords(run.delayArr(i)))
                    .append(").</p>");
        }
        double[] pos = run.position(data, now);
        b.append(String.format("<p id=\"position\" data-lat=\"%.4f\" data-lon=\"%.4f\">Position %.4f, %.4f</p>",
                pos[0], pos[1], pos[0], pos[1]));
        b.append("<ol>");
        for (Stop s : t.route) {
            Station st = data.stations.get(s.code);
            b.append("<li>").append(esc(st.nameEn)).append(s.halt ? "" : " (no halt)").append(" - ").append(s.km).append(" km</li>");
        }
        return page(t.trno + " " + t.nameEn, b.append("</ol>").toString());
    }

    @SuppressWarnings("unchecked")
    static Response pnr(RailData data, Answers answers, String pnr) {
        Map<String, Object> ticket = answers.ticketFor(pnr);
        if (ticket == null) {
            return Response.html(404, "<html><body><p>PNR not found.</p></body></html>");
        }
        StringBuilder b = new StringBuilder("<p>").append(esc(ticket.get("trainNumber"))).append(' ').append(esc(ticket.get("trainName")))
                .append(", ").append(esc(data.name((String) ticket.get("depStation")))).append(" to ")
                .append(esc(data.name((String) ticket.get("arrStation")))).append(", class ").append(esc(ticket.get("fareClass")))
                .append(", departs ").append(RailData.zoned((Long) ticket.get("journeyTime")).format(
                        java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm", java.util.Locale.ENGLISH))).append("</p><ol>");
        for (Object o : (List<Object>) ticket.get("passengers")) {
            Map<String, Object> p = (Map<String, Object>) o;
            b.append("<li>").append(esc(p.get("currentStatus"))).append(' ').append(esc(p.get("currentCoach"))).append(' ')
                    .append(esc(p.get("currentBerth"))).append("</li>");
        }
        return page("PNR " + pnr, b.append("</ol>").toString());
    }

    /** A wiki article of a station or train of the data set. */
    static Response wiki(RailData data, String article, String language) {
        for (Station s : data.stations.values()) {
            if (article.equals(s.wiki)) {
                String name = language != null && s.names.containsKey(language) ? s.names.get(language) : s.nameEn;
                return page(name, "<p>" + esc(s.nameEn) + " (station code " + s.code + ") is a railway station in " + esc(s.city)
                        + ", " + esc(s.state) + ", in the " + esc(s.division) + " division of the " + esc(s.zone)
                        + " zone. Platforms: " + esc(s.platforms.replace("&", ",")) + ".</p>"
                        + String.format("<p>Coordinates: %.4f, %.4f</p>", s.lat, s.lon));
            }
        }
        for (Train t : data.trains.values()) {
            if (article.equals(t.wiki)) {
                StringBuilder b = new StringBuilder("<p>The ").append(esc(t.nameEn)).append(" runs as:</p><ul>");
                for (Train u : data.trains.values()) {
                    if (article.equals(u.wiki)) {
                        b.append("<li>").append(u.trno).append(": ").append(esc(data.name(u.halts.get(0).code))).append(" ")
                                .append(RailData.hhmm(u.halts.get(0).dep)).append(" to ")
                                .append(esc(data.name(u.halts.get(u.halts.size() - 1).code))).append(" ")
                                .append(RailData.hhmm(u.halts.get(u.halts.size() - 1).arr)).append("</li>");
                    }
                }
                return page(t.nameEn, b.append("</ul>").toString());
            }
        }
        return Response.html(404, "<html><body><p>No article " + esc(article) + ".</p></body></html>");
    }

    static Response appPage(RailData data, String path, String versionName) {
        return page("Track My Train", "<p>Version " + esc(versionName) + ". Running status, PNR status and seat availability for "
                + data.trains.size() + " trains and " + data.stations.size() + " stations.</p><p>" + esc(path.substring(1)) + "</p>");
    }
}
