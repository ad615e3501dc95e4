/*
 * A MessageBuilder built from a config, adding nothing of its own.
 */
package test;

public final class DelayedHelper extends MessageBuilder {

    public DelayedHelper(MessageConfig messageConfig) {
        super(messageConfig);
    }
}
