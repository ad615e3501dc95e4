package test;

import java.util.Comparator;
import java.util.List;

/** Kind 1: orders class codes as they stand in order; codes not in it come last. */
public final class ClassOrderComparator implements Comparator {
    public final int kind;
    public final List order;

    public ClassOrderComparator(int kind, List order) {
        this.kind = kind;
        this.order = order;
    }

    public final int rank(Object code) {
        int index = order.indexOf(code);
        // Unknown codes rank at order.size(), after every listed code and tied with each other.
        // With order [A, B], X sorts after B.
        return index == -1 ? order.size() : index;
    }

    @Override
    public final int compare(Object a, Object b) {
        return Integer.compare(rank(a), rank(b));
    }
}
