/*
 * Continuation extended with four select-clause operations: registering a clause, cancelling with
 * a cause, resuming and completing.
 */
package com.bellavia;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public interface SelectContinuation
extends Continuation {
    public ResumeToken registerClause(Object value, Function3 block);

    public boolean cancelWith(Throwable cause);

    public void resumeSelect(Object value, Function3 block);

    public void completeSelect(Object value);
}
