package test;

import android.speech.tts.TextToSpeech;

/**
 * The text-to-speech engine has started (or failed to): marks the speaker ready and hands the
 * status to the callback.
 */
public class TtsInitListener implements TextToSpeech.OnInitListener {
    public final AppInitializer speaker;
    public final ValueReceiver callback;

    public TtsInitListener(AppInitializer speaker, ValueReceiver callback) {
        this.speaker = speaker;
        this.callback = callback;
    }

    @Override
    public void onInit(int status) {
        // Any status but SUCCESS marks the speaker not ready, and the callback still hears the
        // status.
        speaker.ready = status == TextToSpeech.SUCCESS;
        TrainUtils.logMessage("tts init status: " + status);
        // The callback is optional; without one only the ready flag changes.
        if (callback != null) {
            callback.run(status);
        }
    }
}
