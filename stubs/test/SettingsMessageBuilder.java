// Stand-in for the generated protobuf-lite builder of test.SettingsMessage.
package test;

public class SettingsMessageBuilder extends MessageBuilder {
    public SettingsMessageBuilder(SettingsMessage defaultInstance) {
        super(defaultInstance);
    }
}
