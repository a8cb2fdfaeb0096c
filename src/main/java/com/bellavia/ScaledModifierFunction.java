/*
 * Composable modifier factory that turns a minimum and maximum line count into pixel heights for
 * text. It measures sample text at one and two lines with the resolved style and typeface. Each
 * step is cached in composer-remembered slots, keyed on density, font resolver, style, layout
 * direction and typeface. The line height is the difference between the two measurements. The
 * bounds, converted to dp, go to ComposeHost.paddingTopBottom.
 */
package com.bellavia;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class ScaledModifierFunction implements Function3 {
    public final int minLines;
    public final int maxLines;
    public final TextStyle textStyleParams;

    public ScaledModifierFunction(int i, int i2, TextStyle contentState) {
        this.minLines = i;
        this.maxLines = i2;
        this.textStyleParams = contentState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        // Every return path must call endReplaceGroup to match this start, including the early
        // return below.
        composer.startReplaceGroup(408240218);
        int i = this.minLines;
        int i2 = this.maxLines;
        ListUtils.validateLineRange(i, i2);
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // A range of one line with no maximum needs no measuring, so the plain Modifier is
        // returned.
        if (i == 1 && i2 == Integer.MAX_VALUE) {
            composer.endReplaceGroup();
            return modifierCompanion;
        }
        ScreenDensity density = (ScreenDensity) composer.consume(LocalValues.DENSITY);
        FontResolver fontResolver = (FontResolver) composer.consume(LocalValues.FONT_RESOLVER);
        LayoutDirectionMode layoutDirection = (LayoutDirectionMode) composer.consume(LocalValues.LAYOUT_DIRECTION);
        TextStyle contentState = this.textStyleParams;
        // Bitwise | is used instead of || so that every changed() call runs. The composer tracks
        // these calls by slot order, and short-circuiting would skip some of them.
        boolean styleChanged = composer.changed(contentState) | composer.changed(layoutDirection.ordinal());
        Object resolvedStyleSlot = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // Recompute when any input changed or when the slot is still empty on first composition.
        if (styleChanged || resolvedStyleSlot == empty) {
            resolvedStyleSlot = FontFileMapper.withDefaults(contentState, layoutDirection);
            composer.updateRememberedValue(resolvedStyleSlot);
        }
        TextStyle resolvedStyle = (TextStyle) resolvedStyleSlot;
        boolean fontChanged = composer.changed(fontResolver) | composer.changed(resolvedStyle);
        Object typefaceSlot = composer.rememberedValue();
        if (fontChanged || typefaceSlot == empty) {
            SpanAttributes spanStyle = resolvedStyle.spanStyle;
            TypefaceFamily fontFamily = spanStyle.fontFamily;
            WeightSpec weight = spanStyle.fontWeight;
            // A missing weight, style or synthesis falls back to WeightSpec.DEFAULT, 0 or 65535
            // before the typeface is resolved.
            WeightSpec fontWeight = weight == null ? WeightSpec.DEFAULT : weight;
            SlantSpec slant = spanStyle.fontStyle;
            int fontStyle = slant != null ? slant.value : 0;
            SynthesisSpec synthesis = spanStyle.fontSynthesis;
            int fontSynthesis = synthesis != null ? synthesis.value : 65535;
            typefaceSlot = ((FontResolverImpl) fontResolver).resolve(fontFamily, fontWeight, fontStyle, fontSynthesis);
            composer.updateRememberedValue(typefaceSlot);
        }
        MutableStateRef typefaceState = (MutableStateRef) typefaceSlot;
        Object typeface = typefaceState.getValue();
        boolean inputsChanged = composer.changed(density) | composer.changed(fontResolver) | composer.changed(contentState) | composer.changed(layoutDirection.ordinal());
        // The current typeface goes into changed(), so a different typeface forces both
        // measurements to be redone.
        boolean oneLineChanged = composer.changed(typeface) | inputsChanged;
        Object oneLineSlot = composer.rememberedValue();
        if (oneLineChanged || oneLineSlot == empty) {
            // Height of a single line of sample text.
            oneLineSlot = (int) (TextSizeEstimator.measure(resolvedStyle, density, fontResolver, TextSizeEstimator.SAMPLE_TEXT, 1) & 0xffffffffL);
            composer.updateRememberedValue(oneLineSlot);
        }
        int oneLineHeight = ((Number) oneLineSlot).intValue();
        Object typeface2 = typefaceState.getValue();
        boolean densityChanged = composer.changed(density) | composer.changed(fontResolver);
        boolean styleInputsChanged = composer.changed(contentState) | densityChanged;
        boolean directionChanged = composer.changed(layoutDirection.ordinal()) | styleInputsChanged;
        boolean twoLineChanged = composer.changed(typeface2) | directionChanged;
        Object twoLineSlot = composer.rememberedValue();
        if (twoLineChanged || twoLineSlot == empty) {
            // Height of two lines of sample text.
            String sampleText = TextSizeEstimator.SAMPLE_TEXT;
            twoLineSlot = (int) (TextSizeEstimator.measure(resolvedStyle, density, fontResolver, sampleText + "\n" + sampleText, 2) & 0xffffffffL);
            composer.updateRememberedValue(twoLineSlot);
        }
        // Example: a two-line height of 40 px and a one-line height of 22 px give 18 px per extra
        // line.
        int lineHeight = ((Number) twoLineSlot).intValue() - oneLineHeight;
        Integer num2 = null;
        Integer num;
        // With minLines 1 there is no lower bound. Otherwise the minimum is one line plus
        // (minLines - 1) extra lines: minLines 3 with 22 and 18 gives 22 + 36 = 58 px.
        if (i == 1) {
            num = null;
        } else {
            num = (i - 1) * lineHeight + oneLineHeight;
        }
        // The maximum uses the same formula unless it is unbounded, so maxLines 2 gives 22 + 18 =
        // 40 px.
        if (i2 != Integer.MAX_VALUE) {
            num2 = (i2 - 1) * lineHeight + oneLineHeight;
        }
        // NaN marks a side that has no bound.
        Modifier modifier2 = ComposeHost.paddingTopBottom(modifierCompanion, num != null ? density.pxToDp(num.intValue()) : Float.NaN,
                num2 != null ? density.pxToDp(num2.intValue()) : Float.NaN);
        composer.endReplaceGroup();
        return modifier2;
    }
}
