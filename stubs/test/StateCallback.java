// Stand-in for the type of a local that test.SuspendResume saves across a suspension (its field callback); nothing
// reads a member of it.
package test;

public class StateCallback {
}
