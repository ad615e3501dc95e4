// Stand-in for a Firebase Analytics generated flags holder (a supplier of its flags object).
package test;

public final class SettingsFlagsHolder {

    public static final FixedValueSupplierAdapter supplier = new FixedValueSupplierAdapter(new SettingsFlagsImpl());

    private SettingsFlagsHolder() {
    }
}
