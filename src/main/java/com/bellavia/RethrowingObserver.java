/*
 * Observer whose clear drops the pending callback and whose onError rethrows the error, checked or
 * not.
 */
package com.bellavia;

public final class RethrowingObserver extends ResultCallback2 {

    public NodeCallback pending;

    @Override
    public final void clear() {
        pending = null;
    }

    @Override
    public final void onError(Throwable throwable) {
        throw rethrowUnchecked(throwable);
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unwrapped.
        // The RuntimeException return type only lets onError write throw.
        throw (T) thrown;
    }
}
