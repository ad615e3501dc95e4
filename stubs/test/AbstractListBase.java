// Stand-in for protobuf-lite's AbstractProtobufList under the name test.IndexedList extends; see AbstractList2.
package test;

public abstract class AbstractListBase extends AbstractList2 {
}
