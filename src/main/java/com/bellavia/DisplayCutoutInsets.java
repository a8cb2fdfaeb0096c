/*
 * Window insets wrapper that adds display cutout support on top of WindowInsetsBase, wrapping the
 * platform cutout and creating a new snapshot when the cutout is consumed.
 */
package com.bellavia;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutInsets extends WindowInsetsBase {
    public DisplayCutoutInsets(InsetsSnapshot insetsSnapshot, WindowInsets windowInsets) {
        super(insetsSnapshot, windowInsets);
    }

    @Override
    public InsetsSnapshot consumeDisplayCutout() {
        // The platform call returns new WindowInsets, which are wrapped in a fresh snapshot,
        // leaving this instance as it was.
        return InsetsSnapshot.fromInsets(null, this.insets.consumeDisplayCutout());
    }

    @Override
    public boolean equals(Object obj2) {
        if (this == obj2) {
            return true;
        }
        if (!(obj2 instanceof DisplayCutoutInsets)) {
            return false;
        }
        DisplayCutoutInsets displayCutoutInsets = (DisplayCutoutInsets) obj2;
        // Equal only when the platform insets, the root view insets and the visibility flags all
        // match.
        if (!Objects.equals(this.insets, displayCutoutInsets.insets) || !Objects.equals(this.rootViewInsets, displayCutoutInsets.rootViewInsets) || !InsetsHelper.sameFlags(this.visibilityFlags, displayCutoutInsets.visibilityFlags)) {
            return false;
        }
        return true;
    }

    @Override
    public CutoutInfo getDisplayCutout() {
        DisplayCutout displayCutout = this.insets.getDisplayCutout();
        // Returns null when the platform reports no cutout.
        if (displayCutout == null) {
            return null;
        }
        return new CutoutInfo(displayCutout);
    }

    @Override
    public int hashCode() {
        // Hashes only the platform insets, which stays consistent with equals because equal
        // objects have equal insets.
        return this.insets.hashCode();
    }

    /**
     * Builds from another instance, passing it to the base class constructor that takes one.
     */
    public DisplayCutoutInsets(InsetsSnapshot insetsSnapshot, DisplayCutoutInsets displayCutoutInsets) {
        super(insetsSnapshot, displayCutoutInsets);
    }
}
