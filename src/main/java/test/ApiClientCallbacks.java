package test;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Set;

public final class ApiClientCallbacks implements ConnectionState {
    public final ConnectionStateHolder client;

    public ApiClientCallbacks(ConnectionStateHolder client) {
        this.client = client;
    }

    @Override
    public final void begin() {
    }

    @Override
    public final LocationSettingsPendingResult executeRequest(LocationSettingsPendingResult locationSettingsPendingResult) {
        ConnectionStateHolder state = this.client;
        try {
            ApiClientImpl clientImpl = state.clientImpl;
            ResultTracker tracker = clientImpl.resultTracker;
            ((Set) tracker.pendingResults).add(locationSettingsPendingResult);
            locationSettingsPendingResult.releaseCallbackRef.set((ReleaseCallback) tracker.releaseCallback);
            ClientKey key = locationSettingsPendingResult.clientKey;
            ApiClientHandle apiClient = (ApiClientHandle) clientImpl.clients.get(key);
            // Throws if no client was set up for this key.
            Preconditions.checkNotNull("Appropriate Api was not requested.", apiClient);
            // Sends when connected, or when no failure is recorded for the key. Otherwise the
            // result fails with status 17 without sending.
            if (apiClient.isConnected() || !state.failedConnections.containsKey(key)) {
                try {
                    locationSettingsPendingResult.sendRequest(apiClient);
                } catch (DeadObjectException e) {
                    locationSettingsPendingResult.setFailedResult(new Status(8, e.getLocalizedMessage(), null, null));
                    // The result is marked failed and the exception is rethrown. The outer catch
                    // then posts message 1 to the state handler.
                    throw e;
                } catch (RemoteException e2) {
                    // Other remote errors only fail this result; the connection state is left
                    // alone.
                    locationSettingsPendingResult.setFailedResult(new Status(8, e2.getLocalizedMessage(), null, null));
                }
            } else {
                locationSettingsPendingResult.setFailedResult(new Status(17, null, null, null));
            }
            return locationSettingsPendingResult;
        } catch (DeadObjectException e) {
            StateTransitionTask task = new StateTransitionTask(this, this);
            Handler handler = state.handler;
            handler.sendMessage(handler.obtainMessage(1, task));
            return locationSettingsPendingResult;
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final boolean onUnbind() {
        ConnectionStateHolder state = this.client;
        // getClass() throws NullPointerException if clientImpl is null, before any state is reset.
        state.clientImpl.getClass();
        state.resetState();
        return true;
    }

    @Override
    public final void onResultReady(ConnectionOutcome outcome, ApiDescriptor api, boolean flag) {
    }

    @Override
    public final LocationSettingsPendingResult enqueueRequest(LocationSettingsPendingResult locationSettingsPendingResult) {
        // Requests are executed immediately, never queued.
        executeRequest(locationSettingsPendingResult);
        return locationSettingsPendingResult;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        ConnectionStateHolder state = this.client;
        // State is reset before listeners hear about the suspension.
        state.resetState();
        state.connectionCallbacks.notifySuspended(i, false);
    }

    @Override
    public final void onBindingDied() {
    }
}
