// Stand-in for the type of a local that test.SuspendContinuation saves across a suspension (its field context);
// nothing reads a member of it.
package test;

public class CapturedState {
}
