// Stand-in for jsoup's Element as jsoup's text visitor in test.TypedHolder names it (the full one is
// test.HtmlElement): an element with its tag.
package test;

public class ElementNode extends Node {
    public final TagInfo tag;

    public ElementNode(TagInfo tag) {
        this.tag = tag;
    }

    public static boolean preservesWhitespace(Node node) {
        return HtmlElement.isPreserveWhitespace(node);
    }

    @Override
    public String nodeName() {
        return tag.name;
    }
}
