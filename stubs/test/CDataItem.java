// Stand-in for jsoup's CDataNode: text kept as written, never normalised.
package test;

import java.io.IOException;

public class CDataItem extends TextualNode {
    public CDataItem(String text) {
        super(text);
    }

    @Override
    public String nodeName() {
        return "#cdata";
    }

    @Override
    public void outerHtmlHead(Appendable appendable, int depth, OutputSettings outputSettings) throws IOException {
        appendable.append("<![CDATA[").append(text).append("]]>");
    }
}
