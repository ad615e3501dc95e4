// Stand-in for jsoup's QueryParser, for simple selectors only: "*", "tag", "#id", ".class", "[attr]" and
// "[attr=value]"; anything else is refused as jsoup refuses a query it cannot parse.
package test;

public final class QueryParser {
    public static Evaluator parse(String query) {
        final String q = query.trim();
        if (q.equals("*")) {
            return new Evaluator() {
                @Override
                public boolean matches(HtmlElement root, HtmlElement element) {
                    return true;
                }
            };
        }
        if (q.matches("#[\\w-]+")) {
            // Unlike jsoup, which matches an id case-sensitively, this stub matches #id through
            // attributeEquals, so case and spaces around the id attribute are ignored.
            return attributeEquals("id", q.substring(1));
        }
        if (q.matches("\\.[\\w-]+")) {
            final String className = q.substring(1);
            return new Evaluator() {
                @Override
                public boolean matches(HtmlElement root, HtmlElement element) {
                    for (String name : element.attr("class").trim().split("\\s+")) {
                        if (name.equalsIgnoreCase(className)) {
                            return true;
                        }
                    }
                    return false;
                }
            };
        }
        if (q.matches("\\[[\\w-]+]")) {
            final String key = q.substring(1, q.length() - 1);
            return new Evaluator() {
                @Override
                public boolean matches(HtmlElement root, HtmlElement element) {
                    return element.hasAttr(key);
                }
            };
        }
        if (q.matches("\\[[\\w-]+=[^\\]]*]")) {
            int equals = q.indexOf('=');
            return attributeEquals(q.substring(1, equals), q.substring(equals + 1, q.length() - 1).replaceAll("^[\"']|[\"']$", ""));
        }
        if (q.matches("[\\w:-]+")) {
            return new Evaluator() {
                @Override
                public boolean matches(HtmlElement root, HtmlElement element) {
                    return element.tag.normalName.equalsIgnoreCase(q);
                }
            };
        }
        // jsoup throws Selector.SelectorParseException, an IllegalStateException, for a query it
        // cannot parse; this stub throws IllegalArgumentException.
        throw new IllegalArgumentException("Could not parse query '" + query + "'");
    }

    private static Evaluator attributeEquals(final String key, final String value) {
        return new Evaluator() {
            @Override
            public boolean matches(HtmlElement root, HtmlElement element) {
                return element.hasAttr(key) && value.equalsIgnoreCase(element.attr(key).trim());
            }
        };
    }
}
