package test;

import com.google.android.gms.common.internal.Preconditions;

public final class ServiceTask implements Runnable {
    public TraceServiceEnabledStateReceiver file;
    public final int type;
    public Packet objs;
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

    public ServiceTask(TraceServiceEnabledStateReceiver receiver, Packet objs, int type) {
        this.type = type;
        this.objs = objs;
        file = receiver;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 : {
                AppServices services = file.services;
                services.verifyInitialized();
                services.handleAdd(objs);
                break;
            }
            case 1: {
                AppServices services = file.services;
                services.verifyInitialized();
                services.handleRemove(objs);
                break;
            }
            case 2: {
                AppServices services = file.services;
                services.verifyInitialized();
                AppServices appServices = file.services;
                appServices.getExecutor().drain();
                appServices.refreshState();
                Packet packet = objs;
                Preconditions.checkNotNull(packet);
                String type = packet.type;
                Preconditions.checkNotEmpty(type);
                if (!appServices.config().getBoolean(null, FlagKeys.TRIM_ENABLED)) {
                    break;
                }
                if (appServices.config().getBoolean(null, FlagKeys.TRIM_BY_AGE)) {
                    appServices.clock().getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    int i = appServices.config().getInt(null, FlagKeys.TRIM_BATCH_LIMIT);
                    appServices.config();
                    long longValue = currentTimeMillis - ((Long) FlagKeys.MAX_AGE_MILLIS.get(null)).longValue();
                    for (int i2 = 0; i2 < ((long) i) &&
                            appServices.trimBefore(longValue, null); i2++) {
                    }
                } else {
                    appServices.config();
                    long intValue = (long) ((Integer) FlagKeys.TRIM_COUNT_LIMIT.get(null)).intValue();
                    for (int i3 = 0; i3 < ((long) intValue) &&
                            appServices.trimBefore(0, type); i3++) {
                    }
                }
                if (!appServices.config().getBoolean(null, FlagKeys.COMMIT_AFTER_TRIM))
                    break;
                appServices.commit();
                break;
            }
            case 4: {
                RemoteMeasurementService service = client.service;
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
                AppServices services = file.services;
                services.verifyInitialized();
                services.handleDeferred(objs);
            }
        }
    }
}
