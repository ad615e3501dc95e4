// Stand-in for protobuf-lite's UnknownFieldSetLite: the fields a message parsed but does not know, as parallel
// arrays of tags and values; frozen once mutable is false.
package test;

import java.util.Arrays;

public final class UnknownFields {
    public int count;
    public int[] tags;
    public Object[] values;
    public int cachedSize = -1;
    public boolean mutable;

    private UnknownFields(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFields create() {
        return new UnknownFields(0, new int[8], new Object[8], true);
    }

    /** A new set with the fields of first followed by those of second. */
    public static UnknownFields merge(UnknownFields first, UnknownFields second) {
        int count = first.count + second.count;
        int[] tags = Arrays.copyOf(first.tags, count);
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] values = Arrays.copyOf(first.values, count);
        System.arraycopy(second.values, 0, values, first.count, second.count);
        return new UnknownFields(count, tags, values, true);
    }

    public void store(int tag, Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        if (count == tags.length) {
            int length = count < 4 ? 8 : count * 2;
            tags = Arrays.copyOf(tags, length);
            values = Arrays.copyOf(values, length);
        }
        tags[count] = tag;
        values[count] = value;
        count++;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownFields)) {
            return false;
        }
        UnknownFields fields = (UnknownFields) other;
        // Values are matched with Arrays.deepEquals, so array values compare by content;
        // protobuf-lite compares each value with its own equals.
        return count == fields.count
                && Arrays.equals(Arrays.copyOf(tags, count), Arrays.copyOf(fields.tags, count))
                && Arrays.deepEquals(Arrays.copyOf(values, count), Arrays.copyOf(fields.values, count));
    }

    @Override
    public int hashCode() {
        // Likewise deepHashCode here, where protobuf-lite folds in each value's own hashCode.
        return ((527 + count) * 31 + Arrays.hashCode(Arrays.copyOf(tags, count))) * 31
                + Arrays.deepHashCode(Arrays.copyOf(values, count));
    }
}
