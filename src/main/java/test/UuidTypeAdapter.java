/*
 * Reads a UUID from a ValueContext: a null token is consumed and gives null, and otherwise the
 * next string is parsed.
 */
package test;

import java.util.UUID;

public final class UuidTypeAdapter extends ValueReader {
    @Override
    public final Object read(ValueContext context) {
        // 9 marks a null value
        if (context.peekKind() == 9) {
            context.nextNull();
            return null;
        }
        String content = context.nextString();
        try {
            return UUID.fromString(content);
        } catch (IllegalArgumentException ex) {
            // A malformed string is rethrown with its text and the reader's current path, and the
            // parse exception is kept as the cause.
            throw new WrappedFailure("Failed parsing '" + content + "' as UUID; at path " + context.getPath(true), ex);
        }
    }
}
