/*
 * A single coroutine-context element that serves as its own key, so adding INSTANCE to a context
 * and looking it up with INSTANCE find the same object.
 */
package com.bellavia;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineKeyElement2 implements CoroutineContext.Element, CoroutineContext.Key {
    public static final CoroutineKeyElement2 INSTANCE = new CoroutineKeyElement2();

    /**
     * get, plus and minusKey use the standard Element behaviour, which compares the given key with
     * getKey().
     */
    @Override // kotlin.coroutines.CoroutineContext.Element
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    public final CoroutineContext.Key getKey() {
        return INSTANCE;
    }

    /**
     * As a one-element context, folding applies the operation once, to the initial value and this
     * element.
     */
    @Override // kotlin.coroutines.CoroutineContext
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
}
