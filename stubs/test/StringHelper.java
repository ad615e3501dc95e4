// Stand-in for the Kotlin string-building helper that jsoup's evaluators use in toString().
package test;

public final class StringHelper {
    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
