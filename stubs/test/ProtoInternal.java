// Stand-in for protobuf-lite's Internal: its charset constant.
package test;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class ProtoInternal {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
