/*
 * Coroutine context element that carries a mutable enabled flag. A static Key is created when the
 * class initializes, and the constructor passes its given key to the base class.
 */
package com.bellavia;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class FlagContextElement extends AbstractCoroutineContextElement {
    public static final CoroutineKeyImpl Key;
    public boolean enabled;

    public FlagContextElement(CoroutineContext.Key key) {
        super(key);
    }

    static {
        Key = new CoroutineKeyImpl();
    }
}
