/*
 * Resume frame for a suspended AppConfigRepository.process call. invokeSuspend keeps the resumed
 * result, flags the top bit of label and calls process again with a null first argument and this
 * frame.
 */
package com.bellavia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppConfigRepository repository;

    public ProcessingContinuation(AppConfigRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return repository.process(null, this);
    }
}
