/*
 * Reads one value from a ValueContext, consuming a null token through nextNull or else boxing
 * nextDouble into a Double.
 */
package test;

/**
 * 读取可为空的 Double 值。
 */
public final class NullableDoubleAdapter extends ValueFactory {
    @Override
    public final Object read(ValueContext reader) {
        Double value;
        int peek = reader.peek();
        // 9 代表空值
        if (peek == 9) {
            reader.nextNull();
            value = null;
        } else {
            value = Double.valueOf(reader.nextDouble());
        }
        return value;
    }
}
