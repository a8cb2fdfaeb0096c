/*
 * Supplies, on each invoke, a value tied to an AchievementDetailsFragment, with the selector
 * choosing which one: selector 0 yields the fragment's arguments Bundle, and any other selector
 * yields the fragment itself.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsFragment;

import kotlin.jvm.functions.Function0;

public final class AchievementDetailsHolder implements Function0 {
    public final int selector;
    public final AchievementDetailsFragment fragment;

    public AchievementDetailsHolder(AchievementDetailsFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case 0 fails fast with IllegalStateException when the fragment has no arguments, so a
        // caller never receives a null Bundle.
        switch (this.selector) {
            case 0:
                Fragment fragment = this.fragment;
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                return this.fragment;
        }
    }
}
