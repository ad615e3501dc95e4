// Stand-in for the type of a local that test.SuspendedState saves across a suspension (its field cursor); nothing
// reads a member of it.
package test;

public class IterationCursor {
}
