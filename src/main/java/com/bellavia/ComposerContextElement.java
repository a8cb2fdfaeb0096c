/*
 * Carries a Compose composer as a coroutine context element that also serves as an error context.
 * Lookup, removal and combination of context entries go to the Element default implementations.
 * The list reported for errors comes from the composer.
 */
package com.bellavia;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.changelist.OperationErrorContext;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ComposerContextElement implements ComposerErrorContext, OperationErrorContext, CoroutineContext.Element {
    /**
     * One key is created when the class loads, and getKey returns it for every instance, so all
     * instances share one context slot.
     */
    public static final ComposerContextKey KEY;
    public final ComposerImpl composer;

    static {
        KEY = new ComposerContextKey();
    }

    public ComposerContextElement(ComposerImpl composer) {
        this.composer = composer;
    }

    @Override
    public final CoroutineContext.Element U(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.a(this, key);
    }

    @Override
    public final CoroutineContext W(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.c(this, context);
    }

    /**
     * The index argument is ignored, so every index yields the same list from the composer.
     */
    @Override
    public final List c(Integer index) {
        return this.composer.m0();
    }

    @Override
    public final CoroutineContext d0(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.b(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return ComposerContextElement.KEY;
    }

    @Override
    public final Object o0(Object initial, Function2 operation) {
        // Folding over a single element means one application of the operation to the initial
        // value and this element.
        return operation.invoke(initial, this);
    }
}
