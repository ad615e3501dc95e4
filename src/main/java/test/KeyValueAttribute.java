/*
 * Base for attribute evaluators holding a normalized key and a value stripped of one pair of
 * matching surrounding quotes.
 */
package test;

public abstract class KeyValueAttribute extends Evaluator {
    public final String key;
    public final String value;

    public KeyValueAttribute(String key, String value, boolean normalizeValue) {
        Validation.notEmpty(key);
        Validation.notEmpty(value);
        this.key = LogWriter.normalize(key);
        boolean quoted = value.startsWith("'") && value.endsWith("'") || value.startsWith("\"") && value.endsWith("\"");
        if(quoted) {
            value = value.substring(1, value.length() - 1);
        }

        // When normalizeValue is false, a quoted value such as 'Foo', which becomes Foo, goes
        // through lowerCase. Unquoted values, and every value when normalizeValue is true, go
        // through normalize.
        this.value = normalizeValue ? LogWriter.normalize(value) : quoted ? LogWriter.lowerCase(value) : LogWriter.normalize(value);
    }
}
