// Stand-in for the comparator type protobuf-lite's string list (test.StringList) is sorted with.
package test;

import java.util.Comparator;

public interface Ordering extends Comparator {
}
