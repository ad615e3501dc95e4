// Stand-in for firebase-installations' PersistedInstallationEntry (id and registration status: 1 not generated, 2 unregistered, 3 registered, 4 new id, 5 error).
package test;

public class InstallationEntry {

    public final String installationId;
    public final int status;
    public final long tokenExpiresAtMillis;

    public InstallationEntry(String installationId, int status, long tokenExpiresAtMillis) {
        this.installationId = installationId;
        this.status = status;
        this.tokenExpiresAtMillis = tokenExpiresAtMillis;
    }
}
