// Stand-in for firebase-installations' FirebaseInstallationsException.
package test;

/**
 * Holds no Status code, unlike Firebase's.
 */
public class InstallationException extends Exception {

    public InstallationException() {
        super("Firebase Installations Service is unavailable. Please try again later.");
    }

    public InstallationException(String message) {
        super(message);
    }
}
