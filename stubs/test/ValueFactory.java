// Stand-in for Gson's TypeAdapter (com.google.gson.TypeAdapter): reads one value from a ValueContext. Its pieces
// in test override it as read(..) or, in one case, create(..).
package test;

public abstract class ValueFactory {
    public Object read(ValueContext in) {
        return create(in);
    }

    public Object create(ValueContext in) {
        // Gson's read is abstract; here it throws.
        throw new UnsupportedOperationException(getClass().getName() + " reads no values");
    }
}
