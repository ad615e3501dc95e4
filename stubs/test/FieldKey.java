// Stand-in for firebase-encoders' FieldDescriptor (the name of an encoded field).
package test;

public final class FieldKey {

    public final String name;

    private FieldKey(String name) {
        this.name = name;
    }

    public static FieldKey of(String name) {
        return new FieldKey(name);
    }

    @Override
    public String toString() {
        return "<FieldDescriptor " + name + ">";
    }
}
