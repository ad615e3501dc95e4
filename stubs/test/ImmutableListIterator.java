// Stand-in for Guava's ImmutableList iterator (AbstractIndexedListIterator): a read-only list iterator over
// get(i) of a list.
package test;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public class ImmutableListIterator implements ListIterator {
    public final ImmutableListBase list;
    public int position;

    public ImmutableListIterator(ImmutableListBase list, int position) {
        // Unlike Guava, which rejects a start outside 0..size with IndexOutOfBoundsException, the
        // start position here is taken unchecked.
        this.list = list;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
