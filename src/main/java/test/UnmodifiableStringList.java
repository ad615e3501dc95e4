/*
 * Read-only view over another StringList. Reads, size and unwrap pass straight to the delegate,
 * while sort and removeAt throw UnsupportedOperationException, as do the add and set inherited
 * from AbstractList. Because only a reference is stored, changes made through the delegate show
 * through.
 */
package test;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList
extends AbstractList
implements StringList,
RandomAccess {
    public final StringList delegate;

    public UnmodifiableStringList(StringList list) {
        this.delegate = list;
    }

    @Override
    public Object get(int index) {
        // If the delegate holds an element that is not a String, this cast throws
        // ClassCastException.
        return (String)this.delegate.get(index);
    }

    @Override
    public Iterator iterator() {
        return new StringIterator(this);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new StringListIterator(this, index);
    }

    @Override
    public StringList asReadOnly() {
        // The list is already read-only, so it returns itself instead of wrapping again.
        return this;
    }

    @Override
    public void sort(Ordering comparator) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List unwrap() {
        return this.delegate.unwrap();
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public Object removeAt(int index) {
        // Removal would change the delegate, so it is refused.
        throw new UnsupportedOperationException();
    }
}
