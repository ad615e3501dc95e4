// Stand-in for AndroidX's TextDirectionHeuristicsCompat.TextDirectionAlgorithm; checkRtl gives 0 = RTL, 1 = LTR, 2 = unknown.
package test;

public interface CharMatcher {

    int checkRtl(CharSequence text, int limit);
}
