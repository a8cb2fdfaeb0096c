/*
 * Creates one untracked composable lambda at class load around ComposePreviewLambda(2) and keeps
 * it as a shared constant.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdas {
   public static final ComposableLambda previewLambda;

   static {
      ComposePreviewLambda lambda = new ComposePreviewLambda(2);
      previewLambda = ComposableLambdaKt.composableLambdaInstance(1253185004, false, lambda);
   }
}
