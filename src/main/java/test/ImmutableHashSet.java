/*
 * Keeps an immutable set as a dense element array plus a hash table searched by linear probing.
 * `contains` starts at the object's hash, masked by `hashMask`, and walks forward until it finds
 * the object or an empty slot. `size`, array copying and iteration read only the first `size`
 * entries of `elements`. The hash code is computed by the caller and passed in. The list view used
 * by `iterator` is built on first use and cached in `asList`.
 */
package test;

import java.util.Iterator;

public final class ImmutableHashSet extends ImmutableSetBase {

    public static final Object[] EMPTY_ARRAY = new Object[0];
    public final transient Object[] hashTable;
    public final transient Object[] elements;
    public final transient int size;

    /**
     * The arrays are stored as given. `hashMask` must keep every masked index below
     * `hashTable.length`, and the table needs at least one null slot so that probing for an absent
     * object ends.
     */
    public ImmutableHashSet(int hashCode, int hashMask, int size, Object[] elements, Object[] hashTable) {
        this.elements = elements;
        this.hashCodeValue = hashCode;
        this.hashTable = hashTable;
        this.hashMask = hashMask;
        this.size = size;
    }

    public static final ImmutableHashSet EMPTY =
            new ImmutableHashSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient int hashMask;
    public final transient int hashCodeValue;

    @Override
    public final int copyIntoArray(Object[] dst) {
        // `dst` must have room for `size` entries; only that prefix of `elements` is copied.
        System.arraycopy(elements, 0, dst, 0, size);
        return size;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final int internalArrayEnd() {
        return size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean contains(Object object) {
        // Cheap rejection
        if (object == null) return false;

        // An empty table holds nothing
        if (hashTable.length == 0) {
            return false;
        }
        int index = Checks.hash(object);
        while (true) {
            // Masking on every step wraps the probe around the table: with a mask of 7, index 8
            // becomes 0.
            index &= hashMask;
            Object candidate = hashTable[index];
            if (candidate == null) {
                return false;
            } else if (candidate.equals(object)) {
                return true;
            }
            index++;
        }
    }

    @Override
    public final int hashCode() {
        return hashCodeValue;
    }

    @Override
    public final Iterator iterator() {
        ImmutableListBase list = this.asList;
        if (list == null) {
            list = createAsList();
            this.asList = list;
        }
        return list.listIterator(0);
    }

    public final ImmutableListBase createAsList() {
        return ImmutableListBase.fromArray(size, elements);
    }

    @Override
    public final int size() {
        return size;
    }
}
