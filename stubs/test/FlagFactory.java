// Stand-in for Play services phenotype's PhenotypeFlag.Factory (makes flags for a provider URI).
package test;

import android.net.Uri;

public class FlagFactory {

    public final Uri uri;
    public final String prefix;

    public FlagFactory(String sharedPrefsName, Uri uri, String prefix, String gservicesPrefix, boolean skipGservices,
                       boolean preferGservices, boolean disableBypass, boolean autoStrip, Object contextFunction) {
        this.uri = uri;
        this.prefix = prefix;
    }

    public final FlagValue booleanFlag(String name, boolean defaultValue) {
        return new FlagValue(prefix + name, defaultValue);
    }
}
