/*
 * Cancellation listener whose mode picks what happens to the single target object on error, and
 * which label toString prints.
 */
package com.bellavia;

import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.DisposableHandle;

public final class CancelHandlerImpl implements ErrorListener2 {
    public final Object target;
    public final int mode;

    public CancelHandlerImpl(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onError(Throwable th) {
        // Mode and target type must agree: 0 needs a ScheduledFuture, 1 a Function1, and any other
        // value a DisposableHandle, or the cast throws ClassCastException.
        switch (this.mode) {
            // cancel(false) lets an already running task finish instead of interrupting it.
            case 0:
                ((ScheduledFuture) this.target).cancel(false);
                break;
            case 1:
                ((Function1) this.target).invoke(th);
                break;
            default:
                ((DisposableHandle) this.target).dispose();
                break;
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture) this.target) + "]";
            case 1:
                // Prints only the function's simple class name and this handler's hex address, not
                // the function's own toString.
                return "CancelHandler.UserSupplied[" + ((Function1) this.target).getClass().getSimpleName() + "@" + DebugStringsKt.getHexAddress(this) + "]";
            default:
                return "DisposeOnCancel[" + ((DisposableHandle) this.target) + "]";
        }
    }
}
