package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * A single composable lambda. Its integer key must not collide with the key of any other lambda.
 */
public abstract class SheetComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1898643375, false, new ComposePreviewLambda(18));
}
