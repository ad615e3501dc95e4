// Stand-in for jsoup's Parser as test.StreamUtils.parserOf hands it out: the settings it parses with.
package test;

public class TreeParser {
    public static final TreeParser html = new TreeParser(NamespaceResolver.htmlDefault);

    public final Object settings;

    public TreeParser(NamespaceResolver settings) {
        this.settings = settings;
    }
}
