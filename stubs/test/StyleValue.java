// Stand-in for a library default-style value object Defaults names (datastore/coroutines; guess).
package test;

public class StyleValue {

    public static final StyleValue DEFAULT = new StyleValue("default");

    public final String name;

    public StyleValue(String name) {
        this.name = name;
    }
}
