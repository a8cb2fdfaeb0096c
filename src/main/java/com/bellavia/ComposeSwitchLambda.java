/*
 * Packs several restartable composable calls into one two-argument function. The variant picks the
 * call, payload supplies its object and index an int argument, and invoke receives the Composer
 * and change flags. Variants 0, 1, 3 and the default forward to a renderer with flags from
 * updateChangedFlags. Variants 2 and 4 look up the item at index in an interval pattern and render
 * it with an index local to that interval, skipping when nothing changed.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposeSwitchLambda implements Function2 {

    public final int variant;

    public final int index;

    public final Object payload;

    /**
     * Builds variant 0, where index is merged into the change flags passed to render.
     */
    public ComposeSwitchLambda(final ComposeContent payload, final int index) {
        this.variant = 0;
        this.payload = payload;
        this.index = index;
    }

    public ComposeSwitchLambda(final Object payload, final int index, final int variant) {
        this.variant = variant;
        this.payload = payload;
        this.index = index;
    }

    public ComposeSwitchLambda(final Object payload, final int index, final int extra, final int variant) {
        this.variant = variant;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0: {
                final ComposeContent composeContent = (ComposeContent)this.payload;
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // index | 1 sets the lowest flag bit before updateChangedFlags adjusts the flags.
                ComposeContentRenderer.render(composeContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                final List list = (List)this.payload;
                final Composer composer2 = (Composer)o;
                ((Integer)o2).getClass();
                Errors.SchoolRankTable(this.index, list, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                final SlotHolder slotHolder = (SlotHolder)this.payload;
                final Composer composer3 = (Composer)o;
                final int changed = (Integer)o2;
                if (((changed & 0x3) != 2 || !composer3.getSkipping())) {
                    final CharPattern pattern = slotHolder.slots.pattern;
                    final int index = this.index;
                    // entryAt finds the interval holding the global index, and subtracting its
                    // start gives the item's position inside it, so index 7 in an interval
                    // starting at 5 is item 2.
                    final SlotEntry entryAt = pattern.entryAt(index);
                    final int localIndex = index - entryAt.startIndex;
                    ((GroupRenderer)entryAt.value).renderer.render(slotHolder.data, localIndex, composer3, 0);
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final ScrollState3 scrollState3 = (ScrollState3)this.payload;
                final Composer composer4 = (Composer)o;
                ((Integer)o2).getClass();
                AlphaModifiers.renderScope(this.index, scrollState3, composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                final LazyItemProvider lazyItemProvider = (LazyItemProvider)this.payload;
                final Composer composer5 = (Composer)o;
                final int changed = (Integer)o2;
                if (((changed & 0x3) != 2 || !composer5.getSkipping())) {
                    final CharPattern pattern = lazyItemProvider.items.getPattern();
                    final int index = this.index;
                    final SlotEntry entryAt2 = pattern.entryAt(index);
                    final int localIndex = index - entryAt2.startIndex;
                    final Function4 content = ((LazyItemContent)entryAt2.value).content;
                    final Integer boxedIndex = localIndex;
                    final Integer boxedChanged = 0;
                    // The item content receives the shared InstanceHolder scope, the local index,
                    // the composer and change flags of 0.
                    content.invoke(InstanceHolder.INSTANCE, boxedIndex, composer5, boxedChanged);
                }
                else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any variant above 4 lands here and, like variant 0, passes index | 1 as the
                // flags.
                final WeightModifiers weightModifiers = (WeightModifiers)this.payload;
                final Composer composer6 = (Composer)o;
                ((Integer)o2).intValue();
                BooleanUtils.CardContent(weightModifiers, composer6, RecomposeScopeImplKt.updateChangedFlags(this.index | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
