// Stand-in for jsoup's TextNode under the names test.HtmlElement uses (getWholeText, lastCharIsWhitespace);
// see TextItem.
package test;

public class TextualNode extends TextItem {
    public TextualNode(String text) {
        super(text);
    }

    public String getWholeText() {
        return wholeText();
    }

    public static boolean lastCharIsWhitespace(StringBuilder builder) {
        return endsWithSpace(builder);
    }
}
