package test;

import java.io.IOException;
import java.util.List;

public final class LogRequestEncoder implements ExtendedListener {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldDescriptor LOG_REQUEST_KEY = FieldDescriptor.of("logRequest");

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        LogRequest logRequest = (LogRequest) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        List list = ((LogRequestData) logRequest).events;
        objectEncoderContext.add(LOG_REQUEST_KEY, list);
    }
}
