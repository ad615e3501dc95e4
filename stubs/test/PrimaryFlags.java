// Stand-in for a Firebase Analytics generated flags interface (the store PrimaryFlagsHolder supplies).
package test;

public interface PrimaryFlags {
}
