// Stand-in for the unnamed library base class that test.ClassAdapter extends: it is bound to one class.
package test;

public abstract class ClassBoundBase {
    public final Class boundClass;

    public ClassBoundBase(Class cls) {
        this.boundClass = cls;
    }
}
