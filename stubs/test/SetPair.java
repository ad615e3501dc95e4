// Stand-in for Guava's Sets.union view (Sets.SetView): the two sets whose union test.FilteredChainIterator walks.
package test;

import java.util.Set;

public class SetPair {
    public final Set left;
    public final Set right;

    public SetPair(Set left, Set right) {
        this.left = left;
        this.right = right;
    }
}
