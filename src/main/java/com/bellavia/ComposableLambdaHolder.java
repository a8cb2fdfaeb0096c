/*
 * Builds one shared Compose lambda at class load, wrapping ComposeSetter.contentLambda under a
 * fixed key with tracking turned off.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(210148896, false, ComposeSetter.contentLambda);
}
