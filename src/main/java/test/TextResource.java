package test;

/**
 * A button of the rating dialog: its text and, for some, what a click does.
 */
public final class TextResource {
    public int textId;
    /**
     * Stays null unless assigned; the constructor sets only the text.
     */
    public ButtonClickListener clickListener;

    public TextResource(int textId) {
        this.textId = textId;
    }
}
