/*
 * Shows errorMessage in the errorText view of a TrainStatusActivity, translated into the current
 * language by StreamUtils.translate. A message containing "Rescheduled By " is then shown through
 * the train_rescheduled_by format string instead, filled with the text after that phrase. Kind 0
 * also accepts a null message and then empties and hides the view. Kind 1 and every other kind run
 * the same steps without that null test.
 */
package test;

import android.view.View;

import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainStatusActivity;

public final class TrainStatusErrorRunnable implements Runnable {
    /**
     * 0 is the only branch that tests errorMessage for null; the others call contains on it
     * directly, so they need a non-null message.
     */
    public final int kind;
    public final TrainStatusActivity trainStatusActivity;
    public final String errorMessage;

    public TrainStatusErrorRunnable(TrainStatusActivity owner, String errorMessage, int kind) {
        this.kind = kind;
        trainStatusActivity = owner;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (errorMessage != null) {
                    trainStatusActivity.errorText.setVisibility(View.VISIBLE);
                    trainStatusActivity.errorText.setText(StreamUtils.translate(errorMessage, LocaleHelper.getCurrentLanguage()));
                    // The translated text is replaced by the formatted rescheduled string when the
                    // message says by how much the train is rescheduled.
                    if (errorMessage.contains("Rescheduled By ")) {
                        // Skip "Rescheduled By " to keep only the remaining text
                        int timeStart = errorMessage.indexOf("Rescheduled By") + 15;
                        trainStatusActivity.errorText.setText(String.format(trainStatusActivity.self.getResources().getString(R.string.train_rescheduled_by),
                                errorMessage.substring(timeStart)));
                    }
                } else {
                    // GONE removes the view from layout; emptying the text as well leaves nothing
                    // stale in it.
                    trainStatusActivity.errorText.setText("");
                    trainStatusActivity.errorText.setVisibility(View.GONE);
                }
                return;
            case 1:
                trainStatusActivity.errorText.setVisibility(View.VISIBLE);
                trainStatusActivity.errorText.setText(StreamUtils.translate(errorMessage, LocaleHelper.getCurrentLanguage()));
                if (errorMessage.contains("Rescheduled By ")) {
                    // "Rescheduled By" has 14 characters, so adding 15 also skips the space after
                    // it. For "Train Rescheduled By 1h 20m" the phrase starts at 6, timeStart is
                    // 21, and "1h 20m" fills the format string.
                    int timeStart = errorMessage.indexOf("Rescheduled By") + 15;
                    trainStatusActivity.errorText.setText(String.format(trainStatusActivity.self.getResources().getString(R.string.train_rescheduled_by),
                            errorMessage.substring(timeStart)));
                }
                return;
            default:
                // Any kind other than 0 or 1 lands here and behaves exactly like 1.
                trainStatusActivity.errorText.setVisibility(View.VISIBLE);
                trainStatusActivity.errorText.setText(StreamUtils.translate(errorMessage, LocaleHelper.getCurrentLanguage()));
                if (errorMessage.contains("Rescheduled By ")) {
                    int timeStart = errorMessage.indexOf("Rescheduled By") + 15;
                    trainStatusActivity.errorText.setText(String.format(trainStatusActivity.self.getResources().getString(R.string.train_rescheduled_by),
                            errorMessage.substring(timeStart)));
                }
                return;
        }
    }
}
