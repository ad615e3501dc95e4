// Stand-in for Firebase datatransport's Priority.
package test;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
