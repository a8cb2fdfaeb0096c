/*
 * Gives a chip view the outline of its chip drawable, and falls back to a fully transparent
 * outline when there is no drawable.
 */
package com.bellavia;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(final Chip chip) {
        this.chip = chip;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(final View view, final Outline outline) {
        final Drawable drawable = this.chip.getChipDrawable();
        if (drawable != null) {
            drawable.getOutline(outline);
        }
        else {
            // An alpha of 0 keeps the outline from casting a visible shadow.
            outline.setAlpha(0.0f);
        }
    }
}
