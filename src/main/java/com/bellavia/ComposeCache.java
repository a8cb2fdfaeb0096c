/*
 * Holds two shared composable lambdas, each built once during class initialization with its own
 * fixed key and a ComposableScreenLambda of variant 7 or 8.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeCache {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-491197765, false, new ComposableScreenLambda(7));

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(761317220, false, new ComposableScreenLambda(8));
}
