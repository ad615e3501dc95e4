// Stand-in for arch-core SafeIterableMap: a linked list of nodes starting at mStart.
package test;

public class LinkedNodeList {
    public Node2 mStart;
}
