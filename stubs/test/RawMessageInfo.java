// Stand-in for protobuf-lite's RawMessageInfo: a message's default instance, its encoded field info and objects.
package test;

public class RawMessageInfo {
    public final MessageConfig defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(MessageConfig defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
