/*
 * Reads a value as text: kind 8 is read as a boolean and turned into text, kind 9 consumes a null,
 * and anything else uses nextString.
 */
package test;

public final class StringTypeAdapter extends ValueFactory {

    @Override // test.ValueFactory
    public final Object read(ValueContext reader) {
        int kind = reader.peek();
        if (kind != 9) {
            return kind == 8 ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
        }
        reader.nextNull();
        return null;
    }
}
