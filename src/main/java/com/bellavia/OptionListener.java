/*
 * Callback receiving a presentable and an option choice, returning a boolean.
 */
package com.bellavia;

public interface OptionListener extends BaseCallback {
    void setCallback(AepPresentable p0);

    boolean onOptionSelected(
        final OptionSource p0,
        final String p1
        );
}
