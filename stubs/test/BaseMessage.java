// Stand-in for the Firebase Analytics proto message test.ForwardingHolder builds (a protobuf-lite message).
package test;

public abstract class BaseMessage extends ProtoMessage {
}
