/*
 * Stateless coroutine context element identified by the static KEY. get, plus and minusKey use
 * Kotlin's default single-element behaviour, so get returns this element only for KEY, and fold
 * passes the accumulator and this element to the operation once.
 */
package com.bellavia;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineKeyElement implements CoroutineContext.Element {
    /**
     * Every instance shares this key, so adding another instance to a context replaces the earlier
     * one.
     */
    public static final CoroutineKeyElementKey KEY = new CoroutineKeyElementKey();

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext.Key getKey() {
        return KEY;
    }

    @Override
    public Object fold(Object acc, Function2 operation) {
        return (Object) operation.invoke(acc, this);
    }
}
