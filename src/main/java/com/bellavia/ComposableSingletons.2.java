package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * Single shared composable instance, created once when the class loads.
     */
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1622297993, false, new RewardsComposables(1));
}
