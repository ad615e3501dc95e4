// Stand-in for protobuf-lite's AbstractProtobufList: j says whether the list may still change, and b() (its
// ensureIsMutable) refuses changes once it is false.
package test;

import java.util.AbstractList;

public abstract class AbstractList2 extends AbstractList implements ReadOnlyIndexedList {
    public boolean j = true;

    public final void b() {
        if (!j) {
            throw new UnsupportedOperationException();
        }
    }

    public final void makeImmutable() {
        j = false;
    }
}
