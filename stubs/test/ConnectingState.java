// Stand-in for Play services' GoogleApiClient connecting state (zaaw): steps through connecting its clients.
package test;

import android.os.Looper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ConnectingState {

    public final Client client;
    public final Lock lock = new ReentrantLock();
    public int step;
    public int remaining;
    public ConnectionStatus failure;

    /** The client being connected, with its implementation's looper. */
    public static final class Client {
        public final ClientImpl clientImpl;

        public Client(ClientImpl clientImpl) {
            this.clientImpl = clientImpl;
        }
    }

    /** The GoogleApiClient implementation (its handler thread's looper). */
    public static final class ClientImpl {
        public final Looper looper;

        public ClientImpl(Looper looper) {
            this.looper = looper;
        }
    }

    public ConnectingState(Client client, int remaining) {
        this.client = client;
        this.remaining = remaining;
    }

    public final boolean isInStep(int expected) {
        return step == expected;
    }

    public final void handleFailure(ConnectionStatus result, ApiDescriptor api, boolean autoResolve) {
        if (failure == null) failure = result;
    }

    /** Ready when every client has reported. */
    public final boolean isReadyToFinish() {
        remaining--;
        return remaining <= 0;
    }

    public final void finishStep() {
        step++;
    }
}
