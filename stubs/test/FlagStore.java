// Stand-in for a Firebase Analytics generated flags class whose flag names the sources do not name: ten boolean flags, all off by default.
package test;

public class FlagStore implements FlagSource {

    private static final FlagFactory factory = new FlagFactory(null, FlagProvider.contentUri("com.google.android.gms.measurement"), "", "", true, false, true, false, null);

    public final FlagValue flag1 = factory.booleanFlag("measurement.registry.flag1", false);
    public final FlagValue flag2 = factory.booleanFlag("measurement.registry.flag2", false);
    public final FlagValue flag3 = factory.booleanFlag("measurement.registry.flag3", false);
    public final FlagValue flag4 = factory.booleanFlag("measurement.registry.flag4", false);
    public final FlagValue flag5 = factory.booleanFlag("measurement.registry.flag5", false);
    public final FlagValue flag6 = factory.booleanFlag("measurement.registry.flag6", false);
    public final FlagValue flag7 = factory.booleanFlag("measurement.registry.flag7", false);
    public final FlagValue flag8 = factory.booleanFlag("measurement.registry.flag8", false);
    public final FlagValue flag9 = factory.booleanFlag("measurement.registry.flag9", false);
    public final FlagValue flag10 = factory.booleanFlag("measurement.registry.flag10", false);
}
