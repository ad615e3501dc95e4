// Stand-in for protobuf-lite's GeneratedMessageLite under the name test.MessageSchema casts to; see MessageConfig.
package test;

public abstract class ProtoMessage extends LiteMessage {
}
