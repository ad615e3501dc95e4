// Stand-in for jsoup's DataNode (script or style content), which test.HtmlElement's text gathering reads through
// getContent().
package test;

import java.io.IOException;

public class DocumentType extends Node {
    public final String content;

    public DocumentType(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String nodeName() {
        return "#data";
    }

    @Override
    public void outerHtmlHead(Appendable appendable, int depth, OutputSettings outputSettings) throws IOException {
        appendable.append(content);
    }
}
