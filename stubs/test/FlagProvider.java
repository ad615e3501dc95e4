// Stand-in for Play services phenotype's content URI helper (the flag provider of a package).
package test;

import android.net.Uri;

public final class FlagProvider {

    private FlagProvider() {
    }

    public static Uri contentUri(String packageName) {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }
}
