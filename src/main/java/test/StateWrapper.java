/*
 * Exposes the level, the label and several flags of a StateHolder kept as the builder's holder,
 * reading each straight from it. Getters only read, while setLabel calls ensureWritable before
 * changing the label.
 */
package test;

public final class StateWrapper extends MessageBuilder  {
    public final int getLevel() {
        return ((StateHolder)holder).level();
    }
    public final void setLabel(String label) {
        // Checked before the label is applied, so the label changes only on a writable builder.
        ensureWritable();
        StateHolder.applyLabel((StateHolder) holder,label);
    }
    public final String getLabel() {
        return ((StateHolder)holder).label();
    } public final boolean isEnabled() {
        return ((StateHolder)holder).enabled();
    }
    public final boolean isVisible() {
        return ((StateHolder)holder).visible();
    }
    public final boolean isActive() {
        return ((StateHolder)holder).active();
    }
    public final boolean isReady() {
        return ((StateHolder)holder).ready();
    }
    public final boolean isClosed() {
        return ((StateHolder)holder).closed();
    }
    public StateWrapper(MessageConfig messageConfig) {
        super(messageConfig);
    }}
