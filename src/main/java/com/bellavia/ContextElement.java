/*
 * Wraps a SharedSession as a coroutine context element, so it travels with a coroutine's context
 * and can be found by its key. Lookup, removal and combination use the standard default element
 * behaviour, and fold applies the operation to this element alone.
 */
package com.bellavia;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextElement implements CoroutineContext.Element {
    /**
     * Every instance shares this one key, so adding a second element to a context replaces the
     * first.
     */
    public static final ContextElementKey KEY = new ContextElementKey();
    public final SharedSession payload;

    public ContextElement(SharedSession payload) {
        this.payload = payload;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return KEY;
    }
}
