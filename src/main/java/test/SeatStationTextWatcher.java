/*
 * Watches one station field on the seat availability screen: index 0 is the source field, any
 * other value the destination. On each change it shows the clear button and resolves a station
 * code from the typed text. When a code is found it displays the code, drops focus, records it in
 * search history and stores it in SearchState. After the text is emptied it hides the code and the
 * clear button. The activity's quotaSelected flag is shared between both watchers and guards the
 * text rewrite against re-entry.
 */
package test;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norratra.trackmytrain.SeatAvailabilityActivity;

public final class SeatStationTextWatcher implements TextWatcher {
    /**
     * Chooses source (0) or destination (other) handling in both callbacks.
     */
    public final int index;
    public final SeatAvailabilityActivity activity;

    private void onChangeEnd(int start, int before, int count, CharSequence s) {
    }

    private void onChangeStart(int start, int count, int after, CharSequence s) {
    }

    public SeatStationTextWatcher(SeatAvailabilityActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.index) {
            case 0:
                SeatAvailabilityActivity sourceActivity = this.activity;
                sourceActivity.srcClearButton.setVisibility(View.VISIBLE);
                // Any exception from the station lookup or history write is printed and ignored,
                // so typing continues even when resolution fails.
                TrainUtils.logMessage("changed src");
                try {
                    String sourceStationCode = SeatAvailabilityActivity.findStationCode(sourceActivity, s.toString());
                    // An empty code means no match: the field is left as typed and SearchState is
                    // unchanged.
                    if (!sourceStationCode.equals("")) {
                        sourceActivity.srcCode.setVisibility(View.VISIBLE);
                        sourceActivity.srcCode.setText(sourceStationCode);
                        sourceActivity.sourceInput.setSelection(0);
                        sourceActivity.sourceInput.clearFocus();
                        // The history entry is tagged SOURCE so source and destination histories
                        // stay separate.
                        new SearchHistory(sourceActivity.activity).addEntry(sourceStationCode, "SOURCE");
                        SearchState.source = sourceStationCode;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // quotaSelected is set while setText runs because setText fires onTextChanged
                // again. The nested call sees true and skips this trim, which avoids endless
                // recursion.
                if (!sourceActivity.quotaSelected) {
                    // Text is cut at the first run of three spaces, e.g. "ABC   XYZ" becomes
                    // "ABC". The lookup above has already used the full text.
                    int sourceCut = s.toString().indexOf("   ");
                    sourceActivity.quotaSelected = true;
                    if (sourceCut != -1) {
                        sourceActivity.sourceInput.setText(s.toString().substring(0, sourceCut));
                    }
                    sourceActivity.quotaSelected = false;
                }
                break;
            default:
                SeatAvailabilityActivity destActivity = this.activity;
                destActivity.destClearButton.setVisibility(View.VISIBLE);
                try {
                    String destStationCode = SeatAvailabilityActivity.findStationCode(destActivity, s.toString());
                    if (!destStationCode.equals("")) {
                        destActivity.destCode.setVisibility(View.VISIBLE);
                        destActivity.destCode.setText(destStationCode);
                        destActivity.destInput.setSelection(0);
                        destActivity.destInput.clearFocus();
                        // Destination codes are recorded under the DESTINATION tag and stored in
                        // SearchState.destination.
                        new SearchHistory(destActivity.activity).addEntry(destStationCode, "DESTINATION");
                        SearchState.destination = destStationCode;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!destActivity.quotaSelected) {
                    int destCut = s.toString().indexOf("   ");
                    destActivity.quotaSelected = true;
                    if (destCut != -1) {
                        destActivity.destInput.setText(s.toString().substring(0, destCut));
                    }
                    destActivity.quotaSelected = false;
                }
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        switch (this.index) {
            case 0:
                SeatAvailabilityActivity sourceActivity = this.activity;
                // The field's current text is checked rather than s. Only when it is empty is the
                // code label cleared and hidden along with the clear button.
                if (sourceActivity.sourceInput.getText().length() == 0) {
                    sourceActivity.srcCode.setText("");
                    sourceActivity.srcCode.setVisibility(View.GONE);
                    sourceActivity.srcClearButton.setVisibility(View.GONE);
                    break;
                }
                break;
            default:
                SeatAvailabilityActivity destActivity = this.activity;
                if (destActivity.destInput.getText().length() == 0) {
                    destActivity.destCode.setText("");
                    destActivity.destCode.setVisibility(View.GONE);
                    destActivity.destClearButton.setVisibility(View.GONE);
                    break;
                }
                break;
        }
    }
}
