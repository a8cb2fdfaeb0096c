/*
 * Modifier node whose getValue returns the single shared FALLBACK FontRequestConfig on every call.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
public final class DefaultValueSupplier extends Modifier.Node implements ValueProvider {
    public static final FontRequestConfig FALLBACK = new FontRequestConfig(23);
    public boolean hasValue;

    @Override
    public final Object getValue() {
        return FALLBACK;
    }
}
