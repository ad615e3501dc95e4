/*
 * Binds its base class to a given Class and adds no behaviour of its own.
 */
package test;

public final class ClassAdapter extends ClassBoundBase {
    public ClassAdapter(Class cls) {
        super(cls);
    }
}
