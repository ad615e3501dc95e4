// Stand-in for the lock class Firebase Analytics synchronizes on while opening a network connection.
package test;

public final class ConnectionGuard {

    private ConnectionGuard() {
    }
}
