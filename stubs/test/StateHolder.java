// Stand-in for the generated protobuf-lite message that test.StateWrapper builds: a level, a label and five flags.
package test;

public final class StateHolder extends MessageBase {
    private static final StateHolder DEFAULT_INSTANCE = new StateHolder();

    static {
        MessageBase.registerDefault(StateHolder.class, DEFAULT_INSTANCE);
    }

    private int level_;
    private String label_ = "";
    private boolean enabled_;
    private boolean visible_;
    private boolean active_;
    private boolean ready_;
    private boolean closed_;

    public static void applyLabel(StateHolder message, String label) {
        label.getClass();
        message.label_ = label;
    }

    public int level() {
        return level_;
    }

    public String label() {
        return label_;
    }

    public boolean enabled() {
        return enabled_;
    }

    public boolean visible() {
        return visible_;
    }

    public boolean active() {
        return active_;
    }

    public boolean ready() {
        return ready_;
    }

    public boolean closed() {
        return closed_;
    }

    @Override
    public Object dispatch(int method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StateHolder();
            case NEW_BUILDER:
                return new StateWrapper(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Any other method kind throws here, where generated protobuf-lite code also answers
            // the parser, message-info and memoized-initialized requests.
            default:
                throw new UnsupportedOperationException();
        }
    }
}
