package test;

/**
 * A train of the suggestion lists. It shows as "12345   Name"; the part before the three spaces is
 * the number.
 */
public class TrainItem {
    public final String number;
    public final String name;
    public final String sound;
    public final String nameEn;

    public TrainItem(String number, String name, String sound, String nameEn) {
        this.number = number;
        this.name = name;
        this.sound = sound;
        this.nameEn = nameEn;
    }

    @Override
    public String toString() {
        // Three spaces separate number and name, and the suggestion adapters highlight up to that
        // separator, so it must stay three spaces.
        return number + "   " + name;
    }
}
