/*
 * Mutable holder that groups a text direction, a density, a font resolver and a text style with an
 * untyped payload and a long timestamp.
 */
package com.bellavia;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;

public final class PendingRequestHolder {
    public TextDirection first;
    public Density second;
    public FontFamily.Resolver third;
    public TextStyle fourth;
    public Object payload;
    public long timestamp;
}
