package test;

/**
 * A button of the rating dialog that only has a text.
 */
public final class ButtonConfig {
    /**
     * The only setting of this button: the id of its text.
     */
    public int textId;
}
