// Stand-in for protobuf-lite's GeneratedMessageLite.DefaultInstanceBasedParser; the flag is the one the
// generated code passes.
package test;

public class ReflectionParser implements MessageParser {
    public final boolean flag;

    public ReflectionParser(boolean flag) {
        this.flag = flag;
    }
}
