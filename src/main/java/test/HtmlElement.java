/*
 * Implements an element node of an HTML tree: a tag, attributes created on demand, and a child
 * list that starts as the shared Node.EMPTY_NODES and is replaced by an owned ChildList on the
 * first write. Walks up parentNode drive the base URI lookup, the whitespace-preservation check
 * and root search. Text is gathered either depth-first (getText) or from direct children only
 * (ownText). Serialization is split into outerHtmlHead and outerHtmlTail, which must agree on
 * which childless tags get no closing tag. The element-only child list is cached weakly and
 * rebuilt once it has been collected.
 */
package test;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class HtmlElement
        extends Node {
    public static final List EMPTY_CHILDREN = Collections.emptyList();
    public static final String BASE_URI_KEY;
    public WeakReference childrenCache;
    public List childNodes;
    public Attributes attributes;
    public final Tag4 tag;

    static {
        Pattern.compile("\\s+");
        BASE_URI_KEY = "/baseUri";
    }

    /**
     * Children start as the shared empty list. A non-null baseUri is stored as an attribute, which
     * forces the Attributes object to exist.
     */
    public HtmlElement(Tag4 tag, String baseUri, Attributes attributes) {
        Validation.notNull(tag);
        this.childNodes = Node.EMPTY_NODES;
        this.attributes = attributes;
        this.tag = tag;
        if (baseUri != null)
            this.setBaseUri(baseUri);
    }

    // Checks the node and up to five of its ancestors for a whitespace-preserving tag.
    public static boolean isPreserveWhitespace(Node node) {
        if (node instanceof HtmlElement) {
            HtmlElement htmlElement = (HtmlElement) node;
            int depth = 0;
            do {
                if (htmlElement.tag.preserveWhitespace)
                    return true;
                htmlElement = (HtmlElement) htmlElement.parentNode;
            } while (++depth < 6 && htmlElement != null);
            return false;
        }
        return false;
    }

    @Override
    public final Attributes attributesOrCreate() {
        if (this.attributes == null)
            this.attributes = new Attributes();
        return this.attributes;
    }

    @Override
    public final List childNodesList() {
        // The shared EMPTY_NODES instance must not be written to, so the first caller that needs a
        // mutable list gets a ChildList owned by this element.
        if (this.childNodes == Node.EMPTY_NODES)
            this.childNodes = new ChildList(this, 4);
        return this.childNodes;
    }

    @Override
    public final int childNodeSize() {
        return this.childNodes.size();
    }

    public final List childElements() {
        // With no child nodes, the shared EMPTY_CHILDREN list is returned and nothing is cached.
        if (this.childNodes.size() == 0) {
            return EMPTY_CHILDREN;
        }
        // The weak cache is reused until the garbage collector clears it. The rebuilt list keeps
        // only HtmlElement children in document order, e.g. [text, <b>, comment, <i>] gives [<b>,
        // <i>].
        if (this.childrenCache != null) {
            List list = (List) this.childrenCache.get();
            if (list != null)
                return list;
        }
        int n = this.childNodes.size();
        ArrayList arrayList = new ArrayList(n);
        for (int i = 0; i < n; ++i) {
            Node node = (Node) this.childNodes.get(i);
            if (!(node instanceof HtmlElement))
                continue;
            arrayList.add((HtmlElement) node);
        }
        this.childrenCache = new WeakReference(arrayList);
        return arrayList;
    }

    public final Elements elementsCollection() {
        return new Elements(this.childElements());
    }

    @Override
    public Node cloneNode() {
        return this.shallowCopy();
    }

    @Override
    public final Node deepCopy(Node node) {
        HtmlElement htmlElement = (HtmlElement) super.deepCopy(node);
        // Attributes are cloned so the copy and the original do not share one attribute set; a
        // null set stays null.
        htmlElement.attributes = this.attributes != null ? this.attributes.clone() : null;
        // A fresh ChildList owned by the copy replaces the inherited reference. It is sized to
        // this element's child count and filled from this element's children.
        htmlElement.childNodes = new ChildList(htmlElement, this.childNodes.size());
        htmlElement.childNodes.addAll(this.childNodes);
        return htmlElement;
    }

    public HtmlElement shallowCopy() {
        return (HtmlElement) super.cloneNode();
    }

    @Override
    public final Node emptyChildren() {
        this.childNodes.clear();
        return this;
    }

    public final String getText() {
        // Appends comment data, doctype content, text and nested element text depth-first, with no
        // separators and no whitespace normalization. Other node types add nothing.
        StringBuilder stringBuilder = StringUtil.borrowBuilder();
        for (Node node : (List<Node>) this.childNodes) {
            if (node instanceof Comment) {
                stringBuilder.append(((Comment) node).getData());
                continue;
            }
            if (node instanceof DocumentType) {
                stringBuilder.append(((DocumentType) node).getContent());
                continue;
            }
            if (node instanceof HtmlElement) {
                stringBuilder.append(((HtmlElement) node).getText());
                continue;
            }
            if (node instanceof TextNode) {
                stringBuilder.append(((TextNode) node).getWholeText());
            }
        }
        return StringUtil.releaseBuilder(stringBuilder);
    }

    @Override
    public final boolean hasAttributes() {
        // Returns true as soon as an Attributes object exists, even an empty one created by
        // attributesOrCreate.
        return this.attributes != null;
    }

    public final void setBaseUri(String uri) {
        this.attributesOrCreate().put(BASE_URI_KEY, uri);
    }

    @Override
    public final String baseUri() {
        // Walks from this element up through its parents and returns the first stored base URI
        // value. If no element on the chain has one, it returns the empty string.
        HtmlElement element = this;
        do {
            Attributes attributes;
            if (element == null)
                return "";
            if (element.attributes != null) {
                attributes = element.attributes;
                String key = BASE_URI_KEY;
                if (attributes.indexOfKey(key) != -1)
                    return element.attributes.get(key);
            }
            element = (HtmlElement) element.parentNode;
        } while (true);
    }

    public final int siblingElementIndex() {
        // The index counts only element siblings, so text and comments are skipped: for children
        // [text, <a>, <b>] the <b> element gets 1. With no parent, or if this element is not
        // found, the result is 0.
        HtmlElement parent = (HtmlElement) this.parentNode;
        int index = 0;
        if (parent == null) {
            return 0;
        }
        List list = parent.childElements();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i) == this) {
                index = i;
                break;
            }
        }
        return index;
    }

    public final String ownText() {
        StringBuilder builder = StringUtil.borrowBuilder();
        // Only direct children are read, so text inside nested elements is not included.
        for (int i = 0; i < this.childNodes.size(); i++) {
            Node node = (Node) this.childNodes.get(i);
            if (node instanceof TextualNode) {
                TextualNode textNode = (TextualNode) node;
                String text = textNode.getWholeText();
                // TextNode instances, and text under a whitespace-preserving tag, are appended as
                // is. Other textual nodes go through appendNormalized, which is told whether the
                // builder already ends in whitespace.
                if (!isPreserveWhitespace(textNode.parentNode) && !(textNode instanceof TextNode)) {
                    StringUtil.appendNormalized(builder, text, TextualNode.lastCharIsWhitespace(builder));
                } else {
                    builder.append(text);
                }
            } else if (node instanceof HtmlElement && ((HtmlElement) node).tag.normalName.equals("br") && !TextualNode.lastCharIsWhitespace(builder)) {
                // A <br> child becomes one space, unless the builder already ends in whitespace.
                // The final trim removes leading and trailing spaces.
                builder.append(" ");
            }
        }
        return StringUtil.releaseBuilder(builder).trim();
    }

    @Override
    public String nodeName() {
        return this.tag.name;
    }

    @Override
    public void outerHtmlHead(Appendable appendable, int depth, OutputSettings outputSettings) throws IOException {
        // Indentation is written only when pretty printing is on and either this tag or its parent
        // formats as a block.
        boolean prettyPrint = outputSettings.prettyPrint;
        Tag4 tag = this.tag;
        indentCheck: {
            if (prettyPrint) {
                if (!tag.formatAsBlock) {
                    HtmlElement parent = (HtmlElement) this.parentNode;
                    if (parent == null || !parent.tag.formatAsBlock) {
                        break indentCheck;
                    }
                }
                // An inline tag right after a sibling inside a block parent stays on the same line.
                if (!tag.block && !tag.empty) {
                    Node parentRef = this.parentNode;
                    HtmlElement parent = (HtmlElement) parentRef;
                    if ((parent == null || parent.tag.block) && (parentRef != null && siblingIndex > 0 ? (Node) parentRef.childNodesList().get(siblingIndex - 1) : null) != null) {
                        break indentCheck;
                    }
                }
                // For a StringBuilder, indentation is skipped while the builder is still empty, so
                // the output does not begin with indentation.
                if (appendable instanceof StringBuilder) {
                    if (((StringBuilder) appendable).length() > 0) {
                        Node.indent(appendable, depth, outputSettings);
                    }
                } else {
                    Node.indent(appendable, depth, outputSettings);
                }
            }
        }
        appendable.append('<').append(tag.name);
        Attributes attributes = this.attributes;
        if (attributes != null) {
            attributes.appendHtml(appendable, outputSettings);
        }
        // A childless tag that is empty or self-closing is finished here, and outerHtmlTail writes
        // nothing for it. With syntax 1 an empty tag ends with '>'; otherwise ' />' is written.
        if (this.childNodes.isEmpty()) {
            boolean empty = tag.empty;
            if (empty || tag.selfClosing) {
                if (outputSettings.syntax == 1 && empty) {
                    appendable.append('>');
                    return;
                }
                appendable.append(" />");
                return;
            }
        }
        appendable.append('>');
    }

    @Override
    public void outerHtmlTail(Appendable appendable, int depth, OutputSettings outputSettings) throws IOException {
        // Mirrors the childless empty or self-closing case in outerHtmlHead, which already closed
        // that tag.
        if (this.childNodes.isEmpty()) {
            Tag4 tag = this.tag;
            if (tag.empty || tag.selfClosing) {
                return;
            }
        }
        // The closing tag goes on its own indented line only for a block-formatted tag that has
        // children, and only under pretty printing.
        if (outputSettings.prettyPrint && !this.childNodes.isEmpty() && this.tag.formatAsBlock) {
            Node.indent(appendable, depth, outputSettings);
        }
        appendable.append("</").append(this.tag.name).append('>');
    }

    @Override
    public final Node parent() {
        return (HtmlElement) this.parentNode;
    }

    @Override
    public final Node root() {
        // Follows parentNode to the top of the tree and casts the topmost node to HtmlElement.
        Node node = this;
        while (true) {
            Node parent = node.parentNode;
            if (parent == null)
                return (HtmlElement) node;
            node = parent;
        }
    }

    public final void appendChild(Node node) {
        // The node is first detached from any previous parent, so it is never listed under two
        // parents.
        Node oldParent = node.parentNode;
        if (oldParent != null)
            oldParent.removeChild(node);
        node.parentNode = this;
        // Makes childNodes an owned ChildList before the add, since the shared empty list must not
        // receive nodes.
        this.childNodesList();
        this.childNodes.add(node);
        // siblingIndex is set to the new last position; outerHtmlHead uses it to find the previous
        // sibling.
        node.siblingIndex = this.childNodes.size() - 1;
    }

    public final HtmlElement appendElement(String tagName) {
        // The tag is resolved with the parser settings found for this element. The child's
        // constructor stores this element's resolved base URI, possibly empty, as the child's own
        // attribute.
        HtmlElement htmlElement = new HtmlElement(Tag4.valueOf(tagName, (NamespaceResolver) StreamUtils.parserOf(this).settings), this.baseUri(), null);
        this.appendChild(htmlElement);
        return htmlElement;
    }

    public final HtmlElement previousElementSibling() {
        Node parent = this.parentNode;
        if (parent == null)
            return null;
        List list = ((HtmlElement) parent).childElements();
        int size = list.size();
        int index = 0;
        // Searches only the parent's element children. For the first element, or one that is not
        // found so index stays 0, the result is null.
        for (int i = 0; i < size; ++i) {
            if (list.get(i) == this) {
                index = i;
                break;
            }
        }

        if (index <= 0)
            return null;
        return (HtmlElement) list.get(index - 1);
    }

    public final Elements selectElements(String query) {
        // The query must be non-empty. It is parsed into an Evaluator, and an ElementCollector
        // adds each match found while traversing from this element into the returned Elements.
        Validation.notEmpty(query);
        Evaluator evaluator = QueryParser.parse(query);
        Validation.notNull(evaluator);
        Elements elements = new Elements();
        Checks.traverse(new ElementCollector(this, elements, evaluator), this);
        return elements;
    }

    public final String wholeText() {
        StringBuilder stringBuilder = StringUtil.borrowBuilder();
        // Traverses the subtree with a TypedHolder that writes into the borrowed builder; the
        // result is trimmed.
        Checks.traverse(new TypedHolder(14, stringBuilder), this);
        return StringUtil.releaseBuilder(stringBuilder).trim();
    }

    @Override
    public Object clone() {
        return this.shallowCopy();
    }
}
