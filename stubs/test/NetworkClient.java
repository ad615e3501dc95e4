// Stand-in for Firebase Analytics' network client component (runs requests on its worker, posts results to its scheduler).
package test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class NetworkClient {

    public final TaskScheduler scheduler;

    public NetworkClient(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public final TaskScheduler getScheduler() {
        return scheduler;
    }

    public final void verifyOnWorker() {
    }

    public static byte[] readBytes(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
