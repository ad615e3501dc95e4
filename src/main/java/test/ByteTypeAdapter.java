/*
 * Reads a byte from a JSON-style reader, turning a null token into null and rejecting numbers
 * outside the accepted range.
 */
package test;

public final class ByteTypeAdapter extends ValueFactory {
    @Override
    public final Object read(ValueContext jsonReader) {
        if (jsonReader.peekType() == 9) {
            jsonReader.readNull();
            return null;
        }
        try {
            int value = jsonReader.readInt();
            // Accepts -128 through 255, and the cast wraps the upper part, so 200 becomes -56.
            // Parse failures from readInt are rethrown wrapped.
            if (value <= 255 && value >= -128) {
                return (byte) value;
            }
            throw new WrappedFailure(StringUtils.surround(value, "Lossy conversion from ", " to byte; at path ") + jsonReader.getPath(true));
        } catch (NumberFormatException e) {
            throw new WrappedFailure(e);
        }
    }
}
