/*
 * Holds one composable lambda, created once at class load, whose body is
 * PreviewContentFactory(10).
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableBlockHolder {
    public static final ComposableLambda composableBlock = ComposableLambdaKt.composableLambdaInstance(2095326524, false, new PreviewContentFactory(10));
}
