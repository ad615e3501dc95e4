/*
 * Forwards connection events into a shared ConnectionHelper, choosing its fields by kind. With
 * kind 0 it merges the extra Bundle and sets result; any other kind sets pendingResult instead.
 * Each success or failure then asks checkCompletion to reassess the helper. Suspensions toggle the
 * helper's inProgress flag: one call is passed to a client, the next to handleSuspended. Every
 * callback holds the helper's lock while it reads or writes these fields, so events arriving from
 * several threads are applied one at a time.
 */
package test;

import android.os.Bundle;

import java.util.concurrent.locks.Lock;

/**
 * Connection callback listener.
 */
public final class ConnectionStateListener implements ConnectionCallbacks {
    /**
     * Picks the branch in every callback: 0 writes bundle and result and suspends through
     * primaryClient, any other value writes pendingResult and suspends through secondaryClient.
     */
    public final int kind;
    public final ConnectionHelper owner;

    public ConnectionStateListener(ConnectionHelper connectionHelper, int kind) {
        this.kind = kind;
        this.owner = connectionHelper;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        switch (kind) {
            case 0: {
                ConnectionHelper connectionHelper = owner;
                connectionHelper.lock.lock();
                try {
                    Bundle first = connectionHelper.bundle;
                    // The first bundle is stored as is; later non-null bundles are merged into it
                    // with putAll, whose keys replace equal keys already there. A null bundle
                    // arriving after one is stored changes nothing.
                    if (first == null) {
                        connectionHelper.bundle = bundle;
                    } else if (bundle != null) {
                        first.putAll(bundle);
                    }
                    // Set before checkCompletion so the check already sees this success.
                    connectionHelper.result = ConnectionResult.SUCCESS;
                    ConnectionHelper.checkCompletion(connectionHelper);
                } finally {
                    connectionHelper.lock.unlock();
                }
                return;
            }
            default: {
                ConnectionHelper connectionHelper = owner;
                connectionHelper.lock.lock();
                try {
                    connectionHelper.pendingResult = ConnectionResult.SUCCESS;
                    ConnectionHelper.checkCompletion(connectionHelper);
                } finally {
                    connectionHelper.lock.unlock();
                }
                return;
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause, boolean lost) {
        switch (kind) {
            case 0: {
                ConnectionHelper connectionHelper = owner;
                Lock lock = connectionHelper.lock;
                lock.lock();
                try {
                    // Passes the suspension to primaryClient only when none is in progress and
                    // pendingResult is a non-null success; otherwise the flag is cleared and
                    // handleSuspended gets the cause. With pendingResult successful, a first call
                    // sets inProgress and reaches primaryClient, and a second call clears it and
                    // goes to handleSuspended.
                    if (connectionHelper.inProgress || (connectionHelper.pendingResult) == null || !(connectionHelper.pendingResult).isSuccess()) {
                        connectionHelper.inProgress = false;
                        ConnectionHelper.handleSuspended(connectionHelper, cause, lost);
                    } else {
                        connectionHelper.inProgress = true;
                        connectionHelper.primaryClient.handleSuspension(cause);
                    }
                    // Unlocking here and again in the catch block releases the lock on both the
                    // normal and the throwing path; the throwable is rethrown unchanged.
                    lock.unlock();
                } catch (Throwable th) {
                    lock.unlock();
                    throw th;
                }
                return;
            }
            default: {
                ConnectionHelper connectionHelper = owner;
                Lock lock = connectionHelper.lock;
                lock.lock();
                try {
                    // Same toggle without the pendingResult test: while nothing else changes
                    // inProgress, calls alternate between secondaryClient and handleSuspended.
                    if (connectionHelper.inProgress) {
                        connectionHelper.inProgress = false;
                        ConnectionHelper.handleSuspended(connectionHelper, cause, lost);
                    } else {
                        connectionHelper.inProgress = true;
                        connectionHelper.secondaryClient.handleSuspension(cause);
                    }
                    lock.unlock();
                } catch (Throwable th) {
                    lock.unlock();
                    throw th;
                }
                return;
            }
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        switch (kind) {
            case 0: {
                ConnectionHelper connectionHelper = owner;
                connectionHelper.lock.lock();
                try {
                    // Overwrites whatever result was stored before, including a SUCCESS set by
                    // onConnected.
                    connectionHelper.result = connectionResult;
                    ConnectionHelper.checkCompletion(connectionHelper);
                } finally {
                    connectionHelper.lock.unlock();
                }
                return;
            }
            default: {
                ConnectionHelper connectionHelper = owner;
                connectionHelper.lock.lock();
                try {
                    // Overwrites any earlier pendingResult, including a SUCCESS, and is then
                    // checked the same way as a success.
                    connectionHelper.pendingResult = connectionResult;
                    ConnectionHelper.checkCompletion(connectionHelper);
                } finally {
                    connectionHelper.lock.unlock();
                }
                return;
            }
        }
    }
}
