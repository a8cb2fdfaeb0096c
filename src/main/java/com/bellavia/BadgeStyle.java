/*
 * Holds four Compose composable lambdas, created once at class load, each wrapping a
 * PreviewContentLambda with its own index from 14 to 17. The first argument is the key Compose
 * uses to identify each lambda, and false marks the lambda as untracked.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BadgeStyle {
    public static final ComposableLambda contentLambdaA = ComposableLambdaKt.composableLambdaInstance(205332770, false, new PreviewContentLambda(14));
    public static final ComposableLambda contentLambdaB = ComposableLambdaKt.composableLambdaInstance(-526690908, false, new PreviewContentLambda(15));
    public static final ComposableLambda contentLambdaC = ComposableLambdaKt.composableLambdaInstance(-1494292489, false, new PreviewContentLambda(16));
    public static final ComposableLambda contentLambdaD = ComposableLambdaKt.composableLambdaInstance(237087118, false, new PreviewContentLambda(17));
}
