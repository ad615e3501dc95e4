// Stand-in for the unknown library's indexed collection that test.MixedIterator walks.
package test;

public interface NodeCollection {
    int size();

    Object get(int index);
}
