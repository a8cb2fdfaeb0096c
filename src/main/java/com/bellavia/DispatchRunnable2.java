/*
 * Runs one of three LottieDriver tasks chosen by the kind given at construction. Kind 0 runs the
 * primary task and kind 1 the secondary task.
 */
package com.bellavia;

public final class DispatchRunnable2 implements DispatchTask {
    public final int kind;
    public final LottieDriver driver;

    public DispatchRunnable2(LottieDriver lottieDriver, int kind) {
        this.kind = kind;
        this.driver = lottieDriver;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.driver.runPrimaryTask();
                return;
            case 1:
                this.driver.runSecondaryTask();
                return;
            // Every other kind, including negative values and values above 1, runs the default
            // task.
            default:
                this.driver.runDefaultTask();
                return;
        }
    }
}
