/*
 * Iterates one of three sources chosen by mode: the characters of a Text, the character positions
 * of a Text, or the items of a NodeCollection, all advancing one index.
 */
package test;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MixedIterator implements Iterator {
    public int index;
    public final int mode;
    public final Object source;

    public MixedIterator(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        switch(mode) {
            case 0:
                // Modes 0 and 1 both stop at the text length. So for "ab", mode 0 yields Text "a"
                // and "b", and mode 1 yields Text "0" and "1".
                return index < ((Text)source).value.length();
            case 1:
                return index < ((Text)source).value.length();
            default:
                return index < ((NodeCollection)source).size();
        }
    }

    @Override
    public final Object next() {
        switch(mode) {
            case 0:
                if(index >= ((Text)source).value.length()) {
                    throw new NoSuchElementException();
                }

                return new Text(String.valueOf(((Text)source).value.charAt(index++)));
            case 1:
                if(index >= ((Text)source).value.length()) {
                    throw new NoSuchElementException();
                }

                return new Text(String.valueOf(index++));
            default:
                // Any mode other than 0 or 1 treats the source as a NodeCollection, and the
                // exception reports the failing index.
                if(index >= ((NodeCollection)source).size()) {
                    throw new NoSuchElementException(KeyBuilder.concat(index, "Out of bounds index: "));
                }

                return ((NodeCollection)source).get(index++);
        }
    }
}
