/*
 * Holds one static composable lambda, created at class load, whose body is a PreviewContentFactory
 * built with 16.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons4 {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-19479150, false, new PreviewContentFactory(16));
}
