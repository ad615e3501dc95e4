/*
 * Message type with a label, a description and nested details. It builds one default instance and
 * registers it with MessageBase at class load, and a dispatch method answers the base class's
 * numbered requests through StatusMethodMap.INDEX.
 */
package test;

public final class StatusMessage extends MessageBase {
    private static final StatusMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField0;
    private String label_ = "";
    private String description_ = "";
    private StatusDetails nested_;

    static {
        StatusMessage defaultInstance = new StatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        MessageBase.registerDefault(StatusMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatch(int method) {
        // The 1-based method number is mapped through the table. Mapped values 1 to 7 give, in
        // order, a new instance, a builder, schema info with four entries, the default instance,
        // the shared parser, the byte 1 and null; any other value throws.
        switch (StatusMethodMap.INDEX[method - 1]) {
            case 1:
                return new StatusMessage();
            case 2:
                return new StatusMessageBuilder(StatusMessage.DEFAULT_INSTANCE);
            case 3:
                Object[] objects = new Object[4];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                return new RawMessageInfo(StatusMessage.DEFAULT_INSTANCE, "", objects);
            case 4:
                return StatusMessage.DEFAULT_INSTANCE;
            case 5:
                // The parser is created lazily only once, under the class lock, with the volatile
                // field checked again inside.
                if (StatusMessage.parser == null) {
                    synchronized (StatusMessage.class) {
                        if (StatusMessage.parser == null) {
                            MessageParser newParser = new ReflectionParser(false);
                            StatusMessage.parser = newParser;
                        }
                    }
                }
                return StatusMessage.parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
