package test;

import android.text.Editable;
import android.text.TextWatcher;

import com.norratra.trackmytrain.SeatAvailabilityActivity;

/**
 * Index 0 watches the source station field. Any other index watches the destination field.
 */
public final class StationTextWatcher2 implements TextWatcher {
    public final int index;
    public final SeatAvailabilityActivity activity;

    private void onChangeEnd(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void onChangeStart(int i, int i2, int i3, CharSequence charSequence) {
    }

    public StationTextWatcher2(SeatAvailabilityActivity seatAvailabilityActivity, int i) {
        this.index = i;
        this.activity = seatAvailabilityActivity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int currentIndex = this.index;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.index) {
            case 0:
                SeatAvailabilityActivity seatAvailabilityActivity = this.activity;
                seatAvailabilityActivity.srcClearButton.setVisibility(0);
                TrainUtils.logMessage("changed src");
                try {
                    String strFindStationCode = SeatAvailabilityActivity.findStationCode(seatAvailabilityActivity, charSequence.toString());
                    // An empty code means no station matched, so the code label and the shared
                    // state are left unchanged.
                    if (!strFindStationCode.equals("")) {
                        seatAvailabilityActivity.srcCode.setVisibility(0);
                        seatAvailabilityActivity.srcCode.setText(strFindStationCode);
                        seatAvailabilityActivity.sourceInput.setSelection(0);
                        seatAvailabilityActivity.sourceInput.clearFocus();
                        // Each match records a history entry and updates the shared SearchState,
                        // so repeated matches add repeated entries.
                        new SearchHistory(seatAvailabilityActivity.activity).addEntry(strFindStationCode, "SOURCE");
                        SearchState.source = strFindStationCode;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // quotaSelected guards against re-entry. setText below fires this watcher again,
                // and while the flag is true that nested call skips the truncation. Text such as
                // "A   B" is cut at the first triple space, leaving "A".
                if (!seatAvailabilityActivity.quotaSelected) {
                    int iIndexOf = charSequence.toString().indexOf("   ");
                    seatAvailabilityActivity.quotaSelected = true;
                    if (iIndexOf != -1) {
                        seatAvailabilityActivity.sourceInput.setText(charSequence.toString().substring(0, iIndexOf));
                    }
                    seatAvailabilityActivity.quotaSelected = false;
                }
                break;
            default:
                SeatAvailabilityActivity seatAvailabilityActivity2 = this.activity;
                seatAvailabilityActivity2.destClearButton.setVisibility(0);
                try {
                    String strFindStationCode2 = SeatAvailabilityActivity.findStationCode(seatAvailabilityActivity2, charSequence.toString());
                    if (!strFindStationCode2.equals("")) {
                        seatAvailabilityActivity2.destCode.setVisibility(0);
                        seatAvailabilityActivity2.destCode.setText(strFindStationCode2);
                        seatAvailabilityActivity2.destInput.setSelection(0);
                        seatAvailabilityActivity2.destInput.clearFocus();
                        new SearchHistory(seatAvailabilityActivity2.activity).addEntry(strFindStationCode2, "DESTINATION");
                        SearchState.destination = strFindStationCode2;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Same re-entry guard as the source branch, applied to the destination field.
                if (!seatAvailabilityActivity2.quotaSelected) {
                    int iIndexOf2 = charSequence.toString().indexOf("   ");
                    seatAvailabilityActivity2.quotaSelected = true;
                    if (iIndexOf2 != -1) {
                        seatAvailabilityActivity2.destInput.setText(charSequence.toString().substring(0, iIndexOf2));
                    }
                    seatAvailabilityActivity2.quotaSelected = false;
                }
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.index) {
            case 0:
                SeatAvailabilityActivity seatAvailabilityActivity = this.activity;
                // Emptying the field clears the code label and hides both the label and the clear
                // button. Non-empty text leaves them as they are.
                if (seatAvailabilityActivity.sourceInput.getText().length() == 0) {
                    seatAvailabilityActivity.srcCode.setText("");
                    seatAvailabilityActivity.srcCode.setVisibility(8);
                    seatAvailabilityActivity.srcClearButton.setVisibility(8);
                    break;
                }
                break;
            default:
                SeatAvailabilityActivity seatAvailabilityActivity2 = this.activity;
                if (seatAvailabilityActivity2.destInput.getText().length() == 0) {
                    seatAvailabilityActivity2.destCode.setText("");
                    seatAvailabilityActivity2.destCode.setVisibility(8);
                    seatAvailabilityActivity2.destClearButton.setVisibility(8);
                    break;
                }
                break;
        }
    }
}
