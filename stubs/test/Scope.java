// Stand-in for the cancellation signal (AndroidX core CancellationSignal) a fragment special effect runs under.
package test;

public class Scope {
}
