// Stand-in for Guava's Suppliers.ofInstance as the flag registry holds its flag store (the value it was made with).
package test;

public class LazyHolder {

    public final Object value;

    public LazyHolder(Object value) {
        this.value = value;
    }
}
