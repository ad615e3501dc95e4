/*
 * Contract for picking a socket adapter: matchesSocket tests a socket and createSocketAdapter
 * builds the adapter for it.
 */
package test;

import javax.net.ssl.SSLSocket;
import okhttp3.internal.platform.android.SocketAdapter;

public interface SocketAdapterFactory {
  boolean matchesSocket(SSLSocket socket);

  SocketAdapter createSocketAdapter(SSLSocket socket);
}
