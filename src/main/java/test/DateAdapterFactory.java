package test;

import java.sql.Date;

/**
 * Creates an adapter only for java.sql.Date; any other raw type yields null so other factories are
 * tried.
 */
public final class DateAdapterFactory implements TypeAdapterFactory {
    @Override
    public final ValueFactory create(Gson gson, TypeToken typeToken) {
        if (typeToken.rawType != Date.class) {
            return null;
        }
        return new DateTypeAdapter(0);
    }
}
