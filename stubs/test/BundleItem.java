// Stand-in for Firebase Analytics' event-parameter proto message: a name with one double, float, long, string or nested value.
package test;

public class BundleItem {

    public final String name;
    public final Object value;

    public BundleItem(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final boolean hasDoubleValue() {
        return value instanceof Double;
    }

    /**
     * Each numeric getter here throws when its value is absent, unlike protobuf getters, which
     * give the default zero.
     */
    public final double getDoubleValue() {
        return (Double) value;
    }

    public final boolean hasFloatValue() {
        return value instanceof Float;
    }

    public final float getFloatValue() {
        return (Float) value;
    }

    public final boolean hasLongValue() {
        return value instanceof Long;
    }

    public final long getLongValue() {
        return (Long) value;
    }

    public final boolean hasStringValue() {
        return value instanceof String;
    }

    public final String getStringValue() {
        return (String) value;
    }

    public final ProtoList getNestedValues() {
        return value instanceof ProtoList ? (ProtoList) value : new ProtoList();
    }
}
