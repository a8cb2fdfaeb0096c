/*
 * Lifecycle observer that resumes a suspended coroutine's continuation with Unit when the owner
 * reaches the started state.
 */
package com.bellavia;

import androidx.lifecycle.LifecycleOwner;
import kotlin.Result;
import kotlin.Unit;

public final class StartContinuation implements FullLifecycleObserver {
    public final CancellableContinuation continuation;

    public StartContinuation(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        int i = Result.b;
        // Each onStart call resumes the same stored continuation.
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
