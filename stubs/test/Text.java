// Stand-in for the unknown library's text value that test.MixedIterator walks and yields.
package test;

public class Text {
    public final String value;

    public Text(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
