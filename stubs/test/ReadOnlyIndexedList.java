// Stand-in for protobuf-lite's Internal.ProtobufList: a list that gives a mutable copy with a new capacity.
package test;

import java.util.List;
import java.util.RandomAccess;

public interface ReadOnlyIndexedList extends List, RandomAccess {
    ReadOnlyIndexedList from(int capacity);
}
