// Stand-in for OkHttp's MediaType.Companion.get(String) (toMediaType): parses "type/subtype; charset=...".
package test;

public final class MediaTypeParser {
    public static final MediaTypeParserCompanion companion = new MediaTypeParserCompanion();

    public static MediaType parse(String string) {
        String[] parts = string.split(";");
        String type = parts[0].trim();
        int slash = type.indexOf('/');
        if (slash <= 0 || slash == type.length() - 1) {
            throw new IllegalArgumentException("No subtype found for: \"" + string + '"');
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String[] parameter = parts[i].trim().split("=", 2);
            // Later charsets overwrite earlier ones here, whereas OkHttp throws on differing
            // charsets or malformed parameters.
            if (parameter.length == 2 && parameter[0].trim().equalsIgnoreCase("charset")) {
                charset = parameter[1].trim().replace("\"", "").replace("'", "");
            }
        }
        return new MediaType(string, charset);
    }
}
