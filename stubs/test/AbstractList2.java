// Stand-in for protobuf-lite's AbstractProtobufList: isMutable says whether the list may still change, and
// ensureIsMutable() refuses changes once it is false.
package test;

import java.util.AbstractList;

public abstract class AbstractList2 extends AbstractList implements ReadOnlyIndexedList {
    public boolean isMutable = true;

    public final void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final void makeImmutable() {
        isMutable = false;
    }
}
