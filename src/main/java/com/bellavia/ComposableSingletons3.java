/*
 * Holds two shared ComposableLambda instances, created once when the class loads. Each wraps a
 * body object under its own fixed key, with tracking turned off.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons3 {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-837545940, false, new RewardsPreviewLambda(21));
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-382312073, false, new ComposeLambdaBodyOne(22));
}
