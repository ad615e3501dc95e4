package test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The station codes last matched in the From and To search fields, and a plain GET of a page.
 */
public class SearchState {
    /**
     * Static, so the last match lasts for the life of the process and is shared by every screen.
     */
    public static String source;
    public static String destination;
    /** The codes matched in the live-station boxes. */
    public static String srcCode;
    public static String destCode;

    /**
     * Reads the page at url with the given User-Agent and returns its body as UTF-8 text.
     * followRedirects decides whether HTTP redirects are followed.
     */
    public static String fetch(String url, String userAgent, boolean followRedirects) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // With false, a 3xx reply is not followed. Its code is below 400, so its body is
            // returned.
            connection.setInstanceFollowRedirects(followRedirects);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            // This call sends the request, and codes of 400 and up fail before any body is read.
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The bytes are decoded once at the end, so a multibyte character split across two
            // reads stays whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Like kotlinx.coroutines' systemProp: the int system property, or the default
     * when unset; mask bit 4 means "no minimum given" (1) and bit 8 "no maximum given"
     * (Integer.MAX_VALUE). A value outside the range fails.
     */
    public static int readIntProperty(String name, int defaultValue, int min, int max, int mask) {
        // The mask replaces the bounds passed in: mask 12 gives 1..Integer.MAX_VALUE whatever min
        // and max were.
        if ((mask & 4) != 0) min = 1;
        if ((mask & 8) != 0) max = Integer.MAX_VALUE;
        String value = System.getProperty(name);
        // An unset property returns the default without the range check.
        if (value == null) return defaultValue;
        int parsed;
        try {
            parsed = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'");
        }
        return parsed;
    }
}
