/*
 * Holds shared composable lambdas, each created once at class initialization by wrapping a body
 * object with ComposableLambdaKt.composableLambdaInstance. Every call passes a distinct integer
 * key and false for tracking, so these instances are built once and reused.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
   /**
    * Bodies are RewardsPreviewLambda or ComposeLambdaBodyOne instances built with different
    * integer arguments. The field numbering does not follow those arguments, so check the
    * constructor argument before reusing a field.
    */
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(127733747, false, new RewardsPreviewLambda(5));
   public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-957137904, false, new RewardsPreviewLambda(9));
   public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(486617809, false, new ComposeLambdaBodyOne(14));
   public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1540126011, false, new RewardsPreviewLambda(10));
   public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-853161617, false, new ComposeLambdaBodyOne(15));
   public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1267819973, false, new RewardsPreviewLambda(11));
   public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1462300683, false, new RewardsPreviewLambda(12));
   public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(210119733, false, new ComposeLambdaBodyOne(16));
   public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1155398145, false, new RewardsPreviewLambda(6));
   public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-2125826203, false, new RewardsPreviewLambda(7));
   public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(1216234875, false, new ComposeLambdaBodyOne(13));
   public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-602196177, false, new RewardsPreviewLambda(8));

   /**
    * The last two fields wrap RewardsComposables and ComposePreviewLambda bodies, the only ones
    * here of those types.
    */
   public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1622297993, false, new RewardsComposables(1));

   public static final ComposableLambda COMPOSABLE_LAMBDA = ComposableLambdaKt.composableLambdaInstance(946679613, false, new ComposePreviewLambda(15));
}
