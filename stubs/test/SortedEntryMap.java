// Stand-in for protobuf-lite's SmallSortedMap as its entries (test.MapEntry) use it: changes are refused once it
// is made immutable.
package test;

public class SortedEntryMap {
    public boolean immutable;

    public void makeImmutable() {
        immutable = true;
    }

    public void ensureMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }
}
