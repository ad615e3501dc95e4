// Stand-in for protobuf-lite's MessageLite interface: any message, such as the default instance of a schema.
package test;

public interface DefaultMessage {
}
