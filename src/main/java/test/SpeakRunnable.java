package test;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks a text through the app's text-to-speech engine.
 */
public final class SpeakRunnable implements Runnable {
    public final AppInitializer speaker;
    public final Context context;
    public final String text;
    public final float volume;

    public SpeakRunnable(AppInitializer speaker, Context context, String text) {
        this.speaker = speaker;
        this.context = context;
        this.text = text;
        // The volume is always -1 here, so speak uses the overload that takes no volume bundle.
        this.volume = -1.0f;
    }

    @Override
    public final void run() {
        AppInitializer appInitializer = speaker;
        String language = LocaleHelper.getCurrentLanguage();
        try {
            // The language is paired with country "IN".
            appInitializer.tts.setLanguage(new Locale(language, "IN"));
        } catch (IllegalStateException e) {
            // The engine is not ready yet, so it is initialized again.
            TrainUtils.logMessage("retrying speech init...");
            // Initialization is tried again with a callback that carries this runnable, and the
            // text is not spoken in this call.
            ConfirmAction deleteCallback = new ConfirmAction(17, this);
            appInitializer.initialize(context, deleteCallback);
            return;
        }
        String text = this.text;
        int start;
        // Order matters: "1 Kms " must be replaced before " Kms ", or it would become "1
        // Kilometers ". Dots and hyphens are then removed.
        String spoken = text.replace("1 Kms ", "1 Kilometer ").replace(" Kms ", " Kilometers ").replace(".", "").replace("-", "");
        int paren = spoken.indexOf("(");
        if (paren > 0) {
            // Searching from paren finds the same "(", so start equals paren and the text
            // before it stays unchanged. A "(" at index 0 leaves the text as it is.
            start = spoken.indexOf("(", paren);
        }else start = 0;
        if (start > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(spoken.substring(0, paren));
            sb.append("\n");
            sb.append(spoken.substring(start));
            spoken = sb.toString();
        }
        float speechVolume = volume;
        if (speechVolume != -1.0f) {
            Bundle bundle = new Bundle();
            bundle.putFloat("volume", speechVolume);
            appInitializer.tts.speak(spoken, TextToSpeech.QUEUE_FLUSH, bundle, null);
        } else {
            appInitializer.tts.speak(spoken, TextToSpeech.QUEUE_FLUSH, null);
        }
        // The original, unchanged text is saved, not the spoken version.
        TrainUtils.defaultText = text;
    }
}
