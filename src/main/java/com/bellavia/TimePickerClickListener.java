/*
 * One click listener serves three picker actions, chosen by kind. Kinds 0 and 1 run every listener
 * in the picker's collection a or b respectively and then dismiss the picker. Any other kind
 * changes the picker in place without dismissing it.
 */
package com.bellavia;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Iterator;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final MaterialTimePicker picker;

    public TimePickerClickListener(MaterialTimePicker materialTimePicker, int i) {
        this.kind = i;
        this.picker = materialTimePicker;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Listeners receive the clicked view before dismiss is called, so they run while the
            // picker is still shown.
            case 0: {
                MaterialTimePicker picker = this.picker;
                Iterator iterator = picker.a.iterator();
                while (iterator.hasNext()) {
                    ((View.OnClickListener) iterator.next()).onClick(view);
                }
                picker.dismiss();
                return;
            }
            case 1: {
                MaterialTimePicker picker = this.picker;
                Iterator iterator = picker.b.iterator();
                while (iterator.hasNext()) {
                    ((View.OnClickListener) iterator.next()).onClick(view);
                }
                picker.dismiss();
                return;
            }
            default: {
                // Flips the picker's mode flag between 0 and 1 and refreshes it.
                MaterialTimePicker picker = this.picker;
                // Any value other than 0 becomes 0: 0 gives 1, 1 gives 0, and 2 also gives 0.
                picker.M = picker.M == 0 ? 1 : 0;
                picker.d(picker.H);
                return;
            }
        }
    }
}
