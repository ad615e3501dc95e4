/*
 * Supplies OkHttp socket adapters for Conscrypt. A socket matches only when Platform reports
 * Conscrypt available and the socket is a Conscrypt one. Each created adapter is a new
 * ConscryptSocketAdapter that ignores the socket argument.
 */
package test;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements SocketAdapterFactory {

    @Override
    public final SocketAdapter createSocketAdapter(SSLSocket socket) {
        return new ConscryptSocketAdapter();
    }

    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        return Platform.isConscryptAvailable() && Conscrypt.isConscrypt(socket);
    }
}
