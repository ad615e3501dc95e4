/*
 * Reads a Character from a ValueContext. A null token yields null, and any string must be exactly
 * one character long or a WrappedFailure names the text and its location.
 */
package test;

public final class CharacterTypeAdapter extends ValueFactory {
    public CharacterTypeAdapter() {
    }

    @Override
    public final Object read(ValueContext valueContext) {
        Character chr;
        // token 9 marks a null value
        if (valueContext.peekToken() == 9) {
            valueContext.skipNull();
            chr = null;
        } else {
            String text = valueContext.readString();
            // Empty or longer strings such as "ab" are rejected, not truncated.
            if (text.length() != 1) {
                StringBuilder sb = new StringBuilder("Expecting character, got: ");
                sb.append(text);
                sb.append("; at ");
                sb.append(valueContext.describeLocation(true));
                throw new WrappedFailure(sb.toString());
            }
            chr = Character.valueOf(text.charAt(0));
        }
        return chr;
    }
}
