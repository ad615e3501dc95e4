// Stand-in for a library enum of scope types whose default Defaults names (datastore/coroutines; guess).
package test;

public enum StyleKey {
    DEFAULT
}
