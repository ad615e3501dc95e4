/*
 * A singleton supplier for a FlagValuesImpl store, exposing four boolean flags. Each isFlag method
 * first fetches the store through get(); the cast and getClass call fail at once if it is missing
 * or of another type. The method then reads a static flag field of FlagValuesImpl.
 */
package test;

public final class ZeroHolderFlags implements ValueSupplier {

    public static final ZeroHolderFlags INSTANCE = new ZeroHolderFlags();
    /**
     * Built once in the constructor; get returns its value.
     */
    public final FixedValueSupplier holder;

    public ZeroHolderFlags() {
        FlagValuesImpl store = new FlagValuesImpl();
        holder = new FixedValueSupplier(store);
    }

    // Only makes sure the flag values are available; the result is not used.
    public static void ensureLoaded() {
        ((FlagValues) INSTANCE.get()).getClass();
    }

    public static boolean isFlagOne() {
        ((FlagValuesImpl) INSTANCE.get()).getClass();
        // getValue must return a non-null Boolean, otherwise the cast or the unboxing throws.
        return ((Boolean) FlagValuesImpl.flagOne.getValue()).booleanValue();
    }

    public static boolean isFlagTwo() {
        ((FlagValuesImpl) INSTANCE.get()).getClass();
        return ((Boolean) FlagValuesImpl.flagTwo.getValue()).booleanValue();
    }

    public static boolean isFlagThree() {
        ((FlagValuesImpl) INSTANCE.get()).getClass();
        return ((Boolean) FlagValuesImpl.flagThree.getValue()).booleanValue();
    }

    public static boolean isFlagFour() {
        ((FlagValuesImpl) INSTANCE.get()).getClass();
        return ((Boolean) FlagValuesImpl.flagFour.getValue()).booleanValue();
    }

    @Override
    public final Object get() {
        // holder.value must be a FlagValues, or this cast throws ClassCastException.
        return (FlagValues) holder.value;
    }
}
