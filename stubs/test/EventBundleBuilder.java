// Stand-in for the protobuf-lite builder of Firebase Analytics' event message (EventBundle).
package test;

public class EventBundleBuilder extends MessageBuilder {

    public EventBundleBuilder() {
        super(EventBundle.DEFAULT);
    }
}
