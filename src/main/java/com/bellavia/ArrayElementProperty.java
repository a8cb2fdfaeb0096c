/*
 * Exposes one slot of a drawable's float array as a float property, picked by a fixed index. A
 * write that changes the value also resizes the linked button and redraws the drawable.
 */
package com.bellavia;

import com.google.android.material.button.MaterialButton;

public final class ArrayElementProperty extends ColorResolver {

    /**
     * Slot read and written in the drawable's values array. It must be in range, or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public final int index;

    public ArrayElementProperty(int index) {
        this.index = index;
    }

    /** Reads the float at {@code index} from the drawable's internal float[] array. */
    @Override
    public final float getValue(SizeUnitTarget target) {
        BaseDrawable drawable = (BaseDrawable) target;
        float[] values = drawable.values;
        if (values != null) {
            return values[index];
        }
        return 0.0f;
    }

    /** Writes the float to the drawable's internal array slot and updates the listener's button. */
    @Override
    public final void setValue(SizeUnitTarget target, float v) {
        BaseDrawable drawable = (BaseDrawable) target;
        float[] values = drawable.values;
        // Skips all work when the slot already holds v, so equal writes cause no redraw.
        if (values != null && values[index] != v) {
            values[index] = v;
            BranchReferralListener listener = drawable.listener;
            if (listener != null) {
                float width = drawable.getSize();
                MaterialButton button = (MaterialButton) listener.target;
                // A width of 200 gives about 22.0, which the cast truncates to 22.
                int px = (int) (width * 0.11f);
                if (button.S != px) {
                    button.S = px;
                    button.j();
                    button.invalidate();
                }
            }
            drawable.invalidateSelf();
        }
    }
}
