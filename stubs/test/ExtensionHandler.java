// Stand-in for protobuf-lite's ExtensionSchema, the extension half of a message-set schema (test.MessageSchema).
package test;

public abstract class ExtensionHandler {
}
