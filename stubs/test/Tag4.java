// Stand-in for jsoup's Tag (org.jsoup.parser.Tag): a tag name with its formatting traits, from a short table of
// the known HTML tags; any other name is an inline tag.
package test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Tag4 extends TagInfo {
    private static final List<String> BLOCK_TAGS = Arrays.asList("html", "head", "body", "frameset", "script",
            "noscript", "style", "meta", "link", "title", "frame", "noframes", "section", "nav", "aside", "hgroup",
            "header", "footer", "p", "h1", "h2", "h3", "h4", "h5", "h6", "ul", "ol", "pre", "div", "blockquote",
            "hr", "address", "figure", "figcaption", "form", "fieldset", "ins", "del", "dl", "dt", "dd", "li",
            "table", "caption", "thead", "tfoot", "tbody", "colgroup", "col", "tr", "th", "td", "video", "audio",
            "canvas", "details", "menu", "plaintext", "template", "article", "main", "svg", "math", "center");
    private static final List<String> EMPTY_TAGS = Arrays.asList("meta", "link", "base", "frame", "img", "br",
            "wbr", "embed", "hr", "input", "keygen", "col", "command", "device", "area", "basefont", "bgsound",
            "menuitem", "param", "source", "track");
    private static final List<String> INLINE_FORMAT_TAGS = Arrays.asList("title", "a", "p", "h1", "h2", "h3",
            "h4", "h5", "h6", "pre", "address", "li", "th", "td", "script", "style", "ins", "del", "s");
    private static final List<String> PRESERVE_WHITESPACE_TAGS = Arrays.asList("pre", "plaintext", "title",
            "textarea");
    private static final Map<String, Tag4> tags = new HashMap<>();

    public final String normalName;
    public final boolean block;
    public final boolean formatAsBlock;
    public final boolean empty;
    public final boolean selfClosing;
    public final boolean preserveWhitespace;

    public Tag4(String name) {
        this(name, name.toLowerCase(Locale.ROOT));
    }

    private Tag4(String name, String normalName) {
        super(name, BLOCK_TAGS.contains(normalName));
        this.normalName = normalName;
        this.block = isBlock;
        this.formatAsBlock = block && !INLINE_FORMAT_TAGS.contains(normalName);
        this.empty = EMPTY_TAGS.contains(normalName);
        this.selfClosing = empty;
        this.preserveWhitespace = PRESERVE_WHITESPACE_TAGS.contains(normalName);
    }

    public static synchronized Tag4 valueOf(String tagName, NamespaceResolver settings) {
        Validation.notEmpty(tagName);
        String name = settings.normalizeTag(tagName.trim());
        Tag4 tag = tags.get(name);
        if (tag == null) {
            tag = new Tag4(name);
            // Every new name is cached here, unknown ones included; jsoup keeps unknown tags out
            // of its table and builds a fresh one on each call.
            tags.put(name, tag);
        }
        return tag;
    }
}
