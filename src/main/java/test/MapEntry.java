/*
 * Mutable key-value entry of a SortedEntryMap, ordered by its Comparable key. equals and hashCode
 * follow the Map.Entry contract, so an entry matches any Map.Entry with an equal key and value.
 * setValue calls the owning map's ensureMutable before writing.
 */
package test;

import java.util.Map;

public final class MapEntry implements Map.Entry, Comparable {
    public final Comparable key;
    public Object value;
    public final SortedEntryMap owner;

    public MapEntry(SortedEntryMap owner, Map.Entry entry) {
        // Copies key and value out of another entry. The key must be Comparable, or the cast
        // throws ClassCastException.
        this(owner, (Comparable) entry.getKey(), entry.getValue());
    }

    public MapEntry(SortedEntryMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    public final Comparable getComparableKey() {
        return this.key;
    }

    @Override
    public final int compareTo(Object other) {
        // Orders by key only, so two entries with equal keys compare as 0 even if their values
        // differ. The argument must be a MapEntry.
        return this.key.compareTo(((MapEntry) other).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Comparable thisKey = this.key;
        Object key = entry.getKey();
        if (!(thisKey == null ? key == null : thisKey.equals(key))) {
            return false;
        }
        Object thisValue = this.value;
        Object value = entry.getValue();
        return (thisValue == null ? value == null : thisValue.equals(value));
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
        Comparable thisKey = this.key;
        int hashCode = thisKey == null ? 0 : thisKey.hashCode();
        Object thisValue = this.value;
        // XOR of the key and value hashes, with null counting as 0, as Map.Entry requires. For
        // example, a null key and a null value give 0.
        return (thisValue != null ? thisValue.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final Object setValue(Object value) {
        // Runs before the write, so if ensureMutable throws, the old value stays in place.
        this.owner.ensureMutable();
        Object previous = this.value;
        this.value = value;
        return previous;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
