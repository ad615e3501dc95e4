// Stand-in for jsoup's Node (org.jsoup.nodes.Node) as test.HtmlElement (jsoup's Element) extends it. The defaults
// here are those of a leaf node: no children, attributes made on demand, the parent's base URI.
package test;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public abstract class Node extends TreeNode implements Cloneable {
    public static final List EMPTY_NODES = Collections.emptyList();

    private Attributes leafAttributes;

    public abstract String nodeName();

    public Attributes attributesOrCreate() {
        if (leafAttributes == null) {
            leafAttributes = new Attributes();
        }
        return leafAttributes;
    }

    public boolean hasAttributes() {
        return leafAttributes != null;
    }

    public boolean hasAttr(String key) {
        return hasAttributes() && attributesOrCreate().indexOfKey(key) != -1;
    }

    /** The attribute's value, or "" when there is none. */
    public String attr(String key) {
        return hasAttr(key) ? attributesOrCreate().get(key) : "";
    }

    public List childNodesList() {
        return EMPTY_NODES;
    }

    public int childNodeSize() {
        return 0;
    }

    public Node emptyChildren() {
        return this;
    }

    public String baseUri() {
        return parentNode != null ? parentNode.baseUri() : "";
    }

    public void outerHtmlHead(Appendable appendable, int depth, OutputSettings outputSettings) throws IOException {
    }

    public void outerHtmlTail(Appendable appendable, int depth, OutputSettings outputSettings) throws IOException {
    }

    @Override
    public Node parent() {
        return parentNode;
    }

    public Node root() {
        Node node = this;
        while (node.parentNode != null) {
            node = node.parentNode;
        }
        return node;
    }

    /** Detaches child from this node and renumbers the children after it. */
    public void removeChild(Node child) {
        // No check that child belongs to this node, unlike jsoup, which requires it and renumbers
        // only from its index.
        List children = childNodesList();
        children.remove(child);
        child.parentNode = null;
        for (int i = 0; i < children.size(); i++) {
            ((Node) children.get(i)).siblingIndex = i;
        }
    }

    /** A copy of this node alone: no parent, and children and attributes shared until the caller replaces them. */
    public Node cloneNode() {
        try {
            Node clone = (Node) super.clone();
            clone.parentNode = null;
            clone.siblingIndex = 0;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public Node deepCopy(Node parent) {
        Node clone = cloneNode();
        clone.parentNode = parent;
        clone.siblingIndex = parent == null ? 0 : siblingIndex;
        return clone;
    }

    @Override
    public Object clone() {
        // Shallow copy here; jsoup's clone copies the whole subtree.
        return cloneNode();
    }

    /** A new line and depth times the indent amount of spaces. */
    public static void indent(Appendable appendable, int depth, OutputSettings outputSettings) throws IOException {
        appendable.append('\n');
        for (int i = 0; i < depth * outputSettings.indentAmount; i++) {
            appendable.append(' ');
        }
    }
}
