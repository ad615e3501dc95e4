// Stand-in for OkHttp's PublicSuffixDatabase companion (obfuscated as b): holds the one database instance.
package okhttp3.internal.publicsuffix;

import test.RuleTable;

public final class b {
    public static final RuleTable g = new RuleTable();
}
