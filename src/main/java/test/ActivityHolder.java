package test;

/**
 * Carries the screen a posted step acts on (DispatchTask 24: the home screen's rating; the
 * location-settings choice of ThemeChoiceListener).
 */
public final class ActivityHolder {
    /**
     * Typed Object so that one holder serves different screens.
     */
    public final Object activity;

    public ActivityHolder(Object activity) {
        this.activity = activity;
    }
}
