package test;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * Forwards check changes to the chip's listener in r, if any, so the chip's own handling runs
 * first and the outer listener is optional.
 */
public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Chip chip;

    @Override
    public final void onCheckedChanged(CompoundButton chipView, boolean isChecked) {
        if (this.chip.r != null) {
            this.chip.r.onCheckedChanged(chipView, isChecked);
        }

    }

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }
}
