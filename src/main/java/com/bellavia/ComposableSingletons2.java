/*
 * Holds two shared composable lambdas, each created once at class initialization with a fixed key
 * and wrapping ComposeLambdaBodyOne variant 17 or 18.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2{
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-1748033999, false, new ComposeLambdaBodyOne(17));

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(826974263, false, new ComposeLambdaBodyOne(18));
}
