package test;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

public final class TelemetryClient extends ClientBase {

    public static final Api API;

    public TelemetryClient(Context context, Api api, ClientSettings clientSettings, ClientOptions clientOptions) {
        super(context, api, clientSettings, clientOptions);
    }

    /**
     * Builds a telemetry request with the single required feature and posts it to the handler
     * thread as message 4. The returned task completes through the callback registered just before
     * the post.
     */
    public final Task sendRequest(TelemetryData telemetryData) {
        DeleteCallback granularRequest = new DeleteCallback(19);

        Feature[] featureArray = new Feature[]{QrEncoder.FEATURE};
        granularRequest.request = new RequestHandler(13, telemetryData);

        RequestTask eventRequest = new RequestTask(granularRequest, featureArray, false);
        ErrorCallback callback = new ErrorCallback();

        HandlerHolder handlerHolder = this.handlerHolder;
        handlerHolder.register(callback, 0, this);
        ApiTask apiTask = new ApiTask(eventRequest, callback, this.clientKey);
        AtomicInteger requestIds = handlerHolder.requestIds;
        // The counter is read without being incremented, so consecutive calls may carry the same
        // request id.
        int requestId = requestIds.get();
        Envelope message = new Envelope(apiTask, requestId, this);
        Handler handler = handlerHolder.handler;
        handler.sendMessage(handler.obtainMessage(4, message));
        return callback.task;
    }

    static {
        ClientKey clientKey = new ClientKey();
        ApiOptions apiOptions = new ApiOptions(2);

        API = new Api("ClientTelemetry.API", apiOptions, clientKey);
    }
}
