// Stand-in for jsoup's Comment node.
package test;

import java.io.IOException;

public class Comment extends Node {
    public final String data;

    public Comment(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String nodeName() {
        return "#comment";
    }

    @Override
    public void outerHtmlHead(Appendable appendable, int depth, OutputSettings outputSettings) throws IOException {
        // Ignores depth and outputSettings and never indents, unlike jsoup, which may indent
        // comments when pretty-printing.
        appendable.append("<!--").append(data).append("-->");
    }
}
