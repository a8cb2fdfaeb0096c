/*
 * Runnable that re-inflates a radio group's option views from the group's current option list.
 * Both branches of the switch do the same work, so the value of mode does not change the outcome
 * of run.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleRadioGroup;

public final class RadioGroupRefreshTask implements Runnable {
    public final int mode;
    public final ChipotleRadioGroup radioGroup;

    public RadioGroupRefreshTask(ChipotleRadioGroup radioGroup, int mode) {
        this.mode = mode;
        this.radioGroup = radioGroup;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.radioGroup.inflateOptions(this.radioGroup.getRadioOptions());
                return;
            default:
                this.radioGroup.inflateOptions(this.radioGroup.getRadioOptions());
                return;
        }
    }
}
