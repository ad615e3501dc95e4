// Stand-in for protobuf-lite's Internal.ProtobufList marker (a list that can be made immutable).
package test;

public interface MutableMarker {
}
