// Stand-in for protobuf-lite's GeneratedMessageLite under the name generated messages (test.SettingsMessage,
// test.StatusMessage) extend; see MessageConfig.
package test;

public abstract class MessageBase extends ProtoMessage {
}
