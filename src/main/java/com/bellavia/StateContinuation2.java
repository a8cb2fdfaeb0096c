/*
 * Keeps the resume point of a suspended FetchConfigUseCase.execute call, plus state and payload
 * fields. invokeSuspend stores the resumed value, sets label's top bit and re-enters execute with
 * a null argument and this object.
 */
package com.bellavia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation2 extends ContinuationImpl {
    public int label;
    public final FetchConfigUseCase useCase;
    public Object result;
    public ConfigState state;
    public ConfigPayload payload;

    public StateContinuation2(FetchConfigUseCase useCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.execute(null, this);
    }
}
