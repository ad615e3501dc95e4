// Stand-in for Firebase Analytics' consent setting value.
package test;

public enum ConsentValue {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
