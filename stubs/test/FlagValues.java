// Stand-in for a Firebase Analytics generated flags interface (the store ZeroHolderFlags supplies).
package test;

public interface FlagValues {
}
