/*
 * Filters a fixed list of station or train rows against typed text and publishes the matches in
 * ranked order. Each row gets a rank, plus the count SearchHistory gives for its key and the
 * adapter's type, plus its station score. The rows are then sorted by rank, count and score. The
 * adapter's own list is replaced by every filter result, while all stays the full source.
 */
package test;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Suggestion list over StationItem or TrainItem rows. Typed text matches a code or number, a name,
 * the English name or the sound key; a code or number equal to the text comes first, then prefix
 * matches, then the rest, and within each group the rows searched most often (SearchHistory, for
 * the kind named by type[0]) and then the higher station score.
 */
public class BaseSuggestionAdapter extends ArrayAdapter {
    public final ArrayList all;
    public final String type;
    public final SearchHistory history;

    public BaseSuggestionAdapter(Context context, int layout, ArrayList items, String[] type) {
        // The adapter starts with an empty list, so nothing shows until the filter publishes a
        // result.
        super(context, layout, new ArrayList());
        this.all = items;
        // Only the first entry of type is used; a null or empty array falls back to STATION.
        this.type = type != null && type.length > 0 ? type[0] : "STATION";
        this.history = new SearchHistory(context);
    }

    /** 0 for an exact code or number, 1 for a prefix of a name or code, 2 for a match inside, -1 for none. */
    public static int rank(Object item, String typed) {
        String key;
        String[] texts;
        if (item instanceof StationItem) {
            StationItem s = (StationItem) item;
            key = s.code;
            texts = new String[]{s.code, s.name, s.nameEn, s.sound};
        } else if (item instanceof TrainItem) {
            TrainItem t = (TrainItem) item;
            key = t.number;
            texts = new String[]{t.number, t.name, t.nameEn, t.sound};
        } else {
            key = String.valueOf(item);
            texts = new String[]{key};
        }
        // The key comparison ignores case, so typing ndls gives rank 0 for a station coded NDLS.
        if (key != null && key.equalsIgnoreCase(typed)) {
            return 0;
        }
        int best = -1;
        // typed must already be lower-case. A prefix match in any field returns 1 at once. A match
        // inside a field only sets 2, and the loop goes on because a later field may still be a
        // prefix.
        for (String text : texts) {
            if (text == null) continue;
            String lower = text.toLowerCase(Locale.ENGLISH);
            if (lower.startsWith(typed)) {
                return 1;
            }
            if (lower.contains(typed)) {
                best = 2;
            }
        }
        return best;
    }

    public final String keyOf(Object item) {
        if (item instanceof StationItem) return ((StationItem) item).code;
        if (item instanceof TrainItem) return ((TrainItem) item).number;
        return String.valueOf(item);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The text is trimmed and lower-cased here so that rank can compare it directly.
                final String typed = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ENGLISH);
                final ArrayList<Object[]> found = new ArrayList<>();
                for (Object item : (List<Object>) all) {
                    // Empty text ranks every row 1, so the whole list shows, ordered by search
                    // count and score only.
                    int rank = typed.isEmpty() ? 1 : rank(item, typed);
                    if (rank >= 0) {
                        int score = item instanceof StationItem ? ((StationItem) item).score : 0;
                        found.add(new Object[]{item, rank, history.count(keyOf(item), type), score});
                    }
                }
                // Lower rank comes first, then the higher count, then the higher score. For
                // example, two prefix matches with counts 3 and 0 list the first above the second.
                // Trains all score 0, and Collections.sort keeps the source order on a full tie.
                Collections.sort(found, new Comparator<Object[]>() {
                    @Override
                    public int compare(Object[] a, Object[] b) {
                        if (!a[1].equals(b[1])) return (Integer) a[1] - (Integer) b[1];
                        if (!a[2].equals(b[2])) return (Integer) b[2] - (Integer) a[2];
                        return (Integer) b[3] - (Integer) a[3];
                    }
                });
                ArrayList values = new ArrayList();
                for (Object[] row : found) {
                    values.add(row[0]);
                }
                FilterResults results = new FilterResults();
                results.values = values;
                results.count = values.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown rows are replaced, not merged, so a null result leaves the list empty.
                clear();
                if (results != null && results.values != null) {
                    addAll((List) results.values);
                }
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // A chosen row's text in the input field comes from its toString.
                return resultValue.toString();
            }
        };
    }
}
