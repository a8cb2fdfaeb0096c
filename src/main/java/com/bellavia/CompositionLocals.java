/*
 * Exposes Compose's platform composition locals as static fields that Java code can read or
 * provide. Several fields hold the same local under different names, such as localDensity, density
 * and LocalDensity. Each field is fetched once from the library's getter when the class is
 * initialised.
 */
package com.bellavia;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.ImageVectorCache;
import androidx.compose.ui.res.ResourceIdCache;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Compose's platform composition locals under the names the decompiled callers use.
 */
public final class CompositionLocals {
    /**
     * The three density fields each take the library's density local, so providing a value through
     * one of them is what a read through the others sees.
     */
    public static final ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
    public static final ProvidableCompositionLocal<Density> density = CompositionLocalsKt.getLocalDensity();
    public static final ProvidableCompositionLocal<Density> LocalDensity = CompositionLocalsKt.getLocalDensity();
    public static final ProvidableCompositionLocal<LayoutDirection> LocalLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
    public static final ProvidableCompositionLocal<LayoutDirection> LAYOUT_DIRECTION = CompositionLocalsKt.getLocalLayoutDirection();
    public static final ProvidableCompositionLocal<ViewConfiguration> LocalViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
    /**
     * The Context and View held here are those of the Android view hosting the composition.
     */
    public static final ProvidableCompositionLocal<Context> context = AndroidCompositionLocals_androidKt.getLocalContext();
    public static final ProvidableCompositionLocal<View> view = AndroidCompositionLocals_androidKt.getLocalView();
    public static final ProvidableCompositionLocal<View> LocalView = AndroidCompositionLocals_androidKt.getLocalView();
    /**
     * These are the library's caches for vector images and resource ids loaded by id, exposed for
     * code that provides or reads them.
     */
    public static final ProvidableCompositionLocal<ImageVectorCache> vectorCache = AndroidCompositionLocals_androidKt.getLocalImageVectorCache();
    public static final ProvidableCompositionLocal<ResourceIdCache> resourceIdCache = AndroidCompositionLocals_androidKt.getLocalResourceIdCache();
}
