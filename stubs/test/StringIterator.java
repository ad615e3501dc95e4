// Stand-in for the read-only iterator of protobuf-lite's UnmodifiableLazyStringList; see StringListIterator.
package test;

public class StringIterator extends StringListIterator {
    public StringIterator(UnmodifiableStringList list) {
        super(list, 0);
    }
}
