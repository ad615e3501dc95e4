// Stand-in for protobuf-lite's GeneratedMessageLite under the name test.FieldResetter casts to; see MessageConfig.
package test;

public abstract class LiteMessage extends MessageConfig {
}
