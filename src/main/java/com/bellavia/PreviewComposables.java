/*
 * Holds two composable lambdas, each created once at class load. Each wraps a
 * ComposableContentLambda with its own argument and a fixed key, and is marked untracked.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {
   public static final ComposableLambda firstLambda;
   public static final ComposableLambda secondLambda;

   static {
      ComposableContentLambda lambda = new ComposableContentLambda(28);
      firstLambda = ComposableLambdaKt.composableLambdaInstance(-818139485, false, lambda);
      lambda = new ComposableContentLambda(29);
      secondLambda = ComposableLambdaKt.composableLambdaInstance(-770653282, false, lambda);
   }
}
