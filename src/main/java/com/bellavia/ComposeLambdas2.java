/*
 * Holds two untracked ComposableLambda instances, each built once at class load under its own
 * fixed key. Their bodies are a ButtonComposable and ComposeLambdaBodyOne with argument 26.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas2 {
    public static final ComposableLambda primaryLambda =
            ComposableLambdaKt.composableLambdaInstance(-1571120048, false, new ButtonComposable());

    public static final ComposableLambda secondaryLambda =
            ComposableLambdaKt.composableLambdaInstance(-1455401925, false, new ComposeLambdaBodyOne(26));

}
