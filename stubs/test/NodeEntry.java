// Stand-in for a kotlinx.coroutines linked-list node entry (three linked references).
package test;

public class NodeEntry {

    public final Object value;
    public final Object next;
    public final Object prev;

    public NodeEntry(Object value, Object next, Object prev) {
        this.value = value;
        this.next = next;
        this.prev = prev;
    }
}
