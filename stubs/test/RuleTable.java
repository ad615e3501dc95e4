// Stand-in for OkHttp's PublicSuffixDatabase (okhttp3.internal.publicsuffix.PublicSuffixDatabase), the object
// okhttp3.internal.publicsuffix.b holds; its lookup is okhttp3.internal.publicsuffix.a.
package test;

public class RuleTable {
}
