// Stand-in for the generated protobuf-lite builder of test.StatusMessage.
package test;

public class StatusMessageBuilder extends MessageBuilder {
    public StatusMessageBuilder(StatusMessage defaultInstance) {
        super(defaultInstance);
    }
}
