/*
 * Holds one shared composable lambda, created once at class load with a fixed key around
 * PreviewContentLambda variant 24.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsHolder {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(197612660, false, new PreviewContentLambda(24));
}
