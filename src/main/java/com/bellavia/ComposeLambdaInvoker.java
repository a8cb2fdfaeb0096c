/*
 * Holds every argument for one SheetContent call and replays it as a Kotlin function of a Composer
 * and a changed-flags value, so the Compose runtime can run the same call again. Each invoke
 * ignores its incoming flags value and derives fresh flags from the stored ones.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaInvoker implements Function2 {
    public final Function0 onClick;
    public final ModalSheetState interactionSource;
    public final float elevation;
    public final boolean enabled;
    public final Shape colors;
    public final long startId;
    public final long endId;
    public final float strokeWidth;
    public final long duration;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final SheetProperties shape;
    public final ComposableLambda textStyle;
    /**
     * Change bits captured with the other arguments. invoke derives the flags it passes on from
     * this value, not from its own second argument.
     */
    public final int flags;

    public ComposeLambdaInvoker(Function0 onClick, ModalSheetState interactionSource, float elevation, boolean enabled, Shape colors, long startId, long endId, float strokeWidth, long duration, Function2 leadingContent, Function2 trailingContent,
                         SheetProperties shape, ComposableLambda textStyle, int flags) {
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.elevation = elevation;
        this.enabled = enabled;
        this.colors = colors;
        this.startId = startId;
        this.endId = endId;
        this.strokeWidth = strokeWidth;
        this.duration = duration;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.shape = shape;
        this.textStyle = textStyle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).getClass();
        // Bit 0 is ORed into the stored flags before updateChangedFlags. For example, stored flags
        // 0b0110 become 0b0111 before the update.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Forwards every stored argument in its original order, then the live composer and the
        // computed flags as the last two parameters.
        SheetContentKt.SheetContent(this.onClick, this.interactionSource, this.elevation, this.enabled, this.colors, this.startId, this.endId, this.strokeWidth, this.duration, this.leadingContent, this.trailingContent, this.shape, this.textStyle, composer, changed);
        // Returns Unit because a Kotlin function with no result still has to hand back Unit.
        return Unit.INSTANCE;
    }
}
