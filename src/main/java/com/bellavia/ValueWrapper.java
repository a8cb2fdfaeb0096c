/*
 * A Modifier node holding a mutable value that getValue returns; convert ignores the density and
 * the input and returns the node itself.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
public final class ValueWrapper extends Modifier.Node implements ValueConverter2, ValueSource {
    public Object value;

    @Override // com.bellavia.ValueSource
    public final Object getValue() {
        return this.value;
    }

    @Override // com.bellavia.ValueConverter2
    public final Object convert(LayoutDensity density, Object obj) {
        return this;
    }
}
