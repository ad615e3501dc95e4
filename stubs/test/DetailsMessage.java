// Stand-in for the generated protobuf-lite message held in test.SettingsMessage's details field (no fields of
// its own are read).
package test;

public final class DetailsMessage extends MessageBase {
    private static final DetailsMessage DEFAULT_INSTANCE = new DetailsMessage();

    static {
        MessageBase.registerDefault(DetailsMessage.class, DEFAULT_INSTANCE);
    }

    public static DetailsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatch(int method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DetailsMessage();
            case NEW_BUILDER:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
