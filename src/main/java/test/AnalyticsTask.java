package test;

import com.google.android.gms.common.internal.Preconditions;

import android.app.job.JobParameters;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class AnalyticsTask implements Runnable {
    public final int type;
    /**
     * The meaning of obj1 to obj3 depends on type. Each branch casts them to different classes.
     */
    public Object obj1,obj2,obj3;
    public AnalyticsTask(int type){
        this.type = type;
    }
    @Override
    public final void run() {
        switch (type) {
            case 0: {
                EventManager recorder = (EventManager) obj1;
                Bundle bundle = (Bundle) obj2;
                String eventName = (String) obj3;
                recorder.logEvent(eventName,bundle);
                break;
            }
            case 1: {
                EventManager eventRecorder1 = (EventManager) obj1;
                EventObj eventObj = eventRecorder1.convert((RawEvent) obj2);
                Callback listener = (Callback) obj3;
                eventRecorder1.handle(eventObj,listener);
                break;
            }
            case 2: {
                EventManager recorder3 = (EventManager) obj1;
                // Pending work is flushed before delivery. A null value goes through deliverEmpty
                // with only the key.
                EventManager.serviceOf(recorder3).flush();
                Payload param = (Payload) obj2;
                Object value = param.getValue();
                Callback clb = (Callback) obj3;
                if(value==null)
                    EventManager.serviceOf(recorder3).deliverEmpty(param.key,clb);
                else
                    EventManager.serviceOf(recorder3).deliver(param,clb);
                break;
            }
            case 3: {
                AtomicReference<String> atomicReference = (AtomicReference<String>) obj1;
                // The reference is both the result slot and the monitor. A caller waiting on it is
                // woken in the finally block even on error or early return.
                synchronized (atomicReference) {
                    try {
                        if (((MeasurementImpl) obj3).state().consent().granted()) {
                            MeasurementImpl impl1 = (MeasurementImpl) obj3;
                            AppService eventService = impl1.service;
                            if (eventService == null) {
                                impl1.logger().error().log("Failed to get app instance id");
                                return;
                            }
                            Preconditions.checkNotNull((Callback) obj2);
                            ((AtomicReference<String>) obj1).set(eventService.getAppInstanceId((Callback) obj2));
                            String appInstanceId = ((AtomicReference<String>) obj1).get();
                            if (appInstanceId != null) {
                                AppMeasurementService applicationCtx = (AppMeasurementService) ((MeasurementImpl) obj3).app;
                                applicationCtx.settings().setAppInstanceId(appInstanceId);
                                ((MeasurementImpl) obj3).state().store.put(appInstanceId);
                            }
                            ((MeasurementImpl) obj3).reset();
                        }
                        else{
                            MeasurementImpl impl1 = (MeasurementImpl) obj3;
                            impl1.logger().info().log("Analytics storage consent denied; will not get app instance id");
                            AppMeasurementService applicationCtx = (AppMeasurementService) impl1.app;
                            applicationCtx.settings().setAppInstanceId(null);
                            impl1.state().store.put(null);
                            ((AtomicReference<String>) obj1).set(null);
                        }
                    } catch (RemoteException remoteException) {
                        ((MeasurementImpl) obj3).logger().error().logWithArg("Failed to get app instance id", remoteException);
                    }finally {
                        ((AtomicReference<String>) obj1).notify();
                    }
                }
                break;
            }
            case 4: {
                Callback outgoingEventListener = (Callback) obj1;
                MeasurementImpl meas = (MeasurementImpl) obj3;
                AppService measurementService = meas.service;
                if (measurementService == null) {
                    meas.logger().error().log("Failed to send default event parameters to service");
                } else {
                    try {
                        Preconditions.checkNotNull(outgoingEventListener);
                        measurementService.setDefaultEventParameters((Bundle) obj2, outgoingEventListener);
                    } catch (RemoteException remoteException) {
                         meas.logger().error().logWithArg("Failed to send default event parameters to service", remoteException);
                    }
                }
                break;
            }
            default: {
                DialogClickListener2 component = (DialogClickListener2) obj1;
                AppLogger logger = (AppLogger) obj2;
                JobParameters jobParameters = (JobParameters) obj3;
                component.handleJob(logger,jobParameters);
                break;
            }
        }
    }
    /**
     * The raw event goes into obj2 and the listener into obj3, which is what case 1 expects.
     */
    public AnalyticsTask(EventManager eventRecorder, RawEvent eveT, Callback listener, int type){
        this.type = type;
        obj2 = eveT;
        obj3 = listener;
        obj1 = eventRecorder;
    }
    /**
     * The impl goes into obj3, not obj1, which is what cases 3 and 4 expect.
     */
    public AnalyticsTask(MeasurementImpl impl, Object arg1, Parcelable arg2, int type){
        this.type = type;
        obj1 = arg1;
        obj2 = arg2;
        obj3 = impl;
    }

}
