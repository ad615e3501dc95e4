/*
 * Runnable that does one of four jobs, picked by kind, and reads the same generic fields
 * differently for each. Kind 0 shows a tooltip over an Activity, may speak its text and schedules
 * a follow-up task. Kind 1 and the default build a request on a session and enqueue a Task or an
 * EventTask. Kind 2 reads campaign parameters from an intent Uri and a referrer string, logs them
 * as "_cmp" events and may set the "_ldl" property. The two typed constructors fix kinds 0 and 2.
 */
package test;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
   public final int kind;
   /**
    * Holds the Activity for kind 0, an AtomicReference for kind 1, the intent Uri for kind 2 and
    * an EventLog otherwise.
    */
   public final Object target;
   /**
    * Holds the tooltip view for kind 0 and a string for the other kinds.
    */
   public final Object extra;
   public final Object holder;
   public final String text;
   public final boolean flag;

   /**
    * General constructor for kind 1 and the default; any kind other than 0, 1 and 2 runs the
    * default branch.
    */
   public TaskRunnable(Object holder, Object target, String text, String extra, boolean flag, int kind) {
      this.kind = kind;
      this.target = target;
      this.text = text;
      this.extra = extra;
      this.flag = flag;
      this.holder = holder;
   }

   @Override
   public final void run() {
      String text = this.text;
      boolean flag = this.flag;
      Object target = this.target;
      Object extra = this.extra;
      Object holder = this.holder;
      switch(this.kind) {
         case 0: {
            // show the tooltip, optionally speak it, then schedule hiding it
            Activity context = (Activity)target;
            String speechSetting = TrainUtils.getStringPref(context, "speechset");
            MaterialTextView toolTip = (MaterialTextView)extra;
            // Any stored speech setting removes the tooltip's compound drawables.
            if (speechSetting != null) {
               toolTip.setCompoundDrawables(null, null, null, null);
            }

            TrainUtils.fadeIn(toolTip);
            ImageView arrowToolTip = (ImageView)holder;
            TrainUtils.fadeIn(arrowToolTip);
            toolTip.setText(text);
            // The tooltip is raised far above the rows (elevation 5000) so nothing draws over it.
            BackgroundTints.setTransitionDuration(toolTip, 5000.0F);
            int warnColor = Color.parseColor("#e32636");
            // flag false marks a warning: the tooltip turns red and the arrow switches to the red
            // drawable. flag true keeps the current look.
            if (!flag) {
               toolTip.setBackgroundColor(warnColor);
               arrowToolTip.setImageResource(R.drawable.tooltiparrowred);
            }

            // Speech runs only when TrainUtils.speechSetupNeeded is set and the context is a
            // TrainStatusActivity. A ready engine speaks at once; otherwise it is initialized with
            // a callback object that carries the text.
            if (TrainUtils.speechSetupNeeded) {
               TrainUtils.logMessage("playing sound");
               if (context instanceof TrainStatusActivity) {
                  AppInitializer tts = ((TrainStatusActivity)context).tts;
                  if (tts.tts != null && tts.ready) {
                     tts.maybeSpeak(context, text);
                  } else {
                     tts.initialize(context, new ToStringBuilder(tts, context, text, 12));
                  }
               }
            }

            // Clearing the previous shared handler drops any task still pending from an earlier
            // tooltip, so only this tooltip's 4300 ms task remains.
            if (TrainUtils.handler != null) {
               TrainUtils.handler.removeCallbacksAndMessages(null);
            }

            TrainUtils.handler = new Handler();
            TrainUtils.handler.postDelayed(new BackgroundTask(3, this), 4300L);
            return;
         }
         case 1: {
            // Kind 1 reaches the session through the registrar's host; both verify calls run
            // before the request is built.
            Session session = ((AppConfig)((TriggerRegistrar)holder).host).getSession();
            session.verifyThread();
            session.verifyInitialized();
            Request request = session.buildRequest(false);
            String extraText = (String)extra;
            boolean flagValue = this.flag;
            AtomicReference resultRef = (AtomicReference)target;
            String textValue = this.text;
            session.enqueue(new Task(session, resultRef, textValue, extraText, request, flagValue));
            return;
         }
         case 2: {
            Uri uri = (Uri)target;
            String referrer = (String)extra;
            TriggerRegistrar registrar = (TriggerRegistrar)((ReferrerHolder)holder).registrar;
            registrar.ensureReady();
            EventUploader uploader;
            // If the uploader can't be obtained, the error is logged and the whole run ends.
            try {
               uploader = registrar.getUploader();
            } catch (RuntimeException e) {
               registrar.getLogger().error.logWithValue("Throwable caught in handleReferrerForOnActivityCreated", e);
               return;
            }

            AppConfig appConfig = (AppConfig)registrar.host;
            FlagKey gbraidFlag;
            Bundle referrerBundle;
            try {
               ConsentHelper.ensureLoaded();
               ConfigReader config = appConfig.config;
               // gbraidFlag is assigned inside the try; every path that skips the assignment
               // returns, so its later reuse always sees a value.
               gbraidFlag = FlagKeys.GBRAID_PARAMS;
               boolean gbraidEnabled = config.isEnabled(null, gbraidFlag);
               if (!TextUtils.isEmpty(referrer)) {
                  // A referrer is parsed only if it mentions one of these campaign keys, and
                  // gbraid counts only while its flag is on. Prefixing a fixed search URL turns
                  // the referrer into a query string, so "utm_source=a&utm_medium=b" is parsed as
                  // that URL's query.
                  if (referrer.contains("gclid") || gbraidEnabled && referrer.contains("gbraid") || referrer.contains("utm_campaign")
                        || referrer.contains("utm_source") || referrer.contains("utm_medium") || referrer.contains("utm_id")
                        || referrer.contains("dclid") || referrer.contains("srsltid") || referrer.contains("sfmc_id")) {
                     referrerBundle = uploader.parseCampaign(Uri.parse("https://google.com/search?".concat(referrer)), gbraidEnabled);
                     if (referrerBundle != null) {
                        // _cis records where the parameters came from: "referrer" here and
                        // "intent" for the intent bundle.
                        referrerBundle.putString("_cis", "referrer");
                     }
                  } else {
                     uploader.getLogger().verbose.log("Activity created with data 'referrer' without required params");
                     referrerBundle = null;
                  }
               } else {
                  referrerBundle = null;
               }
            } catch (RuntimeException e) {
               registrar.getLogger().error.logWithValue("Throwable caught in handleReferrerForOnActivityCreated", e);
               return;
            }

            ConfigReader config = appConfig.config;
            ResponseListener listener = registrar.listener;
            try {
               if (flag) {
                  EventUploader intentUploader = registrar.getUploader();
                  ConsentHelper.ensureLoaded();
                  Bundle intentBundle = intentUploader.parseCampaign(uri, config.isEnabled(null, gbraidFlag));
                  if (intentBundle != null) {
                     intentBundle.putString("_cis", "intent");
                     // When only the referrer carries gclid, the intent bundle gets it as "_cer";
                     // a referrer gclid of abc gives "gclid=abc".
                     if (!intentBundle.containsKey("gclid") && referrerBundle != null && referrerBundle.containsKey("gclid")) {
                        intentBundle.putString("_cer", "gclid=" + referrerBundle.getString("gclid"));
                     }

                     registrar.logEvent(text, "_cmp", intentBundle);
                     listener.onCampaign(text, intentBundle);
                  }
               }

               // With no referrer, nothing more is done after the intent handling.
               if (TextUtils.isEmpty(referrer)) {
                  return;
               }

               registrar.getLogger().verbose.logWithValue("Activity created with referrer", referrer);
               // With REFERRER_BUNDLE enabled, the referrer bundle is logged if it parsed, and
               // "_ldl" is set to null either way before returning.
               if (config.isEnabled(null, FlagKeys.REFERRER_BUNDLE)) {
                  if (referrerBundle != null) {
                     registrar.logEvent(text, "_cmp", referrerBundle);
                     listener.onCampaign(text, referrerBundle);
                  } else {
                     registrar.getLogger().verbose.logWithValue("Referrer does not contain valid parameters", referrer);
                  }

                  registrar.setProperty("auto", "_ldl", null, true);
                  return;
               }

               // Otherwise the raw referrer becomes "_ldl" only if it has gclid and one of these
               // utm keys: "gclid=1&utm_term=x" qualifies, but "gclid=1" alone does not.
               if (referrer.contains("gclid") && (referrer.contains("utm_campaign") || referrer.contains("utm_source")
                     || referrer.contains("utm_medium") || referrer.contains("utm_term") || referrer.contains("utm_content"))) {
                  if (!TextUtils.isEmpty(referrer)) {
                     registrar.setProperty("auto", "_ldl", referrer, true);
                  }
                  return;
               }

               registrar.getLogger().verbose.log("Activity created with data 'referrer' without required params");
               return;
            } catch (RuntimeException e) {
               registrar.getLogger().error.logWithValue("Throwable caught in handleReferrerForOnActivityCreated", e);
               return;
            }
         }
         default: {
            // Matches kind 1, but takes the session from the service's appConfig and enqueues an
            // EventTask with the EventLog.
            AppConfig appConfig = ((AppMeasurementDynamiteService)holder).appConfig;
            Session session = appConfig.getSession();
            session.verifyThread();
            session.verifyInitialized();
            Request request = session.buildRequest(false);
            String textValue = this.text;
            String extraText = (String)extra;
            boolean flagValue = this.flag;
            EventLog eventLog = (EventLog)target;
            session.enqueue(new EventTask(session, textValue, extraText, request, flagValue, eventLog));
            return;
         }
      }
   }

   /**
    * Fixes kind 2 with the ReferrerHolder, the intent Uri and the referrer string.
    */
   public TaskRunnable(ReferrerHolder holder, boolean flag, Uri target, String text, String extra) {
      this.kind = 2;
      this.flag = flag;
      this.target = target;
      this.text = text;
      this.extra = extra;
      this.holder = holder;
   }

   /**
    * Fixes kind 0 with the Activity, the tooltip, the arrow image, the message text and the
    * no-warning flag.
    */
   public TaskRunnable(Activity target, MaterialTextView extra, ImageView holder, String text, boolean flag) {
      this.kind = 0;
      this.target = target;
      this.extra = extra;
      this.holder = holder;
      this.text = text;
      this.flag = flag;
   }
}
