/*
 * A ValueSupplier whose fixed index selects which flag value get() returns. Most indexes read a
 * method on the SettingsFlagsImpl taken from SettingsFlagsHolder.supplier, index 0 reads
 * PrimaryFlagsImpl, and several read static methods on other flag classes. Any index without its
 * own case falls to FlagRegistry.isFlag8. The holder is fetched again on every call, so this class
 * keeps nothing between calls.
 */
package test;

public final class IndexedSupplier implements ValueSupplier {
    /**
     * Fixed at construction; 0 to 28 have their own case, and any other value, negatives included,
     * uses the default branch.
     */
    public final int index;

    public IndexedSupplier(int index) {
        this.index = index;
    }

    // Returns the flag value assigned to this supplier's index
    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return ((PrimaryFlagsImpl) PrimaryFlagsHolder.supplier.get()).valueForSlot0();
            case 1:
                // The (int) cast makes the boxed result an Integer whatever numeric type the
                // method returns; cases without it box the method's own return type.
                return (int) ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot1();
            case 2:
                return (int) ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot2();
            case 3:
                return ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot3();
            case 4:
                return ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot4();
            case 5:
                return ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot5();
            case 6:
                return ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot6();
            case 7:
                return ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot7();
            case 8:
                return (int) ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot8();
            case 9:
                return (int) ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot9();
            case 10:
                return (int) ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot10();
            case 11:
                // Indexes 11 and 12 read static LimitFlags methods, so they never call
                // SettingsFlagsHolder.supplier.
                return LimitFlags.valueForSlot11();
            case 12:
                return (int) LimitFlags.valueForSlot12();
            case 13:
                return (int) ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot13();
            case 14:
                return (int) ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot14();
            case 15:
                return ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot15();
            case 16:
                return ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot16();
            case 17:
                return ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot17();
            case 18:
                return ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot18();
            case 19:
                return ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot19();
            case 20:
                return ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot20();
            case 21:
                return ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot21();
            case 22:
                // Indexes 22, 23, 24 and 28 also read static methods, each on its own flag class.
                return ToggleFlags.valueForSlot22();
            case 23:
                return ExtraFlags.valueForSlot23();
            case 24:
                return ServiceFlags.valueForSlot24();
            case 25:
                return (int) ((SettingsFlagsImpl) SettingsFlagsHolder.supplier.get()).valueForSlot25();
            case 26:
                // Indexes 26 and 27 both read ZeroHolderFlags: 26 through isFlagFour, 27 through
                // isFlagOne.
                return ZeroHolderFlags.isFlagFour();
            case 27:
                return ZeroHolderFlags.isFlagOne();
            case 28:
                return ClientFlags.valueForSlot28();
            default:
                // Example: new IndexedSupplier(29) or new IndexedSupplier(-1) reaches this branch.
                return FlagRegistry.isFlag8();
        }
    }
}
