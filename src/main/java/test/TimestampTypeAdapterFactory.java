package test;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapterFactory implements AdapterFactory {
    @Override
    public final ValueAdapter create(final ConverterContext context, final TypeKey typeToken) {
        // Only Timestamp is handled; a null result lets other factories try.
        if (typeToken.rawType == Timestamp.class) {
            // Reuses the Date adapter so both types share one date format.
            final ValueAdapter adapter = context.getAdapter(new TypeKey<Date>(Date.class));
            return new TimestampAdapter(adapter);
        }

        return null;
    }
}
