// Stand-in for Firebase's HeartBeatController (the heartbeat header for a request).
package test;

public interface TokenSource {

    PendingResult fetchToken();
}
