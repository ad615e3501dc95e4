// Stand-in for Guava's Suppliers.ofInstance as a ValueSupplier (supplies the instance it was made with).
package test;

public class FixedValueSupplierAdapter extends FixedValueSupplier implements ValueSupplier {

    public FixedValueSupplierAdapter(Object value) {
        super(value);
    }

    @Override
    public Object get() {
        return value;
    }
}
