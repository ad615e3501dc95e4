package test;

import android.content.Context;
import android.os.Bundle;

import java.util.Locale;

/**
 * 实现【讲话】 功能
 */
public final class SpeakRunnable implements Runnable {
    public final AppInitializer speaker;
    public final Context context;
    public final String text;
    public final float volume;

    public SpeakRunnable(AppInitializer speaker, Context context, String txt) {
        this.speaker = speaker;
        this.context = context;
        this.text = txt;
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
            // 语音引擎尚未就绪时重新初始化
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
        String txt = text.replace("1 Kms ", "1 Kilometer ").replace(" Kms ", " Kilometers ").replace(".", "").replace("-", "");
        int indexOf = txt.indexOf("(");
        if (indexOf > 0) {
            // Searching from indexOf finds the same "(", so start equals indexOf and the text
            // before it stays unchanged. A "(" at index 0 leaves the text as it is.
            start = txt.indexOf("(", indexOf);
        }else start = 0;
        if (start > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(txt.substring(0, indexOf));
            sb.append("\n");
            sb.append(txt.substring(start));
            txt = sb.toString();
        }
        float f = volume;
        if (f != -1.0f) {
            Bundle bundle = new Bundle();
            bundle.putFloat("volume", f);
            appInitializer.tts.speak(txt, 0, bundle, null);
        } else {
            appInitializer.tts.speak(txt, 0, null);
        }
        // The original, unchanged text is saved, not the spoken version.
        TrainUtils.defaultText = text;
    }
}
