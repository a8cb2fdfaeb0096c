package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.jvm.functions.Function1;

/**
 * material3's Text in the shortened form the decompiled callers use: auto size, font style, font
 * family and text decoration are not passed (always their defaults). The callers' changed and
 * default flags count the parameters as the app's newer material3 Text does, with auto size as its
 * fourth parameter (text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, ...), so they
 * are moved to the places of this material3 Text, which has no auto size.
 */
public final class TextComposables {
    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        int[] flags = withoutAutoSize(changed, changed1);
        MaterialTextKt.materialText(text, modifier, color, fontSize, null, fontWeight, null, letterSpacing, null, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, flags[0], flags[1], (defaults & 0x7) | ((defaults >>> 1) & ~0x7));
    }

    public static void Text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults);
    }

    /**
     * The changed flags hold three bits a parameter, ten parameters an int, after the low bit:
     * each parameter's bits move to its place without the auto size parameter (index 3).
     */
    private static int[] withoutAutoSize(int changed, int changed1) {
        int[] out = {changed & 1, 0};
        for (int p = 0; p < 18; p++) {
            if (p == 3) {
                continue;
            }
            int bits = ((p < 10 ? changed : changed1) >>> ((p % 10) * 3 + 1)) & 7;
            int q = p < 3 ? p : p - 1;
            out[q / 10] |= bits << ((q % 10) * 3 + 1);
        }
        return out;
    }
}
