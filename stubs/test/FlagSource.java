// Stand-in for a Firebase Analytics generated flags interface (the store FlagRegistry supplies).
package test;

public interface FlagSource {
}
