/*
 * A transformer with two shared single-argument instances. Kind 0 formats a map entry as an
 * indented "key = value" line, using the value field of the entry's wrapped key. Any other kind
 * null-checks a string and returns it unchanged.
 */
package test;

import java.util.Map;

public final class LineFormatter extends BaseLambda implements Transformer {
    public static final LineFormatter ENTRY_FORMATTER = new LineFormatter(1, 0);
    public static final LineFormatter LINE_FORMATTER = new LineFormatter(1, 1);
    public final int kind;

    public LineFormatter(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override // test.Transformer
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) value;
                NullChecks.checkNotNull("entry", entry);
                // A key wrapping "speed" with the value 5 gives "  speed = 5".
                return "  " + ((ValueWrapper) entry.getKey()).value + " = " + entry.getValue();
            default:
                String line = (String) value;
                NullChecks.checkNotNull("line", line);
                return line;
        }
    }
}
