// Stand-in for arch-core SafeIterableMap.SupportRemove: an iterator told when a node is removed under it.
package test;

public abstract class ListIteratorBase {
    public abstract void supportRemove(Node2 node);
}
