/*
 * Holds one composable lambda that is created once, when the class loads, and shared by every use.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder2 {

    /**
     * The integer is the key Compose uses to identify this lambda, and false marks it as
     * untracked.
     */
    public static final ComposableLambda LOADING_LAMBDA =
            ComposableLambdaKt.composableLambdaInstance(
                    -495240161, false, new ComposableScreenLambda(0));
}
