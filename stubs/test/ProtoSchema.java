// Stand-in for protobuf-lite's Schema as the CodedOutputStream writer uses it: writes a message and sizes it.
package test;

import java.io.IOException;

public interface ProtoSchema {
    void writeTo(Object message, TypedHolder writer) throws IOException;

    int getSerializedSize(Object message);
}
