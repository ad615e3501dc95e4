// Stand-in for the GeneratedMessageLite of the protobuf copy inside androidx.datastore; see MessageConfig.
package test;

public abstract class LiteProtoMessage extends ProtoMessage {
}
