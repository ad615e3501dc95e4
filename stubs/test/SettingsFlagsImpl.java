// Stand-in for a Firebase Analytics generated flags class whose flag names and defaults the sources do not name: flags with no override delivered (numbers 0, booleans false).
package test;

public class SettingsFlagsImpl implements SettingsFlags {

    public final FlagValue slot1 = new FlagValue("measurement.config.slot1", 0L);
    public final FlagValue slot2 = new FlagValue("measurement.config.slot2", 0L);
    public final FlagValue slot3 = new FlagValue("measurement.config.slot3", false);
    public final FlagValue slot4 = new FlagValue("measurement.config.slot4", false);
    public final FlagValue slot5 = new FlagValue("measurement.config.slot5", false);
    public final FlagValue slot6 = new FlagValue("measurement.config.slot6", false);
    public final FlagValue slot7 = new FlagValue("measurement.config.slot7", false);
    public final FlagValue slot8 = new FlagValue("measurement.config.slot8", 0L);
    public final FlagValue slot9 = new FlagValue("measurement.config.slot9", 0L);
    public final FlagValue slot10 = new FlagValue("measurement.config.slot10", 0L);
    public final FlagValue slot13 = new FlagValue("measurement.config.slot13", 0L);
    public final FlagValue slot14 = new FlagValue("measurement.config.slot14", 0L);
    public final FlagValue slot15 = new FlagValue("measurement.config.slot15", false);
    public final FlagValue slot16 = new FlagValue("measurement.config.slot16", false);
    public final FlagValue slot17 = new FlagValue("measurement.config.slot17", false);
    public final FlagValue slot18 = new FlagValue("measurement.config.slot18", false);
    public final FlagValue slot19 = new FlagValue("measurement.config.slot19", false);
    public final FlagValue slot20 = new FlagValue("measurement.config.slot20", false);
    public final FlagValue slot21 = new FlagValue("measurement.config.slot21", false);
    public final FlagValue slot25 = new FlagValue("measurement.config.slot25", 0L);

    public final long valueForSlot1() {
        return (Long) slot1.get();
    }

    public final long valueForSlot2() {
        return (Long) slot2.get();
    }

    public final boolean valueForSlot3() {
        return (Boolean) slot3.get();
    }

    public final boolean valueForSlot4() {
        return (Boolean) slot4.get();
    }

    public final boolean valueForSlot5() {
        return (Boolean) slot5.get();
    }

    public final boolean valueForSlot6() {
        return (Boolean) slot6.get();
    }

    public final boolean valueForSlot7() {
        return (Boolean) slot7.get();
    }

    public final long valueForSlot8() {
        return (Long) slot8.get();
    }

    public final long valueForSlot9() {
        return (Long) slot9.get();
    }

    public final long valueForSlot10() {
        return (Long) slot10.get();
    }

    public final long valueForSlot13() {
        return (Long) slot13.get();
    }

    public final long valueForSlot14() {
        return (Long) slot14.get();
    }

    public final boolean valueForSlot15() {
        return (Boolean) slot15.get();
    }

    public final boolean valueForSlot16() {
        return (Boolean) slot16.get();
    }

    public final boolean valueForSlot17() {
        return (Boolean) slot17.get();
    }

    public final boolean valueForSlot18() {
        return (Boolean) slot18.get();
    }

    public final boolean valueForSlot19() {
        return (Boolean) slot19.get();
    }

    public final boolean valueForSlot20() {
        return (Boolean) slot20.get();
    }

    public final boolean valueForSlot21() {
        return (Boolean) slot21.get();
    }

    public final long valueForSlot25() {
        return (Long) slot25.get();
    }
}
