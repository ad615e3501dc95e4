package test;

/**
 * The app's fixed settings: its own server, the outside pages it opens, contact addresses, the
 * accepted signing certificates and the switches between code paths.
 */
public final class ApiConfig {
    /** The app's own server (no trailing slash). */
    public static final String baseUrl = "https://api.service.example";
    /**
     * The derived addresses append a path starting with "/", since baseUrl has no trailing slash.
     */
    public static final String cellLookupUrl = baseUrl + "/api/cell/lookup";
    public static final String feedbackUrl = baseUrl + "/feedback";
    public static final String followUrl = baseUrl + "/follow";
    public static final String telegramUrl = baseUrl + "/telegram";
    public static final String shareUrl = baseUrl + "/app";
    /**
     * Same value as shareUrl.
     */
    public static final String playStoreUrl = baseUrl + "/app";

    /** Outside pages opened in the app's web screen. */
    public static final String chartUrl = "https://www.irctc.co.in/online-charts/";
    public static final String complaintUrl = "https://railmadad.indianrailways.gov.in/madad/final/home.jsp";
    /** Already holds a query: callers append "&trainNo=...&trainStartDate=...". */
    public static final String trainMapUrl = "https://enquiry.indianrail.gov.in/mntes/q?opt=MapView";

    public static final String feedbackEmail = "feedback@service.example";
    public static final String supportEmail = "support@service.example";

    /** SHA-1 of the accepted signing certificates, as TrainUtils.sha1Hex writes them. */
    public static final String validSignature1 = "851862A85CD60BDD93A0825DBFD9A4C71F94B673";
    /**
     * Each is 40 upper-case hex digits, the 20 bytes of a SHA-1 digest; the comparison needs the
     * same case as TrainUtils.sha1Hex.
     */
    public static final String validSignature2 = "91847F9A3AD16C4AF1F1279495EADA2FC0BB1427";
    public static final String validSignature3 = "C650D72CA3F0536EC2C81DC28780D6F040F27E8A";

    /** true: complaints are filed in the app's own screen; false: the complaint web page. */
    public static final boolean nativeComplaint = true;
    /** true: a ticket's passengers are fetched from the ticket API. */
    public static final boolean apiEnabled = true;
    /** true: running status in internet mode uses the live-status API path; false: TrainStatusClient. */
    public static boolean useLiveApi = true;
    /** false: the train schedule is read from the railway site directly, not through the app's server. */
    public static final boolean useProxy = false;
}
