// Stand-in for AndroidX core-ktx's ViewGroup.children iterator.
package test;

import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ViewIterator implements Iterator<Object> {

    public final ViewGroup group;
    private int index;

    public ViewIterator(ViewGroup group) {
        this.group = group;
    }

    @Override
    public boolean hasNext() {
        return index < group.getChildCount();
    }

    @Override
    public Object next() {
        // Throws NoSuchElementException past the end; core-ktx throws IndexOutOfBoundsException.
        if (!hasNext()) throw new NoSuchElementException();
        return group.getChildAt(index++);
    }

    @Override
    public void remove() {
        group.removeViewAt(--index);
    }
}
