package test;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Text helpers: a server's English status text in the user's language, an HTTP reply's body as
 * text, splitting on a literal separator.
 */
public final class StreamUtils {

    /**
     * The text with every English station name of the timetable replaced by the station's name in
     * lang (the names the database holds after LocaleHelper.translate); English text is returned
     * as it is.
     */
    public static String translate(String text, String lang) {
        // Null text or language, or English, returns the text unchanged without opening the
        // database.
        if (text == null || lang == null || lang.equals("en")) {
            return text;
        }
        Context context = PrefKeys.getContext();
        DatabaseHelper db = new DatabaseHelper(context);
        try {
            db.openConnection("unf", false, false);
            ArrayList<String[]> rows = db.queryOrEmpty("select stname_en,stname from stdb;");
            db.closeConnection();
            String result = text;
            for (String[] row : rows) {
                // Names of two characters or fewer are never replaced.
                if (row[0] != null && row[1] != null && row[0].length() > 2 && result.contains(row[0])) {
                    result = result.replace(row[0], row[1]);
                }
            }
            return result;
        } catch (Exception e) {
            TrainUtils.logMessage("unable to translate status: " + e);
            return text;
        }
    }

    /** The body of a reply read by TrainStatusClient.readResponse (its binaries), as UTF-8 text. */
    public static String readAll(HashMap binaries) {
        // binaries must map "body" to a byte array; a missing body makes this throw
        // NullPointerException.
        return new String((byte[]) binaries.get("body"), StandardCharsets.UTF_8);
    }

    /** text split at every occurrence of separator, taken literally. */
    public static String[] split(String text, String separator) {
        // Quoting makes "." or "|" match themselves. As with String.split, trailing empty fields
        // are dropped, so "a,b,," gives two parts.
        return text.split(Pattern.quote(separator));
    }

    /** Like jsoup's NodeUtils.parser: the parser a node's tree was made with (HTML). */
    public static TreeParser parserOf(Node node) {
        // The node is not read; the HTML parser is always returned.
        return TreeParser.html;
    }

    /** Guava's Futures.getDone as used by measurement code: the value of a future that has finished. */
    public static Object getDone(java.util.concurrent.Future future) throws java.util.concurrent.ExecutionException {
        // Throws before get, so this never waits on an unfinished future.
        if (!future.isDone()) throw new IllegalStateException("Future was expected to be done: " + future);
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    // get on a finished future returns at once, so an interrupt only causes a
                    // retry, and the flag is set again on the way out.
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt();
        }
    }
}
