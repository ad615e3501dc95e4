package test;

import java.util.Map;

/**
 * Entry of a sorted map, ordered by key, whose value changes are checked by its owner map.
 */
public final class MapEntry implements Map.Entry, Comparable {
    public final Comparable key;
    public Object value;
    public final SortedEntryMap owner;

    public MapEntry(SortedEntryMap mapFieldLite, Map.Entry entry) {
        this(mapFieldLite, (Comparable) entry.getKey(), entry.getValue());
    }

    public MapEntry(SortedEntryMap mapFieldLite, Comparable comparable, Object obj) {
        this.owner = mapFieldLite;
        this.key = comparable;
        this.value = obj;
    }

    public final Comparable getComparableKey() {
        return this.key;
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException for anything not a MapEntry, and fails on a null key.
        return this.key.compareTo(((MapEntry) obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any Map.Entry with equal key and value, per the Map.Entry contract.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Comparable comparable = this.key;
        Object key = entry.getKey();
        if (!(comparable == null ? key == null : comparable.equals(key))) {
            return false;
        }
        Object v = this.value;
        Object value = entry.getValue();
        return (v == null ? value == null : v.equals(value));
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.key;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        // Key hash xor value hash, as Map.Entry requires, so equal entries hash alike.
        return (obj != null ? obj.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final Object setValue(Object obj) {
        // Checked first, so an immutable owner rejects the change before the value is replaced.
        this.owner.ensureMutable();
        Object v = this.value;
        this.value = obj;
        return v;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
