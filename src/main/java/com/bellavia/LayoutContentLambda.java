/*
 * Compose restart lambda that captures every argument of a ContentLayouts.ContentLayout call and
 * replays that call when the runtime invokes it. The constructor only stores the captured values.
 * invoke casts its first argument to Composer and recomposes with the stored values and change
 * masks.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LayoutContentLambda implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final float $spacing;
    public final InsetsSource $startMargin;
    public final ComposeStyleSet $textStyle;
    public final Modifier $thumb;
    public final Function2 background;
    public final ContentState $primaryState;
    public final ContentState $secondaryState;
    public final DataSourceHolder $dataSource;
    public final Function2 $header;
    public final Function3 $content;

    public LayoutContentLambda(Modifier modifier, Function2 background, ContentState primaryState, ContentState secondaryState, DataSourceHolder dataSource, Function2 header, Function3 content, float spacing, InsetsSource startMargin, ComposeStyleSet textStyle, int changed, int changed1) {
        this.$thumb = modifier;
        this.background = background;
        this.$primaryState = primaryState;
        this.$secondaryState = secondaryState;
        this.$dataSource = dataSource;
        this.$header = header;
        this.$content = content;
        this.$spacing = spacing;
        this.$startMargin = startMargin;
        this.$textStyle = textStyle;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 into the first mask sets the low bit that Compose reads as a forced
        // recomposition. updateChangedFlags adjusts both stored masks before they are reused in
        // the restarted call.
        ContentLayouts.ContentLayout(this.$thumb, this.background, this.$primaryState, this.$secondaryState, this.$dataSource, this.$header, this.$content, this.$spacing, this.$startMargin, this.$textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
        return Unit.INSTANCE;
    }
}
