/*
 * Keeps the locals of a suspended owner.loadLocation call (cache, count, flag, index) across
 * suspension. On resume it stores the result, sets the top bit of resumeFlags and calls
 * loadLocation again with itself.
 */
package com.bellavia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableLoadContinuation extends ContinuationImpl {
    public LoadState cache;
    public int count;
    public boolean flag;
    public int index;
    public int labelState;
    public Object result;
    public int resumeFlags;
    public final Locator owner;

    public ResumableLoadContinuation(Locator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.loadLocation(null, this);
    }
}
