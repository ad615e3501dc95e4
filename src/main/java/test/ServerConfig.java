package test;

/**
 * Which PNR service the app uses: migrated (the short comma-separated answer of BASE_URL/pnr.jsp,
 * shown as a card) or the ticket API (TicketApi, shown on the ticket screen and kept as a trip).
 */
public final class ServerConfig {
    /**
     * false, the default, selects the ticket API; true selects the pnr.jsp card.
     */
    public static boolean migrated = false;
    public static final String BASE_URL = ApiConfig.baseUrl;
}
