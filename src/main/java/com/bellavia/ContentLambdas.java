/*
 * Holds one untracked ComposableLambda, built at class load, that wraps ComposeSetter.CONTENT
 * under a fixed key.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ContentLambdas {

    public static final ComposableLambda contentLambda =
            ComposableLambdaKt.composableLambdaInstance(-1759434350, false, ComposeSetter.CONTENT);
}
