package test;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Comparator;

/**
 * Orders table rows (String[]) by the date in one column, read with the given format; rows whose
 * dates cannot be read compare by the text.
 */
public final class RowComparator implements Comparator {
    public final int column;
    public final DateFormat format;

    public RowComparator(int column, DateFormat format) {
        this.column = column;
        this.format = format;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Every row must be a String[] long enough to hold column; otherwise the cast or the index
        // throws.
        String first = ((String[]) a)[column];
        String second = ((String[]) b)[column];
        try {
            // If either date fails to parse, both cells compare as text, where "10-01-2024" sorts
            // before "9-01-2024".
            return format.parse(first).compareTo(format.parse(second));
        } catch (ParseException e) {
            return first.compareTo(second);
        }
    }
}
