/*
 * Marks a coroutine context as running inside an update on a given DataStoreWrapper, and links to
 * the guard of any enclosing update to form a chain. Before a nested update starts,
 * checkNestedUpdate walks that chain and throws if any level already targets the same instance.
 * get, plus and minusKey use the standard single-element behaviour under NestedUpdateKey.
 */
package com.bellavia;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Context element that guards against nested updateData calls on the same DataStore instance.
 */
public final class NestedUpdateGuard implements CoroutineContext.Element {
    public final NestedUpdateGuard parent;
    public final DataStoreWrapper dataStore;

    public NestedUpdateGuard(NestedUpdateGuard parent, DataStoreWrapper dataStore) {
        this.parent = parent;
        this.dataStore = dataStore;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    public final void checkNestedUpdate(DataStoreWrapper instance) {
        // This is an identity comparison, so only the very same wrapper object is rejected, at any
        // depth of the chain.
        if (dataStore == instance) {
            throw new IllegalStateException(
                "Calling updateData inside updateData on the same DataStore instance" +
                    " is not supported\n" +
                    "since updates made in the parent updateData call will not be visible to the" +
                    " nested\n" +
                    "updateData call. See https://issuetracker.google.com/issues/241760537 for" +
                    " details."
            );
        }
        NestedUpdateGuard parent = this.parent;
        if (parent != null) {
            parent.checkNestedUpdate(instance);
        }
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return NestedUpdateKey.INSTANCE;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // A single element folds by applying the operation once, to itself.
        return operation.invoke(initial, this);
    }
}
