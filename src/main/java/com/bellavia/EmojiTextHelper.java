/*
 * Connects a TextView to the object held in a TaggedWrapper, cast to Errors, and forwards filter
 * wrapping and enable changes to it. loadAttributes reads the enabled setting from styled
 * attributes and then applies it through updateEnabled. The wrapper is created in the constructor,
 * so all methods rely on it being present.
 */
package com.bellavia;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextHelper {
    public final TextView textView;

    public final TaggedWrapper wrapper;

    public EmojiTextHelper(TextView textView) {
        this.textView = textView;
        this.wrapper = new TaggedWrapper(textView);
    }

    /**
     * Returns whatever array the delegate produces from the given filters.
     */
    public final InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
        return ((Errors) this.wrapper.value).wrapFilters(inputFilterArr);
    }

    public final void loadAttributes(AttributeSet attributeSet, int i) {
        TypedArray attributes = this.textView.getContext().obtainStyledAttributes(attributeSet, StyleableArrays.textAttrs, i, 0);
        // Enabled unless attribute 14 says otherwise.
        boolean z = true;
        try {
            if (attributes.hasValue(14)) {
                z = attributes.getBoolean(14, true);
            }
        } finally {
            // Recycling in finally releases the TypedArray even if reading the boolean throws.
            attributes.recycle();
        }
        // Runs after the array is recycled, with true when the attribute is absent.
        updateEnabled(z);
    }

    public final void setEnabledFlag(boolean z) {
        ((Errors) this.wrapper.value).applyFlag(z);
    }

    public final void updateEnabled(boolean z) {
        ((Errors) this.wrapper.value).setEnabled(z);
    }
}
