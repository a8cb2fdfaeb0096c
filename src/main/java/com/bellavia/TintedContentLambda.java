/*
 * Compose lambda that supplies a content color to wrapped content. It picks the active or inactive
 * color from SegmentColors according to selected, then provides that color through
 * ContentColorLocals.contentColor around the wrapped content.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TintedContentLambda implements Function2 {
    public final SegmentColors colors;
    public final Function2 content;
    public final boolean selected;

    public TintedContentLambda(SegmentColors colors, boolean selected, Function2 content) {
        this.colors = colors;
        this.selected = selected;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low bits equal to 2 mean the caller reports no change. When the composer can also skip,
        // the whole body is skipped.
        if (((changed & 3) != 2 || !composer.getSkipping())) {
            composer.startReplaceGroup(-864293207);
            composer.endReplaceGroup();
            ComputedCompositionLocal stateHolder = ContentColorLocals.contentColor;
            boolean z = this.selected;
            SegmentColors segmentColors = this.colors;
            // selected chooses activeContentColor, otherwise inactiveContentColor is used.
            long color = z ? segmentColors.activeContentColor : segmentColors.inactiveContentColor;
            // rememberComposableLambda with a fixed key keeps one wrapper across recompositions.
            // The content it wraps runs with the provided color in effect.
            NullableIntUtilsKt.provide(stateHolder.createRecord(new ColorTokens3(color)), ComposableLambdaKt.rememberComposableLambda(-893579015, true, new TintedContentInnerLambda(0, this.content), composer, 54), composer, 56);
            composer.startReplaceGroup(-863072055);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
