/*
 * Adapts a variable-arity function to Compose's ComposableLambdaN. getArity reports the count
 * given to the constructor, and invoke forwards all arguments to block, which must be assigned
 * before any call.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambdaN;

import kotlin.jvm.functions.FunctionN;

public final class ComposableLambdaImpl implements ComposableLambdaN {
    public final int arity;
    public FunctionN block;

    public ComposableLambdaImpl(boolean z, int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public Object invoke(Object... args) {
        return this.block.invoke(args);
    }
}
