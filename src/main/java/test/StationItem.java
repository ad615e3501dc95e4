package test;

/**
 * A station of the suggestion lists. It shows as "Name   CODE"; the three spaces separate the name
 * the watchers look up from the code.
 */
public class StationItem {
    public final String code;
    public final String name;
    public final String sound;
    public final String nameEn;
    public final int score;

    public StationItem(String code, String name, String sound, String nameEn, int score) {
        this.code = code;
        this.name = name;
        this.sound = sound;
        this.nameEn = nameEn;
        this.score = score;
    }

    @Override
    public String toString() {
        // The watchers cut at the first three spaces, so a name that itself contains three spaces
        // would be cut early.
        return name + "   " + code;
    }
}
