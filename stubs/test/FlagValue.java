// Stand-in for Play services phenotype's PhenotypeFlag: a named flag whose value is its default while no override is delivered.
package test;

public class FlagValue {

    public final String name;
    public final Object defaultValue;

    public FlagValue(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public final Object get() {
        return defaultValue;
    }

    public final Object getValue() {
        return defaultValue;
    }
}
