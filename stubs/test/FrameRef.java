// Stand-in for the type of a local that test.SuspendContinuation2 saves across a suspension (its field state);
// nothing reads a member of it.
package test;

public class FrameRef {
}
