// Stand-in for Firebase Analytics' audience-filter proto message as CountPredicate reads it (presence, two counts, a nested filter).
package test;

public class ProtoValue {

    public boolean present;
    public int firstCount;
    public int secondCount;
    public ProtoValue nested;
    public boolean active;

    public final boolean isPresent() {
        return present;
    }

    public final int getFirstCount() {
        return firstCount;
    }

    public final int getSecondCount() {
        return secondCount;
    }

    public final boolean hasNested() {
        return nested != null;
    }

    public final ProtoValue getNested() {
        return nested;
    }

    public final boolean isActive() {
        return active;
    }
}
