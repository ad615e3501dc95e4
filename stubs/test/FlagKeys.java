// Stand-in for Firebase Analytics' table of measurement flags used by the measurement code in test.
package test;

public final class FlagKeys {

    private FlagKeys() {
    }

    public static final FlagKey<Boolean> TRIGGER_REGISTRATION = new FlagKey<>("measurement.trigger_uri_registration", false);
    public static final FlagKey<Boolean> GBRAID_PARAMS = new FlagKey<>("measurement.gbraid_campaign", false);
    public static final FlagKey<Boolean> REFERRER_BUNDLE = new FlagKey<>("measurement.referrer_bundle", false);
    public static final FlagKey<Integer> EVENT_PARAMS_LIMIT = new FlagKey<>("measurement.max_event_params", 25);
    public static final FlagKey<Boolean> DEEP_LINK_PARAMS = new FlagKey<>("measurement.deep_link_params", false);
    public static final FlagKey<Boolean> TRIM_ENABLED = new FlagKey<>("measurement.trim_enabled", true);
    public static final FlagKey<Boolean> TRIM_BY_AGE = new FlagKey<>("measurement.trim_by_age", true);
    public static final FlagKey<Integer> TRIM_BATCH_LIMIT = new FlagKey<>("measurement.trim_batch_limit", 1000);
    public static final FlagKey<Long> MAX_AGE_MILLIS = new FlagKey<>("measurement.max_age_millis", 2419200000L);
    public static final FlagKey<Integer> TRIM_COUNT_LIMIT = new FlagKey<>("measurement.trim_count_limit", 100000);
    public static final FlagKey<Boolean> COMMIT_AFTER_TRIM = new FlagKey<>("measurement.commit_after_trim", true);
    public static final FlagKey<Boolean> MANIFEST_CONSENT = new FlagKey<>("measurement.manifest_consent", false);
    public static final FlagKey<Boolean> CONSENT_PROPAGATION = new FlagKey<>("measurement.consent_propagation", false);
}
