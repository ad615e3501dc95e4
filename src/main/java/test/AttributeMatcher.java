/*
 * Tests one attribute of an HtmlElement against a fixed value, with the comparison picked by an
 * int operator code, and prints itself in bracketed selector form. The two constructors differ
 * only in the boolean they pass to KeyValueAttribute: the three-argument one passes true and the
 * four-argument one passes false.
 */
package test;

public final class AttributeMatcher extends KeyValueAttribute {
   public final int operator;

   public AttributeMatcher(int operator, String key, String value, boolean caseInsensitive) {
      super(key, value, false);
      this.operator = operator;
   }

   @Override
   public final boolean matches(HtmlElement root, HtmlElement node) {
      boolean matched;
      String attrKey;
      // Codes 0, 1 and 2 mean contains, ends-with and not-equal, and any other code means
      // starts-with. For every code except 2, the attribute must exist and its value goes through
      // PermissionUtils.normalize before the test.
      switch(this.operator) {
         case 0:
            attrKey = this.key;
            matched = node.hasAttr(attrKey) && PermissionUtils.normalize(node.attr(attrKey)).contains(this.value);
            break;
         case 1:
            attrKey = this.key;
            matched = node.hasAttr(attrKey) && PermissionUtils.normalize(node.attr(attrKey)).endsWith(this.value);
            break;
         case 2:
            String attrValue = node.attr(this.key);
            // Not-equal skips the presence check and compares ignoring case, so value "X" matches
            // an attribute "y" but not "x".
            matched = !this.value.equalsIgnoreCase(attrValue);
            break;
         default:
            attrKey = this.key;
            matched = node.hasAttr(attrKey) && PermissionUtils.normalize(node.attr(attrKey)).startsWith(this.value);
      }

      return matched;
   }

   @Override
   public final String toString() {
      // The symbol after the key follows the same operator codes as matches: *=, $=, != and then
      // ^= for any other code.
      switch(this.operator) {
         case 0:
            return StringHelper.appendAndBuild(new StringBuilder("[").append(this.key).append("*="), this.value, "]");
         case 1:
            return StringHelper.appendAndBuild(new StringBuilder("[").append(this.key).append("$="), this.value, "]");
         case 2:
            return StringHelper.appendAndBuild(new StringBuilder("[").append(this.key).append("!="), this.value, "]");
         default:
            return StringHelper.appendAndBuild(new StringBuilder("[").append(this.key).append("^="), this.value, "]");
      }
   }

   public AttributeMatcher(int operator, String key, String value) {
      super(key, value, true);
      this.operator = operator;
   }
}
