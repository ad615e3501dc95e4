// Stand-in for jsoup's ParseSettings: whether tag names keep their case.
package test;

import java.util.Locale;

public class NamespaceResolver {
    public static final NamespaceResolver htmlDefault = new NamespaceResolver(false);

    public final boolean preserveTagCase;

    public NamespaceResolver(boolean preserveTagCase) {
        this.preserveTagCase = preserveTagCase;
    }

    public String normalizeTag(String name) {
        return preserveTagCase ? name : name.toLowerCase(Locale.ROOT);
    }
}
