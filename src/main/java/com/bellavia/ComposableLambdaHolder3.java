/*
 * Builds two Compose lambdas once, when the class loads. Each has a fixed integer key, wraps a new
 * body instance, and is created with tracking turned off.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder3 {

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
        -1584957688, false, new ComposeLambdaBodyOne(27));

    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(
        1646497216, false, new PreviewContentLambda(5));
}
