/*
 * Static handles to Compose's Android composition locals for Java callers. localContext,
 * LocalContext, CONTEXT and context all hold the same LocalContext, so reading any of them inside
 * a composition gives the same current Context.
 */
package com.bellavia;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Compose's Android composition locals (the context and the view) under the names the decompiled
 * callers use.
 */
public final class AndroidLocals {
    public static final ProvidableCompositionLocal<Context> localContext = AndroidCompositionLocals_androidKt.getLocalContext();
    public static final ProvidableCompositionLocal<Context> LocalContext = AndroidCompositionLocals_androidKt.getLocalContext();
    public static final ProvidableCompositionLocal<Context> CONTEXT = AndroidCompositionLocals_androidKt.getLocalContext();
    public static final ProvidableCompositionLocal<Context> context = AndroidCompositionLocals_androidKt.getLocalContext();
    /**
     * Reading this inside a composition gives the View that hosts it, not a Context.
     */
    public static final ProvidableCompositionLocal<View> VIEW = AndroidCompositionLocals_androidKt.getLocalView();
}
