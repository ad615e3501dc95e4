package test;

import java.util.AbstractList;
import java.util.List;

/**
 * A {@link List} whose size and element removal are delegated to the subclass.
 */
public abstract class ComputedList extends AbstractList implements List {

    /**
     * Returns the size of the list.
     */
    public abstract int computeSize();

    /**
     * Removes the element at the given position and returns it.
     */
    public abstract Object removeAt(int position);

    /**
     * Final, so subclasses supply removal only through removeAt.
     */
    @Override
    public final Object remove(int location) {
        return removeAt(location);
    }

    /**
     * Final; every size query, including iteration bounds, comes from computeSize.
     */
    @Override
    public final int size() {
        return computeSize();
    }

}
