// Stand-in for a protobuf-lite repeated field of nested measurement parameter bundles.
package test;

import java.util.ArrayList;

public class ProtoList extends ArrayList<Object> {
}
