package test;

/**
 * Holds one string and takes its equality, hash code and text from it, so wrappers of equal
 * strings work interchangeably as keys.
 */
public final class ValueWrapper {
    public final String value;

    public ValueWrapper(final String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof ValueWrapper && HashUtils.equal(this.value, ((ValueWrapper)o).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
