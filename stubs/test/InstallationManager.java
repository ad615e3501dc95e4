// Stand-in for firebase-installations' FirebaseInstallations as RegistrationTask drives it (stored entry, register/refresh, listeners).
package test;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class InstallationManager {

    public static final Object lock = new Object();

    public final AppInstance app;
    public final Store store = new Store();
    public final RefreshPolicy refreshPolicy = new RefreshPolicy();
    public final List<Object> results = new ArrayList<>();
    public String cachedId;

    /** The persisted installation entry. */
    public static final class Store {
        private InstallationEntry entry = new InstallationEntry(null, 1, 0L);

        public synchronized InstallationEntry readEntry() {
            return entry;
        }

        public synchronized void writeEntry(InstallationEntry entry) {
            this.entry = entry;
        }
    }

    /** A registered entry is refreshed when its token is about to expire. */
    public static final class RefreshPolicy {
        public boolean shouldRefresh(InstallationEntry entry) {
            return entry.status == 4 && entry.tokenExpiresAtMillis < System.currentTimeMillis() + 3600000L;
        }
    }

    public InstallationManager(AppInstance app) {
        this.app = app;
    }

    /** There is no Firebase server here, so registration gives the entry a local id. */
    public final InstallationEntry registerEntry(InstallationEntry entry) throws InstallationException {
        String id = entry.installationId != null ? entry.installationId : UUID.randomUUID().toString();
        return new InstallationEntry(id, 4, System.currentTimeMillis() + 7 * 24 * 3600000L);
    }

    /**
     * Unlike the real class, which asks the server for a new auth token, this only pushes the
     * expiry seven days ahead.
     */
    public final InstallationEntry refreshEntry(InstallationEntry entry) throws InstallationException {
        return new InstallationEntry(entry.installationId, 4, System.currentTimeMillis() + 7 * 24 * 3600000L);
    }

    public final void saveEntry(InstallationEntry entry) {
        synchronized (lock) {
            store.writeEntry(entry);
        }
    }

    public final void onEntryChanged(InstallationEntry previous, InstallationEntry updated) {
    }

    public final void updateCachedId(String id) {
        cachedId = id;
    }

    /**
     * Only appends to results; the real class hands the entry to its pending listeners.
     */
    public final synchronized void notifySuccess(InstallationEntry entry) {
        results.add(entry);
    }

    public final synchronized void notifyFailure(Exception error) {
        results.add(error);
    }
}
