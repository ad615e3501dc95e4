// Stand-in for protobuf-lite's Parser interface, as generated messages hand it out.
package test;

public interface MessageParser {
}
