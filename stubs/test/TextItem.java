// Stand-in for jsoup's TextNode as jsoup's text visitor in test.TypedHolder names it: a run of text.
package test;

import java.io.IOException;

public class TextItem extends Node {
    public final String text;

    public TextItem(String text) {
        this.text = text;
    }

    public String wholeText() {
        return text;
    }

    public static boolean endsWithSpace(StringBuilder builder) {
        return builder.length() != 0 && builder.charAt(builder.length() - 1) == ' ';
    }

    @Override
    public String nodeName() {
        return "#text";
    }

    @Override
    public void outerHtmlHead(Appendable appendable, int depth, OutputSettings outputSettings) throws IOException {
        // Only &, < and > are escaped; jsoup also escapes no-break space.
        appendable.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    }
}
