/*
 * Holds one shared composable lambda instance that wraps RewardsComposables(0) and is created
 * once, when the class loads.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
   public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1079795586, false, new RewardsComposables(0));
}
