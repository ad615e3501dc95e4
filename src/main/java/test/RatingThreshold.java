package test;

/**
 * The lowest star rating that leads to the store rather than to the feedback mail.
 */
public enum RatingThreshold {
    ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

    /**
     * Compared with the whole-star rating, so THREE admits 3 to 5 stars.
     */
    public final int stars;

    RatingThreshold(int stars) {
        this.stars = stars;
    }
}
