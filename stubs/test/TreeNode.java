// Stand-in for jsoup's Node (org.jsoup.nodes.Node) under the name jsoup's text visitor in test.TypedHolder uses:
// the root of the node tree types (see Node); parentNode is the parent, siblingIndex the place in it.
package test;

public abstract class TreeNode {
    public Node parentNode;
    public int siblingIndex;

    public abstract TreeNode parent();
}
