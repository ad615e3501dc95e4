// Stand-in for Guava's Suppliers.ofInstance under another name: the same thing as LazyHolder.
package test;

public class FixedValueSupplier extends LazyHolder {

    public FixedValueSupplier(Object value) {
        super(value);
    }
}
