// Stand-in for Firebase Analytics' service flusher: sends what the measurement service client has queued.
package test;

public class Flusher {

    public final java.util.List<Runnable> queue = new java.util.ArrayList<>();

    public static void flush(Flusher flusher) {
        java.util.List<Runnable> pending = new java.util.ArrayList<>(flusher.queue);
        flusher.queue.clear();
        for (Runnable task : pending) task.run();
    }
}
