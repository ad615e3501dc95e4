/*
 * Exposes message accessors by forwarding each call to the wrapped instance held by the
 * BaseLocationTask superclass. Each has-check and getter casts that instance to ProtoMessage and
 * returns its answer unchanged. A ClassCastException follows if the instance is not a
 * ProtoMessage.
 */
package test;

public final class ForwardingHolder extends BaseLocationTask implements MessageAccessor {
    @Override
    public final boolean hasPayload() {
        return ((ProtoMessage) this.instance).hasPayload();
    }

    @Override
    public final boolean hasValue() {
        return ((ProtoMessage) this.instance).hasValue();
    }

    @Override
    public final PayloadMessage getPayload() {
        return ((ProtoMessage) this.instance).getPayload();
    }

    @Override
    public final ProtoValue getValue() {
        return ((ProtoMessage) this.instance).getValue();
    }

    @Override
    public final boolean hasDetails() {
        return ((ProtoMessage) this.instance).hasDetails();
    }

    @Override
    public final DetailsMessage getDetails() {
        return ((ProtoMessage) this.instance).getDetails();
    }

    /**
     * The message goes straight to the superclass, which stores what the accessors later read.
     */
    public ForwardingHolder(BaseMessage message) {
        super(message);
    }
}
