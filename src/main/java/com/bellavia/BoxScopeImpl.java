package com.bellavia;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;

/**
 * Compose's shared BoxScope (the receiver of a Box's content) under the names the decompiled
 * callers use.
 */
public final class BoxScopeImpl {
    public static final BoxScope INSTANCE = BoxScopeInstance.INSTANCE;
    public static final BoxScope instance = BoxScopeInstance.INSTANCE;
    public static final BoxScope SHARED = BoxScopeInstance.INSTANCE;
}
