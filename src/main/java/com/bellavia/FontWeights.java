package com.bellavia;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Compose's standard font weights under the names the decompiled callers use where a weight is
 * meant (the weight slot of TextStyle/SpanStyle copies).
 */
public final class FontWeights {
    public static final FontWeight light = FontWeight.Companion.getLight();
    public static final FontWeight medium = FontWeight.Companion.getMedium();
    public static final FontWeight semiBold = FontWeight.Companion.getSemiBold();
    public static final FontWeight bold = FontWeight.Companion.getBold();
    public static final FontWeight BOLD = FontWeight.Companion.getBold();
}
