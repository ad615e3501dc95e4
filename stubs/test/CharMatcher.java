// Stand-in for AndroidX's TextDirectionHeuristicsCompat.TextDirectionAlgorithm; f is its obfuscated checkRtl: 0 = RTL, 1 = LTR, 2 = unknown.
package test;

public interface CharMatcher {

    int f(CharSequence text, int limit);
}
