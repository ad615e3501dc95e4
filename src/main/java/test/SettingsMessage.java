/*
 * Message type with a version, a name, nested details and three boolean flags, whose presence bits
 * live in bitField0. One shared default instance is created and registered with MessageBase at
 * class load. newBuilder and dispatch use it as the prototype, and dispatch answers the base
 * class's numbered requests for new instances, builders, schema info and the parser.
 */
package test;

public final class SettingsMessage extends MessageBase {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField0;
    private int version_;
    private String name_ = "";
    private DetailsMessage details_;
    private boolean active_;
    private boolean pinned_;
    private boolean visible_;

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        MessageBase.registerDefault(SettingsMessage.class, defaultInstance);
    }

    public static void setName(SettingsMessage message, String name) {
        // Bit value 2 records that the name is set; hasVersion tests bit value 1, and hasExtraFlag
        // tests bit value 32.
        message.bitField0 |= 2;
        message.name_ = name;
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getVersion() {
        return version_;
    }

    public final String getName() {
        return name_;
    }

    public final boolean hasVersion() {
        return (bitField0 & 1) != 0;
    }

    /**
     * Never returns null: an unset details field reads as DetailsMessage's default instance.
     */
    public final DetailsMessage getDetails() {
        DetailsMessage details = details_;
        return details == null ? DetailsMessage.getDefaultInstance() : details;
    }

    public final boolean isActive() {
        return active_;
    }

    public final boolean isPinned() {
        return pinned_;
    }

    public final boolean isVisible() {
        return visible_;
    }

    public final boolean hasExtraFlag() {
        return (bitField0 & 32) != 0;
    }

    @Override
    public final Object dispatch(int method) {
        // method is 1-based and translated through SettingsMethodMap.INDEX. A method outside that
        // table throws ArrayIndexOutOfBoundsException, and a mapped value outside 1 to 7 throws
        // UnsupportedOperationException.
        switch (SettingsMethodMap.INDEX[method - 1]) {
            case 1:
                return new SettingsMessage();
            case 2:
                return new SettingsMessageBuilder(SettingsMessage.DEFAULT_INSTANCE);
            case 3:
                Object[] objects = new Object[7];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                objects[4] = "";
                objects[5] = "";
                objects[6] = "";
                return new RawMessageInfo(SettingsMessage.DEFAULT_INSTANCE, "", objects);
            case 4:
                return SettingsMessage.DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile field creates a single parser for the
                // class on first request and returns that same one afterwards.
                if (SettingsMessage.parser == null) {
                    synchronized (SettingsMessage.class) {
                        if (SettingsMessage.parser == null) {
                            MessageParser newParser = new ReflectionParser(false);
                            SettingsMessage.parser = newParser;
                        }
                    }
                }
                return SettingsMessage.parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
