// Stand-in for jsoup's NodeVisitor: appendNode is head(node, depth), called on entering a node; appendLineBreak
// is tail(node, depth), called on leaving it (see Checks.traverse).
package test;

public interface TreeVisitor {
    void appendNode(TreeNode node, int depth);

    void appendLineBreak(TreeNode node, int depth);
}
