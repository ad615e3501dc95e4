package test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Puts a status text that the server sent in English into the given language as far as the app's
 * data allows: each station's English name is replaced by its name in that language (stdb
 * stname_<lang>), longest names first so that "New Delhi" is not taken for "Delhi".
 */
public final class TextTransformer {
    private TextTransformer() {
    }

    public static String transform(String text, String lang) {
        // Only a listed language code ever reaches the column name of the query below.
        if (text == null || lang == null || lang.equals("en") || !Arrays.asList(LocaleHelper.languageCodes).contains(lang)) {
            return text;
        }
        DatabaseHelper db = new DatabaseHelper(PrefKeys.getContext());
        ArrayList<String[]> names;
        try {
            db.openConnection("unf", false, false);
            names = db.queryRows("select stname_en, stname_" + lang + " from stdb;");
        } catch (Exception e) {
            TrainUtils.logMessage("status text not translated: " + e);
            return text;
        } finally {
            db.closeConnection();
        }
        names.removeAll(Collections.singleton(null));
        Collections.sort(names, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                // Longest English name first: a 9-character name sorts before a 5-character one,
                // and a null name counts as 0.
                return (b[0] == null ? 0 : b[0].length()) - (a[0] == null ? 0 : a[0].length());
            }
        });
        String result = text;
        for (String[] name : names) {
            // Empty names are skipped, since replacing "" would insert the new name between every
            // character.
            if (name[0] != null && name[1] != null && !name[0].isEmpty() && !name[1].isEmpty()) {
                result = result.replace(name[0], name[1]);
            }
        }
        return result;
    }
}
