// Stand-in for jsoup's CDataNode under the name test.HtmlElement uses; see CDataItem.
package test;

public class TextNode extends CDataItem {
    public TextNode(String text) {
        super(text);
    }
}
