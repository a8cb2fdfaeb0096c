/*
 * Captures every argument of one SlotLayout call so that the call can be replayed. invoke receives
 * a Composer and calls SlotLayout again with the same slot lambdas, alignment, modifiers,
 * composable content and size provider. Both change masks go through updateChangedFlags before
 * each replay, and the low bit of the first mask is forced on.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RecomposeWrapper implements Function2 {
    public final Function2 slotContent;
    public final Function2 headerContent;
    public final Function3 rowContent;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 supportingContent;
    public final Function2 footerContent;
    public final AttachedAlignment attachedAlignment;
    public final ComposeModifiers2 modifiers;
    public final ComposableLambda composableContent;
    public final Function2 overlayContent;
    public final SizeProvider sizeProvider;
    /**
     * Change masks as passed to the original call. They are stored unadjusted and converted on
     * every invoke.
     */
    public final int changed;
    public final int changed1;

    public RecomposeWrapper(Function2 slotContent, Function2 headerContent, Function3 rowContent, Function2 leadingContent, Function2 trailingContent, Function2 supportingContent, Function2 footerContent, AttachedAlignment attachedAlignment, ComposeModifiers2 modifiers, ComposableLambda composableContent, Function2 overlayContent, SizeProvider sizeProvider, int changed, int changed1) {
        this.slotContent = slotContent;
        this.headerContent = headerContent;
        this.rowContent = rowContent;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.footerContent = footerContent;
        this.attachedAlignment = attachedAlignment;
        this.modifiers = modifiers;
        this.composableContent = composableContent;
        this.overlayContent = overlayContent;
        this.sizeProvider = sizeProvider;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * The first argument must be a Composer, and the second argument is not read. The result is
     * always Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // OR with 1 sets the low bit of the first mask before conversion, while the second mask is
        // converted as stored. Example: changed 6 becomes 7 before updateChangedFlags.
        int iS = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int iS2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        Function3 function3 = this.rowContent;
        SlotLayoutKt.SlotLayout(this.slotContent, this.headerContent, function3, this.leadingContent, this.trailingContent, this.supportingContent, this.footerContent, this.attachedAlignment, this.modifiers, this.composableContent, this.overlayContent, this.sizeProvider, composer, iS, iS2);
        return Unit.INSTANCE;
    }
}
