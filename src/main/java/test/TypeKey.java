package test;

/**
 * Pairs a type with its qualifier.
 *
 * <p>An instance of TypeKey is always immutable.
 */
public final class TypeKey {
    public final Class qualifier;
    public final Class type;

    public TypeKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    /**
     * Creates a TypeKey for an unqualified type.
     **/
    public static TypeKey of(Class type) {
        return new TypeKey(Unqualified.class, type);
    }

    @Override
    public boolean equals(Object that) {
        return this == that || that != null && TypeKey.class == that.getClass()
                && type.equals(((TypeKey) that).type) && qualifier.equals(((TypeKey) that).qualifier);
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + qualifier.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String name = qualifier == Unqualified.class ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
        return name;
    }
}
