/*
 * Holds one deferred job per instance: run() switches on taskId and casts the untyped target and
 * payload fields to whatever types that branch expects, so the id chosen at construction must
 * match the objects passed in, or a ClassCastException is thrown. The app-facing branches show
 * dialogs, post a timetable-updated notification, raise a no-internet alert, start a smooth scroll
 * or attach a view. The middle branches feed connection and sign-in results into an API client.
 * The remaining branches work on a measurement runtime, from full start-up and consent resolution
 * to tracked-id updates, screen reports and service reconnection, while ids with no case of their
 * own, such as 13, reach the default branch, which queues target on an engine.
 */
package test;

import com.google.android.gms.common.internal.Preconditions;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norratra.trackmytrain.HomeActivity;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch of run(); it is final, so an instance always performs the same job
     * however often it is run.
     */
    public final int taskId;
    /**
     * Per-branch argument whose type depends on taskId, for example the timetable version string
     * in case 1 or the ConnectionResult in case 6; it may be null where a branch checks for that
     * (cases 9 and 14).
     */
    public Object payload;
    /**
     * Object the branch acts on or reports to; like payload it is cast inside run() without any
     * check, so it must be the type the chosen case expects.
     */
    public Object target;

    /**
     * Argument order here is target, id, payload; the next constructor takes id, payload, target,
     * so callers must use the overload that matches their argument order.
     */
    public TaskRunnable2(Object target, int taskId, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Assigns the same three fields as the first constructor, only in a different parameter order;
     * the boolean does not affect any field.
     */
    public TaskRunnable2(int taskId, Object payload, Object target, boolean unused) {
        this.taskId = taskId;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Sets id 12 but leaves payload and target null; case 12 dereferences payload at once, so both
     * fields must be assigned before run() or it throws a NullPointerException.
     */
    public TaskRunnable2() {
        this.taskId = 12;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                // The dialog is shown on the activity's self reference, and both the app name and
                // the OK label are read from it as resources.
                TrainStatusActivity statusActivity = (TrainStatusActivity) this.target;
                TrainStatusActivity activity = statusActivity.self;
                String message = "\n" + statusActivity.self.getString(R.string.app_name)
                        + " needs to Download a small file for Using Cell tower mode in Offline mode.\n Please Turn on Internet once to download the file.\nThis is a One time Process after which, Cell tower mode will work completely Offline!";
                String okText = statusActivity.self.getString(R.string.ok);
                // Passes this runnable to the confirm callback, so the callback can reach the same
                // activity through target when the button is pressed.
                ConfirmAction callback = new ConfirmAction(26, this);
                ConfirmDialog dialog = new ConfirmDialog(activity, "Important!", message, true, true);
                dialog.callback = callback;
                dialog.show();
                // The positive button text is set only after show() and before display(); every
                // dialog in this class keeps that order, so keep it when editing.
                dialog.positiveButton.setText(okText);
                dialog.display();
                return;
            }
            case 1: {
                CheckTimetableTask task = (CheckTimetableTask) this.target;
                // Persists the downloaded timetable version under the "dbupdt" key before anything
                // else, so the new version is stored even if the notification code that follows
                // fails.
                TrainUtils.putStringPref(task.context, "dbupdt", (String) this.payload);
                // The progress dialog exists only when the check was started with showDialog, so
                // it is dismissed only in that case.
                if (task.showDialog) {
                    TrainUtils.dismissAlertDialogSafely(task.dialog);
                }
                Context context = task.context;
                String appName = context.getString(R.string.app_name);
                Intent intent = new Intent(context, HomeActivity.class);
                // NEW_TASK lets HomeActivity be started from a non-activity context when the
                // notification is tapped.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_IMMUTABLE is required for PendingIntents on recent Android releases, and
                // FLAG_UPDATE_CURRENT replaces the extras of a matching earlier PendingIntent
                // instead of reusing the old ones.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationBuilder builder = new NotificationBuilder(context);
                builder.applyDefaultStyle();
                builder.setTitle(appName);
                builder.setText("Latest Time Table Updated Successfully");
                builder.applyDefaultBehavior();
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                builder.contentIntent = pendingIntent;
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Notification channels exist only from Android 8.0 (API 26); on those releases
                // the channel must be registered and the builder given a channel id before
                // notify(), or the notification is not shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = NotificationChannels.create();
                    NotificationChannels.configureName(channel);
                    NotificationChannels.configureDescription(channel);
                    NotificationChannels.configureImportance(channel);
                    channel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
                    // The channel id is written into the builder before build() runs at the notify
                    // call, which is why it is set inside this block and not afterwards.
                    builder.channelId = "10001";
                    notificationManager.createNotificationChannel(channel);
                }
                // Uses the fixed notification id 0, so each later timetable update replaces the
                // previous notification rather than stacking a new one.
                notificationManager.notify(0, builder.build());
                TrainUtils.logMessage("created notificaton: Latest Time Table Updated Successfully");
                return;
            }
            case 2:
                // Only a host-lookup failure produces the no-internet alert; any other payload,
                // including null, ends the task silently.
                if (this.payload instanceof UnknownHostException) {
                    CheckTimetableTask task = (CheckTimetableTask) this.target;
                    Context context = task.context;
                    TrainUtils.showAlertMessage(context, context.getString(R.string.nointernet_ttupdate),
                            task.context.getString(R.string.ok));
                }
                return;
            case 3: {
                // Payload is a list whose first element is the string "true" or something else; an
                // empty list throws IndexOutOfBoundsException and a null first element throws
                // NullPointerException.
                boolean useStore = ((String) ((ArrayList) this.payload).get(0)).equals("true");
                Activity activity = ((BackgroundTask) this.target).activity;
                // Both branches build the same dialog text; they differ only in the
                // PlayStoreLauncher mode (0 for the store route, 1 for the direct route) and in
                // the button label.
                if (useStore) {
                    PlayStoreLauncher launcher = new PlayStoreLauncher(this, 0);
                    ConfirmDialog dialog = new ConfirmDialog(activity, "\u26a0\ufe0f Update App",
                            "\nYou are using old version of this App.\n An Update to Latest version is required for using This App .",
                            true, false);
                    dialog.callback = launcher;
                    dialog.show();
                    dialog.positiveButton.setText("Update From Playstore");
                    dialog.display();
                } else {
                    PlayStoreLauncher launcher = new PlayStoreLauncher(this, 1);
                    ConfirmDialog dialog = new ConfirmDialog(activity, "\u26a0\ufe0f Update App",
                            "\nYou are using old version of this App.\n An Update to Latest version is required for using This App .",
                            true, false);
                    dialog.callback = launcher;
                    dialog.show();
                    dialog.positiveButton.setText("Update Directly");
                    dialog.display();
                }
                return;
            }
            case 4:
                ((RecyclerView) this.payload).getLayoutManager()
                        .startSmoothScroll((RecyclerView.SmoothScroller) this.target);
                return;
            case 5: {
                // The anchor's visible rectangle is captured before the controller is added, so
                // the pre-draw listener gets the anchor position as it was when the task ran.
                Rect rect = new Rect();
                RegistrationCallback registration = (RegistrationCallback) this.target;
                ((View) registration.anchor).getGlobalVisibleRect(rect);
                CollapsibleController controller = (CollapsibleController) registration.view;
                ((ViewGroup) this.payload).addView(controller, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((CollapsibleController) registration.view).getViewTreeObserver()
                        .addOnPreDrawListener(new PreDrawResizeListener(this, rect, 0));
                return;
            }
            case 6: {
                ApiConnection connection = (ApiConnection) this.target;
                // If no record exists for this connection's key, for instance after it was removed
                // from the manager, the result is dropped and nothing else happens.
                ApiClientRecord record = (ApiClientRecord) connection.manager.clientMap.get(connection.key);
                if (record != null) {
                    ConnectionResult result = (ConnectionResult) this.payload;
                    if (result.isSuccess()) {
                        // Marks the connection as waiting to connect, so a later sign-in result
                        // (case 8) that finds pending set will connect the client straight away.
                        connection.pending = true;
                        ApiClient client = connection.client;
                        // An already connected client is reconnected only when an account accessor
                        // has been stored by a sign-in result; otherwise it is left as it is.
                        if (client.isConnected()) {
                            if (connection.pending) {
                                IAccountAccessor accessor = connection.accessor;
                                if (accessor != null) {
                                    client.connectWithAccessor(accessor, connection.accountSet);
                                }
                            }
                        } else {
                            try {
                                // A client that is not connected is connected without an accessor,
                                // using the account set the client itself requires.
                                client.connectWithAccessor(null, client.getRequiredAccountSet());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                client.disconnect("Failed to get service from broker.");
                                record.fail(new ConnectionResult(10), null);
                            }
                        }
                    } else {
                        // A failed result is passed to the record unchanged.
                        record.fail(result, null);
                    }
                }
                return;
            }
            case 7: {
                ResultWrapper wrapper = (ResultWrapper) this.payload;
                ResultSink sink = (ResultSink) this.target;
                Object value = wrapper.value;
                // A wrapper holding null delivers nothing, so the sink never receives a null value
                // from this case.
                if (value != null) {
                    sink.deliver(value);
                }
                return;
            }
            case 8: {
                ParcelableResult parcelableResult = (ParcelableResult) this.payload;
                ConnectionResult connectionResult = parcelableResult.payload;
                // Success is judged from the outer connection result first; the account resolution
                // inside it is checked only when that succeeded.
                boolean success = connectionResult.isSuccess();
                SignInCoordinator coordinator = (SignInCoordinator) this.target;
                if (success) {
                    AccountResolution resolution = parcelableResult.extras;
                    // A successful result must carry a resolution; if it is null, checkNotNull
                    // throws before any handler state is changed.
                    Preconditions.checkNotNull(resolution);
                    ConnectionResult accountResult = resolution.account;
                    // Sign-in can succeed while account resolution fails; in that case the account
                    // failure goes to the handler, the coordinator is finished, and the early
                    // return keeps finish() from being called a second time further down.
                    if (!accountResult.isSuccess()) {
                        String description = String.valueOf(accountResult);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description),
                                exception);
                        coordinator.handler.fail(accountResult);
                        coordinator.finisher.finish();
                        return;
                    }
                    ApiConnection handler = coordinator.handler;
                    IBinder binder = resolution.token;
                    IAccountAccessor accessor;
                    // With no binder there is no accessor, which sends control to the
                    // null-response branch below.
                    if (binder == null) {
                        accessor = null;
                    } else {
                        // queryLocalInterface returns the local object when the binder lives in
                        // this process; otherwise the binder is wrapped in a proxy that makes the
                        // calls across processes.
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        accessor = localInterface instanceof IAccountAccessor ? (IAccountAccessor) localInterface
                                : new InterfaceProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                    }
                    Set scopes;
                    // Both an accessor and a scope set are needed; they are stored on the handler
                    // so a later connection result (case 6) can reuse them.
                    if (accessor != null && (scopes = coordinator.scopes) != null) {
                        handler.accessor = accessor;
                        handler.accountSet = scopes;
                        // Connects immediately only if case 6 has already marked the handler
                        // pending; otherwise the stored accessor waits for that.
                        if (handler.pending) {
                            handler.client.connectWithAccessor(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        // A missing accessor or scope set fails the handler with a
                        // ConnectionResult of code 4.
                        handler.fail(new ConnectionResult(4));
                    }
                } else {
                    coordinator.handler.fail(connectionResult);
                }
                // Every path that returns normally ends with a single finish(), whether sign-in
                // succeeded or failed.
                coordinator.finisher.finish();
                return;
            }
            case 9: {
                ReferrerRequest request = (ReferrerRequest) this.target;
                ReferrerOwner owner = request.owner;
                MeasurementRuntime service = (MeasurementRuntime) owner.service;
                WorkScheduler scheduler = service.scheduler;
                // The scheduler must be initialised and this must run on its worker thread; both
                // checks come before any referrer work.
                MeasurementRuntime.checkInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                MeasurementLogger logger = service.logger;
                ReferrerService referrerService = (ReferrerService) this.payload;
                // A null payload means the referrer service is not bound yet; only a warning is
                // logged, and the case still runs to its end.
                if (referrerService != null) {
                    Bundle bundle = new Bundle();
                    // The service request carries only the package name from the request object.
                    bundle.putString("package_name", request.packageName);
                    try {
                        // A null response is logged as an error and not retried.
                        if (((ReferrerServiceStub) referrerService).fetchReferrer(bundle) == null) {
                            MeasurementRuntime.checkInitialized(logger);
                            logger.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        MeasurementRuntime.checkInitialized(logger);
                        String message = e.getMessage();
                        logger.error.logArg("Exception occurred while retrieving the Install Referrer", message);
                    }
                } else {
                    MeasurementRuntime.checkInitialized(logger);
                    logger.warn.log("Attempting to use Install Referrer Service while it is not initialized");
                }
                // The worker-thread check is repeated through the owner's runtime after the
                // request, whatever the outcome above.
                WorkScheduler ownerScheduler = ((MeasurementRuntime) owner.service).scheduler;
                MeasurementRuntime.checkInitialized(ownerScheduler);
                ownerScheduler.checkOnWorkerThread();
                return;
            }
            case 10: {
                MeasurementRuntime runtime = (MeasurementRuntime) this.target;
                WorkScheduler scheduler = runtime.scheduler;
                // The whole start-up sequence below assumes the runtime's worker thread; each
                // later checkOnWorkerThread call repeats that requirement for the component in
                // question.
                MeasurementRuntime.checkInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                // Components are created in a fixed order: environment info, app identity, local
                // store and service client; each registers with the runtime before its
                // initialize() and is then published on the runtime field that later steps read.
                EnvironmentInfo environmentInfo = new EnvironmentInfo(runtime);
                ((MeasurementRuntime) environmentInfo.runtime).registerComponent();
                environmentInfo.initialize();
                runtime.environmentInfo = environmentInfo;
                RuntimeConfig runtimeConfig = (RuntimeConfig) this.payload;
                long configVersion = runtimeConfig.configVersion;
                AppIdentity appIdentity = new AppIdentity(runtime);
                ((MeasurementRuntime) appIdentity.runtime).registerComponent();
                // The new identity starts with no reset time and no tracked id, and takes its
                // config version from the RuntimeConfig payload.
                appIdentity.lastResetTime = 0L;
                appIdentity.trackedId = null;
                appIdentity.configVersion = configVersion;
                appIdentity.initialize();
                runtime.appIdentity = appIdentity;
                LocalDataStore localDataStore = new LocalDataStore(runtime);
                localDataStore.initialize();
                runtime.localDataStore = localDataStore;
                MeasurementServiceClient serviceClient = new MeasurementServiceClient(runtime);
                serviceClient.initialize();
                runtime.serviceClient = serviceClient;
                MeasurementUtils utils = runtime.utils;
                // Utilities, preferences and the app identity each carry an initialized flag; a
                // second start-up on the same runtime throws IllegalStateException here, and since
                // the flag is set only after init returns, a throw during init leaves it false.
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.initUtils();
                ((MeasurementRuntime) utils.runtime).markComponentInitialized();
                utils.initialized = true;
                MeasurementPrefs prefs = runtime.prefs;
                if (prefs.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                prefs.initPrefs();
                ((MeasurementRuntime) prefs.runtime).markComponentInitialized();
                prefs.initialized = true;
                // This is the identity stored on the runtime a few lines earlier, so its
                // second-stage init runs on the same object built above.
                AppIdentity registeredIdentity = runtime.appIdentity;
                if (registeredIdentity.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                registeredIdentity.initIdentity();
                ((MeasurementRuntime) registeredIdentity.runtime).markComponentInitialized();
                registeredIdentity.initialized = true;
                MeasurementLogger logger = runtime.logger;
                MeasurementRuntime.checkInitialized(logger);
                Long version = 102001L;
                LogChannel info = logger.info;
                info.logArg("App measurement initialized, version", version);
                MeasurementRuntime.checkInitialized(logger);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String packageName = appIdentity.packageName();
                // The debug-mode hints are logged only when the runtime has no configured app id.
                boolean noConfiguredAppId = TextUtils.isEmpty(runtime.configuredAppId);
                MeasurementConfig config = runtime.config;
                if (noConfiguredAppId) {
                    // Whether faster debug logging is active depends on the package name matching
                    // the configured debug app; either way only an info line is written.
                    if (utils.matchesDebugApp(packageName, config.debugApp)) {
                        MeasurementRuntime.checkInitialized(logger);
                        info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementRuntime.checkInitialized(logger);
                        info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                + packageName);
                    }
                }
                MeasurementRuntime.checkInitialized(logger);
                logger.debug.log("Debug-level message logging enabled");
                int expectedComponents = runtime.expectedComponents;
                AtomicInteger initializedComponents = runtime.initializedComponents;
                // A mismatch between expected and initialised component counts is only logged as
                // an error; start-up continues and the runtime is still marked initialised below.
                if (expectedComponents != initializedComponents.get()) {
                    MeasurementRuntime.checkInitialized(logger);
                    Integer expectedCount = runtime.expectedComponents;
                    Integer initializedCount = initializedComponents.get();
                    logger.error.logArgs(expectedCount, initializedCount, "Not all components initialized");
                }
                runtime.initialized = true;
                InitParams initParams = runtimeConfig.initParams;
                WorkScheduler workScheduler = runtime.scheduler;
                MeasurementRuntime.checkInitialized(workScheduler);
                workScheduler.checkOnWorkerThread();
                FlagRegistry.initialize();
                // Trigger registration needs both the flag and measurement mode 1; otherwise no
                // receiver is registered.
                if (config.isFlagEnabled(null, FlagKeys.TRIGGER_REGISTRATION)) {
                    MeasurementRuntime.checkStateInitialized(utils);
                    utils.checkOnWorkerThread();
                    if (utils.measurementMode() == 1L) {
                        utils.checkOnWorkerThread();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        MeasurementRuntime utilsRuntime = (MeasurementRuntime) utils.runtime;
                        TriggerReceiver receiver = new TriggerReceiver(utilsRuntime);
                        Context receiverContext = utilsRuntime.context;
                        int sdkInt = Build.VERSION.SDK_INT;
                        // The registration helper is chosen by API level: one path from API 33,
                        // another from API 26, and the plain Context call below that.
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            Api33Receivers.register(receiverContext, receiver, filter, null, null, 2);
                        } else if (sdkInt >= Build.VERSION_CODES.O) {
                            Api26Receivers.register(receiverContext, receiver, filter, null, null, 2);
                        } else {
                            receiverContext.registerReceiver(receiver, filter, null, null);
                        }
                        utils.logger().debug.log("Registered app receiver");
                    }
                }
                MeasurementRuntime.checkStateInitialized(prefs);
                // The stored consent is the fallback result of the resolution below, and its
                // source decides whether a default may be applied.
                ConsentState storedConsent = prefs.getConsent();
                JobGuard.ensureLoaded();
                FlagKey manifestConsentFlag = FlagKeys.MANIFEST_CONSENT;
                boolean manifestConsent = config.isFlagEnabled(null, manifestConsentFlag);
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
                long startTimestamp = runtime.startTimestamp;
                ConsentController consentController = runtime.consentController;
                int storedSource = storedConsent.source;
                ConsentState consent;
                // The flag only chooses how the manifest defaults are read: tri-state
                // ConsentValues here or nullable Booleans in the else branch; the three-way choice
                // that follows has the same shape in both.
                if (manifestConsent) {
                    ConsentValue adStorage = config.getConsentSetting("google_analytics_default_allow_ad_storage", false);
                    ConsentValue analyticsSetting = config.getConsentSetting("google_analytics_default_allow_analytics_storage", false);
                    // First choice: manifest defaults under source -10, used when at least one of
                    // the two values is set and the preferences accept an update from -10.
                    // Example: ad storage set, analytics unset, update allowed, so a -10 state
                    // with both values is built.
                    if ((adStorage != uninitialized || analyticsSetting != uninitialized) && prefs.canUpdateConsent(-10)) {
                        EnumMap<ConsentType, ConsentValue> settings = new EnumMap<>(ConsentType.class);
                        settings.put(ConsentType.AD_STORAGE, adStorage);
                        settings.put(analyticsStorage, analyticsSetting);
                        consent = new ConsentState(settings, -10);
                    } else if (!TextUtils.isEmpty(runtime.getAppIdentity().gmpAppId())
                            && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30
                                    || storedSource == 30 || storedSource == 40)) {
                        MeasurementRuntime.checkServiceInitialized(consentController);
                        consentController.applyConsent(new ConsentState(null, null, -10), startTimestamp, false);
                        consent = null;
                    } else {
                        Bundle extras;
                        // Third choice: init-bundle consent under source 30, used only without a
                        // GMP app id, with init extras present, an update from 30 allowed and at
                        // least one setting in the bundle; consent is assigned inside the
                        // condition and reset to null when any test fails.
                        if (!TextUtils.isEmpty(runtime.getAppIdentity().gmpAppId()) || initParams == null
                                || (extras = initParams.extras) == null || !prefs.canUpdateConsent(30)
                                || !(consent = ConsentState.fromBundle(30, extras)).hasSettings()) {
                            consent = null;
                        }
                    }
                } else {
                    Boolean adStorage = config.getBoolean("google_analytics_default_allow_ad_storage");
                    Boolean analyticsSetting = config.getBoolean("google_analytics_default_allow_analytics_storage");
                    if ((adStorage != null || analyticsSetting != null) && prefs.canUpdateConsent(-10)) {
                        consent = new ConsentState(adStorage, analyticsSetting, -10);
                    } else if (!TextUtils.isEmpty(runtime.getAppIdentity().gmpAppId())
                            && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30
                                    || storedSource == 30 || storedSource == 40)) {
                        MeasurementRuntime.checkServiceInitialized(consentController);
                        consentController.applyConsent(new ConsentState(null, null, -10), startTimestamp, false);
                        consent = null;
                    } else {
                        Bundle extras;
                        if (!TextUtils.isEmpty(runtime.getAppIdentity().gmpAppId()) || initParams == null
                                || (extras = initParams.extras) == null || !prefs.canUpdateConsent(30)
                                || !(consent = ConsentState.fromBundle(30, extras)).hasSettings()) {
                            consent = null;
                        }
                    }
                }
                // A newly chosen default is applied together with the propagation flag; with no
                // default the stored consent is used unchanged, and either result is then set on
                // the controller.
                if (consent != null) {
                    MeasurementRuntime.checkServiceInitialized(consentController);
                    consentController.applyConsent(consent, startTimestamp,
                            config.isFlagEnabled(null, FlagKeys.CONSENT_PROPAGATION));
                } else {
                    consent = storedConsent;
                }
                MeasurementRuntime.checkServiceInitialized(consentController);
                consentController.setConsent(consent);
                prefs.checkOnWorkerThread();
                // The source of the stored DMA consent decides, through canOverride, whether the
                // -10 or 30 defaults below may replace it.
                int dmaSource = DmaConsent.parse(prefs.preferences().getString("dma_consent_settings", null)).source;
                JobGuard.ensureLoaded();
                // The labelled block ends early once a manifest ad-user-data default has been
                // applied, which skips both the GMP-id and init-bundle paths.
                consentDefaults: {
                    if (config.isFlagEnabled(null, manifestConsentFlag)) {
                        ConsentValue adPersonalization = config.getConsentSetting("google_analytics_default_allow_ad_personalization_signals", true);
                        // The manifest ad-personalization default is only logged here and is not
                        // applied as consent.
                        if (adPersonalization != uninitialized) {
                            MeasurementRuntime.checkInitialized(logger);
                            logger.verbose.logArg("Default ad personalization consent from Manifest", adPersonalization);
                        }
                        ConsentValue adUserData = config.getConsentSetting("google_analytics_default_allow_ad_user_data", true);
                        if (adUserData != uninitialized && ConsentState.canOverride(-10, dmaSource)) {
                            MeasurementRuntime.checkServiceInitialized(consentController);
                            EnumMap<ConsentType, ConsentValue> settings = new EnumMap<>(ConsentType.class);
                            settings.put(ConsentType.AD_USER_DATA, adUserData);
                            consentController.applyDmaConsent(new DmaConsent(settings, -10, null, null),
                                    config.isFlagEnabled(null, FlagKeys.CONSENT_PROPAGATION));
                            break consentDefaults;
                        }
                    } else {
                        Boolean adUserData = config.getBoolean("google_analytics_default_allow_ad_user_data");
                        if (adUserData != null && ConsentState.canOverride(-10, dmaSource)) {
                            MeasurementRuntime.checkServiceInitialized(consentController);
                            consentController.applyDmaConsent(new DmaConsent(adUserData, -10, null, null),
                                    config.isFlagEnabled(null, FlagKeys.CONSENT_PROPAGATION));
                            break consentDefaults;
                        }
                    }
                    // With a GMP app id and a stored DMA source of 0 or 30, an empty DMA consent
                    // under source -10 is applied, and the bundle paths are skipped.
                    if (!TextUtils.isEmpty(runtime.getAppIdentity().gmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                        MeasurementRuntime.checkServiceInitialized(consentController);
                        consentController.applyDmaConsent(new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null),
                                config.isFlagEnabled(null, FlagKeys.CONSENT_PROPAGATION));
                    } else {
                        dmaFromBundle: {
                            // Bundle-based DMA consent is considered only without a GMP app id,
                            // with init extras present and when source 30 may override the stored
                            // source.
                            if (TextUtils.isEmpty(runtime.getAppIdentity().gmpAppId()) && initParams != null) {
                                Bundle extras = initParams.extras;
                                if (extras != null && ConsentState.canOverride(30, dmaSource)) {
                                    DmaConsent bundleConsent = DmaConsent.fromBundle(30, extras);
                                    // Example: for values UNINITIALIZED then GRANTED, the loop
                                    // steps past the first and stops on the second, so the consent
                                    // is applied; an empty map or all-UNINITIALIZED values leave
                                    // the labelled block instead.
                                    Iterator iterator = bundleConsent.settings.values().iterator();
                                    // apply only when at least one setting is initialized
                                    do {
                                        if (!iterator.hasNext()) {
                                            break dmaFromBundle;
                                        }
                                    } while ((ConsentValue) iterator.next() == uninitialized);
                                    MeasurementRuntime.checkServiceInitialized(consentController);
                                    consentController.applyDmaConsent(bundleConsent,
                                            config.isFlagEnabled(null, FlagKeys.CONSENT_PROPAGATION));
                                }
                            }
                        }
                        if (TextUtils.isEmpty(runtime.getAppIdentity().gmpAppId()) && initParams != null) {
                            Bundle extras = initParams.extras;
                            // The personalised-ads user property is set from the bundle only when
                            // no stored value exists, so an earlier choice is never overwritten.
                            if (extras != null && prefs.personalizedAdsPref.get() == null) {
                                Boolean allowAds = DmaConsent.readAdPersonalization(extras);
                                if (allowAds != null) {
                                    MeasurementRuntime.checkServiceInitialized(consentController);
                                    // The Boolean is stored as its string form, "true" or "false".
                                    String allowAdsValue = allowAds.toString();
                                    consentController.setUserProperty(initParams.origin, "allow_personalized_ads",
                                            allowAdsValue, false);
                                }
                            }
                        }
                    }
                }
                Boolean tcfEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
                // A missing TCF setting counts as enabled, so only an explicit false turns the TCF
                // client off.
                if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                    MeasurementRuntime.checkInitialized(logger);
                    logger.debug.log("TCF client enabled.");
                    MeasurementRuntime.checkServiceInitialized(consentController);
                    consentController.checkOnWorkerThread();
                    consentController.logger().debug.log("Register tcfPrefChangeListener.");
                    // The listener is created once and kept on the controller; SharedPreferences
                    // does not hold a strong reference to registered listeners, so this field
                    // keeps it alive.
                    if (consentController.prefListener == null) {
                        MeasurementRuntime controllerRuntime = (MeasurementRuntime) consentController.runtime;
                        consentController.tcfTask = new ConsentTask(consentController, controllerRuntime, 1);
                        TcfPreferenceListener listener = new TcfPreferenceListener();
                        listener.controller = consentController;
                        consentController.prefListener = listener;
                    }
                    consentController.prefsComponent().defaultPreferences()
                            .registerOnSharedPreferenceChangeListener(consentController.prefListener);
                    MeasurementRuntime.checkServiceInitialized(consentController);
                    consentController.updateTcfData();
                }
                LongPref firstOpenTime = prefs.firstOpenTime;
                // The first-open time is written only while its stored value is 0, so later
                // launches keep the original timestamp.
                if (firstOpenTime.get() == 0L) {
                    MeasurementRuntime.checkInitialized(logger);
                    Long firstOpen = startTimestamp;
                    logger.verbose.logArg("Persisting first open", firstOpen);
                    firstOpenTime.set(startTimestamp);
                }
                MeasurementRuntime.checkServiceInitialized(consentController);
                DeferredState deferredState = consentController.deferredState;
                // Deferred pending state is discarded only when it is both present and expired.
                if (deferredState.hasPending() && deferredState.isExpired()) {
                    MeasurementPrefs statePrefs = deferredState.runtime.prefs;
                    MeasurementRuntime.checkStateInitialized(statePrefs);
                    statePrefs.pendingPref.set(null);
                }
                uploadSetup: {
                    // When uploading is impossible, permission and component problems are logged,
                    // but only if measurement is enabled; with measurement disabled this branch
                    // logs nothing.
                    if (!runtime.canUpload()) {
                        if (runtime.isMeasurementEnabled()) {
                            MeasurementRuntime.checkStateInitialized(utils);
                            if (!utils.hasPermission("android.permission.INTERNET")) {
                                MeasurementRuntime.checkInitialized(logger);
                                logger.error.log("App is missing INTERNET permission");
                            }
                            if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                MeasurementRuntime.checkInitialized(logger);
                                logger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context appContext = runtime.context;
                            // Instant apps and service-side configs skip the receiver and service
                            // checks.
                            if (!PackageManagerWrapper.from(appContext).isInstantApp() && !config.isServiceSide()) {
                                if (!MeasurementUtils.isReceiverEnabled(appContext)) {
                                    MeasurementRuntime.checkInitialized(logger);
                                    logger.error.log("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!MeasurementUtils.isServiceEnabled(appContext)) {
                                    MeasurementRuntime.checkInitialized(logger);
                                    logger.error.log("AppMeasurementService not registered/enabled");
                                }
                            }
                            MeasurementRuntime.checkInitialized(logger);
                            logger.error.log("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        boolean noGmpAppId = TextUtils.isEmpty(runtime.getAppIdentity().gmpAppId());
                        StringPref instanceIdPref = prefs.instanceIdPref;
                        appIdCheck: {
                            // Without a GMP app id the id comparison runs only if an AdMob app id
                            // exists; with neither id this block is skipped.
                            if (noGmpAppId) {
                                AppIdentity checkedIdentity = runtime.getAppIdentity();
                                checkedIdentity.ensureInitialized();
                                if (TextUtils.isEmpty(checkedIdentity.admobAppId)) {
                                    break appIdCheck;
                                }
                            }
                            runtime.prepareIdentity();
                            String gmpAppId = runtime.getAppIdentity().gmpAppId();
                            prefs.checkOnWorkerThread();
                            String storedGmpAppId = prefs.preferences().getString("gmp_app_id", null);
                            AppIdentity currentIdentity = runtime.getAppIdentity();
                            currentIdentity.ensureInitialized();
                            String admobAppId = currentIdentity.admobAppId;
                            prefs.checkOnWorkerThread();
                            if (MeasurementUtils.appIdChanged(gmpAppId, storedGmpAppId, admobAppId,
                                    prefs.preferences().getString("admob_app_id", null))) {
                                MeasurementRuntime.checkInitialized(logger);
                                logger.info.log("Rechecking which service to use due to a GMP App Id change");
                                prefs.checkOnWorkerThread();
                                prefs.checkOnWorkerThread();
                                Boolean measurementEnabled;
                                // The measurement_enabled value is read before the clear so it
                                // survives it: a stored false is written back as false, and an
                                // absent key stays absent.
                                if (prefs.preferences().contains("measurement_enabled")) {
                                    measurementEnabled = prefs.preferences().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor editor = prefs.preferences().edit();
                                editor.clear();
                                editor.apply();
                                if (measurementEnabled != null) {
                                    prefs.checkOnWorkerThread();
                                    SharedPreferences.Editor enabledEditor = prefs.preferences().edit();
                                    enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                                    enabledEditor.apply();
                                }
                                // After an app-id change, store data and service data are cleared,
                                // the service is reconnected, the first-open time is re-recorded
                                // and the instance id is dropped.
                                runtime.getStore().clearData();
                                runtime.serviceClient.resetData();
                                runtime.serviceClient.connectIfNeeded();
                                firstOpenTime.set(startTimestamp);
                                instanceIdPref.set(null);
                            }
                            // The current ids are saved on every pass through this block, so the
                            // next start-up compares against them.
                            String newGmpAppId = runtime.getAppIdentity().gmpAppId();
                            prefs.checkOnWorkerThread();
                            SharedPreferences.Editor editor = prefs.preferences().edit();
                            editor.putString("gmp_app_id", newGmpAppId);
                            editor.apply();
                            AppIdentity latestIdentity = runtime.getAppIdentity();
                            latestIdentity.ensureInitialized();
                            String newAdmobAppId = latestIdentity.admobAppId;
                            prefs.checkOnWorkerThread();
                            SharedPreferences.Editor admobEditor = prefs.preferences().edit();
                            admobEditor.putString("admob_app_id", newAdmobAppId);
                            admobEditor.apply();
                        }
                        // A stored instance id is removed when analytics storage is not granted,
                        // so the controller then receives null.
                        if (!prefs.getConsent().isGranted(analyticsStorage)) {
                            instanceIdPref.set(null);
                        }
                        MeasurementRuntime.checkServiceInitialized(consentController);
                        consentController.setInstanceId(instanceIdPref.get());
                        MeasurementRuntime.checkStateInitialized(utils);
                        boolean hasRemoteConfig = false;
                        // Loading the remote-config class only tests whether that library is
                        // present; the class is never used.
                        try {
                            ((MeasurementRuntime) utils.runtime).context.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            hasRemoteConfig = true;
                        } catch (ClassNotFoundException e) {
                            // remote config is not part of the app
                        }
                        // Without remote config, any stored feature rollouts are dropped with a
                        // warning.
                        if (!hasRemoteConfig) {
                            StringPref rolloutsPref = prefs.rolloutsPref;
                            if (!TextUtils.isEmpty(rolloutsPref.get())) {
                                MeasurementRuntime.checkInitialized(logger);
                                logger.warn.log("Remote config removed with active feature rollouts");
                                rolloutsPref.set(null);
                            }
                        }
                        // With neither a GMP nor an AdMob app id, the rest of the upload setup is
                        // skipped.
                        if (TextUtils.isEmpty(runtime.getAppIdentity().gmpAppId())) {
                            AppIdentity checkedIdentity = runtime.getAppIdentity();
                            checkedIdentity.ensureInitialized();
                            if (TextUtils.isEmpty(checkedIdentity.admobAppId)) {
                                break uploadSetup;
                            }
                        }
                        boolean measurementEnabled = runtime.isMeasurementEnabled();
                        SharedPreferences settings = prefs.settings;
                        // The deferred-collection setting is written only when it is not stored
                        // yet and collection is not deactivated in the manifest; it stores the
                        // inverse of measurementEnabled, so enabled true stores false.
                        if (settings == null ? true : !settings.contains("deferred_analytics_collection")) {
                            Boolean deactivated = config.getBoolean("firebase_analytics_collection_deactivated");
                            if (!(deactivated != null && deactivated.booleanValue())) {
                                prefs.setDeferredCollection(!measurementEnabled);
                            }
                        }
                        if (measurementEnabled) {
                            MeasurementRuntime.checkServiceInitialized(consentController);
                            consentController.startCollection();
                        }
                        // The session timer is reset, and a value is requested into a fresh
                        // AtomicReference that this task never reads.
                        SessionManager sessionManager = runtime.sessionManager;
                        MeasurementRuntime.checkServiceInitialized(sessionManager);
                        sessionManager.timer.reset();
                        runtime.getServiceClient().requestValue(new AtomicReference<>());
                        MeasurementServiceClient client = runtime.getServiceClient();
                        // The default event parameters are sent to the service together with app
                        // metadata built for this client.
                        Bundle bundle = prefs.defaultParams.toBundle();
                        client.checkOnWorkerThread();
                        client.ensureInitialized();
                        AppMetadata metadata = client.buildAppMetadata(false);
                        client.runOnService(new ServiceTask(client, metadata, bundle, 4));
                    }
                }
                FlagRegistry.initialize();
                // With the trigger flag on and measurement mode 1, the consent runnable runs on a
                // new thread, apart from the worker thread this task is using.
                if (config.isFlagEnabled(null, FlagKeys.TRIGGER_REGISTRATION)) {
                    MeasurementRuntime.checkStateInitialized(utils);
                    utils.checkOnWorkerThread();
                    if (utils.measurementMode() == 1L) {
                        MeasurementRuntime.checkServiceInitialized(consentController);
                        ConsentRunnable consentRunnable = new ConsentRunnable(0);
                        consentRunnable.controller = consentController;
                        new Thread(consentRunnable).start();
                    }
                }
                // Setting the launch flag is the last step, reached only after all of the start-up
                // above has completed without throwing.
                prefs.launchFlag.set(true);
                return;
            }
            case 11: {
                EngineBinder binder = (EngineBinder) this.target;
                // The engine must be ready before the request is applied.
                binder.engine.ensureReady();
                UserPropertyRequest request = (UserPropertyRequest) this.payload;
                Object value = request.property.value();
                MeasurementEngine engine = binder.engine;
                // A null property value removes the user property and any other value sets it;
                // both need a non-null app id (checkNotNull throws otherwise) and do nothing when
                // the engine has no metadata for that app.
                if (value == null) {
                    String appId = request.appId;
                    Preconditions.checkNotNull(appId);
                    AppMetadata metadata = engine.findApp(appId);
                    if (metadata != null) {
                        engine.removeProperty(request, metadata);
                    }
                } else {
                    String appId = request.appId;
                    Preconditions.checkNotNull(appId);
                    AppMetadata metadata = engine.findApp(appId);
                    if (metadata != null) {
                        engine.setProperty(request, metadata);
                    }
                }
                return;
            }
            case 12: {
                // Payload is the consent controller and target the new id string; the identity is
                // reached through the controller's runtime.
                MeasurementRuntime runtime = (MeasurementRuntime) ((ConsentController) this.payload).runtime;
                AppIdentity identity = runtime.getAppIdentity();
                String previousId = identity.trackedId;
                String newId = (String) this.target;
                // Only a change away from a previously set id counts. Example: "a" to "b" or "a"
                // to null triggers the callback, null to "b" and "a" to "a" do not; the new id is
                // stored in every case.
                boolean changed = previousId != null && !previousId.equals(newId);
                identity.trackedId = newId;
                if (changed) {
                    runtime.getAppIdentity().onTrackedIdChanged();
                }
                return;
            }
            case 14: {
                MeasurementServiceClient client = (MeasurementServiceClient) this.target;
                RemoteMeasurementService service = client.service;
                // Without a bound service the screen report is dropped and an error is logged.
                if (service == null) {
                    client.logger().error.log("Failed to send current screen to service");
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ScreenInfo screen = (ScreenInfo) this.payload;
                        // A null screen is reported as id 0 with no name or class; both calls send
                        // the runtime's own package name.
                        if (screen == null) {
                            service.setCurrentScreen(0L, null, null,
                                    ((MeasurementRuntime) client.runtime).context.getPackageName());
                        } else {
                            service.setCurrentScreen(screen.id, screen.name, screen.className,
                                    ((MeasurementRuntime) client.runtime).context.getPackageName());
                        }
                        // The service-used callback runs only after a successful report; a
                        // RemoteException is logged instead.
                        client.onServiceUsed();
                    } catch (RemoteException e) {
                        client.logger().error.logArg("Failed to send current screen to the service", e);
                    }
                }
                return;
            }
            case 15: {
                MeasurementServiceClient client = ((ServiceConnectionHandler) this.target).client;
                // Must run on the worker thread; a disconnect is handled only while a service is
                // still held, so a second disconnect for the same service does nothing.
                client.checkOnWorkerThread();
                if (client.service != null) {
                    client.service = null;
                    client.logger().serviceLog().logArg("Disconnected from device MeasurementService",
                            (ComponentName) this.payload);
                    client.checkOnWorkerThread();
                    // After the service reference is cleared and the component name logged, the
                    // client tries to connect again.
                    client.connectIfNeeded();
                }
                return;
            }
            default: {
                // Handles every id without its own case: payload must be the engine and target the
                // Runnable to queue, and the queue is processed at once, inside this same run.
                MeasurementEngine engine = (MeasurementEngine) this.payload;
                engine.ensureReady();
                engine.enqueue((Runnable) this.target);
                engine.processQueue();
                return;
            }
        }
    }

    /**
     * Builds the id 9 task with the referrer request as target and the service as payload; the
     * connection argument is not stored in any field.
     */
    public TaskRunnable2(ReferrerRequest request, ReferrerService service, ServiceConnection connection) {
        this.taskId = 9;
        this.payload = service;
        this.target = request;
    }
}
