/*
 * Sets up a TextToSpeech engine and decides whether a display text should be spoken. initialize
 * must run before maybeSpeak's posted work uses tts. It asks for a specific engine package, and if
 * that constructor throws, it builds a default-engine instance with a fallback listener instead.
 */
package test;

import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

public final class AppInitializer {
    public TextToSpeech tts = null;
    public boolean ready = false;

    public final void initialize(Context ctx, ValueReceiver callback) {
        try {
            this.tts = new TextToSpeech(ctx, new TtsInitListener(this, callback), "com.google.android.tts");
        } catch (Exception e) {
            TrainUtils.logMessage("TTS Init error: " + e);
            e.printStackTrace();
            this.tts = new TextToSpeech(ctx, new FallbackTtsInitListener(this, callback));
        }
    }

    public final void maybeSpeak(Context ctx, String displayText) {
        // Speech happens when "speechchange" is set, or when it is unset and the text differs from
        // TrainUtils.defaultText. A non-null "speechset" blocks speech in either case.
        boolean shouldSpeak = (TrainUtils.getStringPref(ctx, "speechchange") != null ||
                (TrainUtils.getStringPref(ctx, "speechchange") == null && !TrainUtils.defaultText.equals(displayText)))
                && TrainUtils.getStringPref(ctx, "speechset") == null;
        if (shouldSpeak) {
            new Handler().post(new SpeakRunnable(this, ctx, displayText));
        }
    }
}
