// Stand-in for a Firebase Analytics generated flags holder (a supplier of its flags object).
package test;

public final class PrimaryFlagsHolder {

    public static final FixedValueSupplierAdapter supplier = new FixedValueSupplierAdapter(new PrimaryFlagsImpl());

    private PrimaryFlagsHolder() {
    }
}
