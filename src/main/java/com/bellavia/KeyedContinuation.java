/*
 * Resume frame for a suspended KeyedSource.fetch. invokeSuspend saves the result, flags the top
 * bit of label and calls fetch again with a null first argument and this frame; key is carried
 * alongside.
 */
package com.bellavia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyedContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final KeyedSource source;

    public KeyedContinuation(KeyedSource source, ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return source.fetch(null, this);
    }
}
