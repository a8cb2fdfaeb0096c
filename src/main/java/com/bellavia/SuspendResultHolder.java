/*
 * Resumes a stored continuation with a failure when onFailure fires; clearReferences drops both
 * the continuation and the callback.
 */
package com.bellavia;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

public final class SuspendResultHolder extends ResultCallback2 {
    public xx1 continuation;
    public Function1 callback;

    @Override
    public final void onFailure( Throwable error ) {
        xx1 cancellablecontinuation = this.continuation;
        // After clearReferences the continuation is null, so any later failure is ignored.
        if ( cancellablecontinuation != null ) {
            cancellablecontinuation.resumeWith( ResultKt.createFailure( error ) );
        }
    }

    @Override
    public final void clearReferences() {
        this.callback     = null;
        this.continuation = null;
    }
}
