package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * A single shared composable lambda; the number is the key it is stored under.
     */
    public static final ComposableLambda COMPOSABLE_LAMBDA = ComposableLambdaKt.composableLambdaInstance(946679613, false, new ComposePreviewLambda(15));
}
