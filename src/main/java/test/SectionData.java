package test;

import java.util.List;

/**
 * One section of the trains-between-stations list: its header texts and its trains.
 */
public final class SectionData {
    public final String title;
    public final String subtitle;
    public final List items;

    public SectionData(String title, String subtitle, List items) {
        this.title = title;
        this.subtitle = subtitle;
        // The list is kept as given, not copied, so later changes to it show in the section.
        this.items = items;
    }
}
