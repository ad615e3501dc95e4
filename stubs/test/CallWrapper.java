// Stand-in for OkHttp's RealCall (okhttp3.internal.connection.RealCall): the call a TaggedWeakReference refers to.
package test;

public class CallWrapper {
}
