/*
 * Runnable that requests focus on the stored dialog action button when run, whatever variant it
 * was built with.
 */
package com.bellavia;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;

public final class FocusRunnable implements Runnable {
    /**
     * Selects the switch branch taken in run.
     */
    public final int variant;
    public final DialogActionButton button;

    public FocusRunnable(DialogActionButton button, int variant) {
        this.variant = variant;
        this.button = button;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                this.button.requestFocus();
                return;
            default:
                this.button.requestFocus();
                return;
        }
    }
}
