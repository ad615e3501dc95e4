// Stand-in for Guava's ImmutableList.SubList: a read-only view of length elements of a list from offset on.
package test;

public class SubListView extends ImmutableListBase {
    public final ImmutableListBase list;
    public final int offset;
    public final int length;

    public SubListView(ImmutableListBase list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        Helpers.checkElementIndex(index, length);
        return list.get(index + offset);
    }

    @Override
    public int size() {
        return length;
    }
}
