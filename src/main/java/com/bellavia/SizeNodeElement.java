/*
 * Modifier node that copies its sizeValue and enabled fields into a ValueHolder2, reusing the
 * receiver when it already is one.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
public final class SizeNodeElement extends Modifier.Node implements ValueConverter2 {
    public float sizeValue;
    public boolean enabled;

    @Override
    public final Object convert(Density density, Object receiver) {
        // Any other receiver, including null, gets a new holder, so the result is never null.
        ValueHolder2 data = receiver instanceof ValueHolder2 ? (ValueHolder2) receiver : null;
        if (data == null) {
            data = new ValueHolder2();
        }

        data.sizeValue = this.sizeValue;
        data.enabled = this.enabled;
        return data;
    }
}
