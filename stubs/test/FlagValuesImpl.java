// Stand-in for a Firebase Analytics generated flags class whose flag names the sources do not name: four boolean flags, all off by default.
package test;

public class FlagValuesImpl implements FlagValues {

    private static final FlagFactory factory = new FlagFactory(null, FlagProvider.contentUri("com.google.android.gms.measurement"), "", "", true, false, true, false, null);

    public static final FlagValue flagOne = factory.booleanFlag("measurement.zero_holder.flag_one", false);
    public static final FlagValue flagTwo = factory.booleanFlag("measurement.zero_holder.flag_two", false);
    public static final FlagValue flagThree = factory.booleanFlag("measurement.zero_holder.flag_three", false);
    public static final FlagValue flagFour = factory.booleanFlag("measurement.zero_holder.flag_four", false);
}
