/*
 * Sets a state provider's progress to a given value and zeroes its alpha.
 */
package com.bellavia;

public final class ProgressAnimator {
    public final LocaleSettingsProvider state;

    public ProgressAnimator(LocaleSettingsProvider state) {
        this.state = state;
    }

    public static void setValues(ProgressAnimator animator, float range) {
        // Both state fields must hold FloatStateHolder instances, or the casts below fail.
        LocaleSettingsProvider state = animator.state;
        ((FloatStateHolder) state.progress).updateValue(range);
        ((FloatStateHolder) state.alpha).updateValue(0.0F);
    }
}
