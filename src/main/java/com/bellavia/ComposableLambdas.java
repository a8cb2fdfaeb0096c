/*
 * Holds two shared ComposableLambda instances, created once when the class loads. Each wraps a
 * fixed key, a false flag and its own content factory.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {

    public static final ComposableLambda primaryLambda = ComposableLambdaKt.composableLambdaInstance(
            -1261151586,
            false,
            new PreviewContentFactory(13)
    );

    public static final ComposableLambda secondaryLambda = ComposableLambdaKt.composableLambdaInstance(
            -1358341166,
            false,
            new ComposePreviewLambda(12)
    );
}
