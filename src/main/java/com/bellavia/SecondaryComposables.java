/*
 * Holds two untracked ComposableLambda instances, each built at class load under its own fixed key
 * and wrapping a block from LambdaDispatcher4.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SecondaryComposables {
    public static final ComposableLambda firstLambda =
            ComposableLambdaKt.composableLambdaInstance(-1294623166, false, LambdaDispatcher4.COMPOSE_BLOCK_20);

    public static final ComposableLambda secondLambda =
            ComposableLambdaKt.composableLambdaInstance(-91331245, false, LambdaDispatcher4.SECOND_CONTENT_BLOCK);

}
