// Stand-in for a Kotlin suspend function of one argument as test.SuspendedState calls it: the same Function2 shape as
// test.SuspendBlock.
package test;

public interface SuspendingFunction extends SuspendBlock {
}
