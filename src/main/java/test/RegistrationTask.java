/*
 * Runnable that loads the stored installation entry, then registers or refreshes it, saves the
 * result and reports success or failure to the InstallationManager. The read runs under the shared
 * InstallationManager.lock with a ResourceLock held. The register or refresh step and the
 * notifications run after both locks are released.
 */
package test;

import java.io.IOException;

public final class RegistrationTask implements Runnable {
    /**
     * Fixed at false, so a refresh happens only when the refresh policy asks for one.
     */
    public final boolean forceRefresh = false;
    public final InstallationManager installations;

    public RegistrationTask(InstallationManager installations) {
        this.installations = installations;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InstallationManager installations = this.installations;
        boolean forceRefresh = this.forceRefresh;
        InstallationEntry entry;
        synchronized (InstallationManager.lock) {
            AppInstance app = installations.app;
            app.ensureReady();
            ResourceLock resourceLock = ResourceLock.obtain(app.context);
            try {
                entry = installations.store.readEntry();
            } finally {
                if (resourceLock != null) {
                    resourceLock.release();
                }
            }
        }
        InstallationEntry updated;
        try {
            int status = entry.status;
            // Statuses 5 and 3 are registered; any other status is refreshed only if forceRefresh
            // or the policy allows it, otherwise the task ends without saving or notifying.
            if (status == 5 || status == 3) {
                updated = installations.registerEntry(entry);
            } else {
                if (!forceRefresh && !installations.refreshPolicy.shouldRefresh(entry)) {
                    return;
                }
                updated = installations.refreshEntry(entry);
            }
        } catch (InstallationException e) {
            // A failed register or refresh is reported, and nothing is saved.
            installations.notifyFailure(e);
            return;
        }
        installations.saveEntry(updated);
        installations.onEntryChanged(entry, updated);
        // Only a result with status 4 updates the cached installation id.
        if (updated.status == 4) {
            installations.updateCachedId(updated.installationId);
        }
        // Result status 5 reports an InstallationException, 1 and 2 report an IOException asking
        // for a new ID, and every other status reports success.
        int status = updated.status;
        if (status == 5) {
            installations.notifyFailure(new InstallationException());
        } else if (status != 2 && status != 1) {
            installations.notifySuccess(updated);
        } else {
            installations.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
        }
    }
}
