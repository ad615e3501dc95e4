// Stand-in for protobuf-lite's LazyStringList: a string list with a read-only view and its underlying elements.
package test;

import java.util.List;

public interface StringList extends List {
    StringList asReadOnly();

    void sort(Ordering comparator);

    List unwrap();

    Object removeAt(int index);
}
