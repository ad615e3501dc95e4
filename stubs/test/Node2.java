// Stand-in for arch-core SafeIterableMap.Entry: a node linked to its neighbours.
package test;

public class Node2 {
    public Node2 mNext;
    public Node2 mPrevious;
}
