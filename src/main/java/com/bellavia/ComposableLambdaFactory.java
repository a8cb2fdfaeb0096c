/*
 * Subclass of a Compose runtime base, built from a default-value supplier, that wraps each given
 * value in a StateHolder.
 */
package com.bellavia;

import kotlin.jvm.functions.Function0;

public final class ComposableLambdaFactory extends androidx.compose.runtime.e {
    public ComposableLambdaFactory(Function0 function0) {
        super(function0);
    }

    @Override // androidx.compose.runtime.e
    public final StateHolder a(Object obj) {
        // The third argument is true only when obj is null; the last two arguments are always null
        // and false.
        return new StateHolder(this, obj, obj == null, null, false);
    }
}
