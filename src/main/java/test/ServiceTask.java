/*
 * Runnable that performs one of several service operations chosen by type. Kind 0 hands the
 * payload to the receiver's AppServices for adding, kind 1 for removing, and every kind other than
 * 0, 1, 2 and 4 for deferred handling, each after verifyInitialized. Kind 2 trims stored data
 * under configuration flags and may commit. Kind 4 works through the client, metadata and bundle
 * fields instead of the receiver.
 */
package test;

import com.google.android.gms.common.internal.Preconditions;

public final class ServiceTask implements Runnable {
    public TraceServiceEnabledStateReceiver receiver;
    public final int type;
    public Packet payload;
    /**
     * Sets only the type; receiver, payload, client, metadata and bundle stay null unless assigned
     * through the public fields.
     */
    public ServiceTask(final int type) {
        this.type = type;
    }

    public MeasurementServiceClient client;
    public AppMetadata metadata;
    public android.os.Bundle bundle;

    /** Kind 4: sends the stored default event parameters to the measurement service. */
    public ServiceTask(MeasurementServiceClient client, AppMetadata metadata, android.os.Bundle bundle, int type) {
        this.type = type;
        this.client = client;
        this.metadata = metadata;
        this.bundle = bundle;
    }

    /**
     * Serves the receiver-based kinds; for kind 2 the payload must be non-null with a non-empty
     * type, or Preconditions throws.
     */
    public ServiceTask(TraceServiceEnabledStateReceiver receiver, Packet payload, int type) {
        this.type = type;
        this.payload = payload;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 : {
                AppServices services = receiver.services;
                services.verifyInitialized();
                services.handleAdd(payload);
                break;
            }
            case 1: {
                AppServices services = receiver.services;
                services.verifyInitialized();
                services.handleRemove(payload);
                break;
            }
            case 2: {
                AppServices services = receiver.services;
                services.verifyInitialized();
                // Pending executor work is drained and state refreshed before the flag checks, so
                // this happens even when trimming is disabled.
                AppServices appServices = receiver.services;
                appServices.getExecutor().drain();
                appServices.refreshState();
                Packet packet = payload;
                Preconditions.checkNotNull(packet);
                String type = packet.type;
                Preconditions.checkNotEmpty(type);
                // With TRIM_ENABLED off, nothing is trimmed or committed.
                if (!appServices.config().getBoolean(null, FlagKeys.TRIM_ENABLED)) {
                    break;
                }
                if (appServices.config().getBoolean(null, FlagKeys.TRIM_BY_AGE)) {
                    appServices.clock().getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    int batchLimit = appServices.config().getInt(null, FlagKeys.TRIM_BATCH_LIMIT);
                    appServices.config();
                    // Age-based trimming removes entries older than now minus MAX_AGE_MILLIS, e.g.
                    // now 1,000,000 and a max age of 600,000 give a cutoff of 400,000. The loop
                    // passes no type and stops when trimBefore returns false or after batchLimit
                    // successful calls.
                    long cutoff = currentTimeMillis - ((Long) FlagKeys.MAX_AGE_MILLIS.get(null)).longValue();
                    for (int trimmed = 0; trimmed < ((long) batchLimit) &&
                            appServices.trimBefore(cutoff, null); trimmed++) {
                    }
                } else {
                    appServices.config();
                    // Otherwise trimming is by the packet's type with a zero cutoff, repeated up
                    // to TRIM_COUNT_LIMIT times or until trimBefore returns false.
                    long countLimit = (long) ((Integer) FlagKeys.TRIM_COUNT_LIMIT.get(null)).intValue();
                    for (int trimmed = 0; trimmed < ((long) countLimit) &&
                            appServices.trimBefore(0, type); trimmed++) {
                    }
                }
                if (!appServices.config().getBoolean(null, FlagKeys.COMMIT_AFTER_TRIM))
                    break;
                appServices.commit();
                break;
            }
            case 4: {
                RemoteMeasurementService service = client.service;
                // A missing service and a RemoteException are both only logged; the parameters are
                // not sent again.
                if (service == null) {
                    client.logger().error().log("Failed to send default event parameters to service");
                    break;
                }
                try {
                    service.setDefaultEventParameters(bundle, metadata);
                } catch (android.os.RemoteException e) {
                    client.logger().error().log("Failed to send default event parameters to service", e);
                }
                break;
            }
            default: {
                AppServices services = receiver.services;
                services.verifyInitialized();
                services.handleDeferred(payload);
            }
        }
    }
}
