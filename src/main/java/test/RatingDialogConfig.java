package test;

/**
 * Texts and rules of the rating dialog: an overview with stars, then the store step (rating at or
 * above ratingThreshold) or the feedback step. The "never" button shows after
 * laterClicksForNeverButton clicks on "later".
 */
public final class RatingDialogConfig {
    public TextResource rateLaterButton;
    public TextResource rateNowButton;
    public TextResource feedbackCancelButton;
    public TextResource mailFeedbackButton;
    public TextResource rateNeverButton;
    public ButtonConfig overviewConfirmButton;
    public ButtonConfig customFeedbackButton;
    /**
     * The default sends ratings of three stars or more to the store step and one or two stars to
     * the feedback step.
     */
    public RatingThreshold ratingThreshold = RatingThreshold.THREE;
    public int overviewTitle;
    public int storeTitle;
    public int storeMessage;
    public int feedbackTitle;
    public int mailFeedbackMessage;
    public int customFeedbackMessage;
    /**
     * Compared with the stored later count, which starts at zero, so a value of zero shows the
     * never button from the first showing.
     */
    public int laterClicksForNeverButton;
}
