/*
 * Error callback that resets a shared AtomicBoolean; the mode chosen at construction decides
 * whether the reset depends on the reported result.
 */
package com.bellavia;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagClearingListener implements ErrorHandler {
    public final int mode;
    public final AtomicBoolean flag;

    public FlagClearingListener(AtomicBoolean flag, int mode) {
        this.mode = mode;
        this.flag = flag;
    }

    @Override // com.bellavia.ErrorHandler
    public final void accept(IncludedLayouts includedLayouts) {
        switch (this.mode) {
            case 0:
                Boolean result = includedLayouts.getResult();
                // Only a result of exactly TRUE clears the flag; null or FALSE leaves it
                // untouched, and compareAndSet changes it only if it is still true.
                if (Boolean.TRUE.equals(result)) {
                    this.flag.compareAndSet(true, false);
                    return;
                }
                return;
            case 1:
                this.flag.set(false);
                return;
            default:
                this.flag.set(false);
                return;
        }
    }
}
