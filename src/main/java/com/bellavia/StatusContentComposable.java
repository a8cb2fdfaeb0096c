/*
 * Kotlin two-argument function that replays a status-content render call. It captures the
 * modifier, heading resource, argument list, index, state and flag words. When invoked with a
 * Composer, it passes them to CompoundButtonBindings.renderStatusContent. The changed flags are
 * adjusted through the Compose runtime, while the default flags pass through unchanged. It always
 * returns Unit.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bellavia.ordering.model.StringResourceHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusContentComposable implements Function2 {
    public final Modifier modifier;
    public final StringResourceHolder resourceHolder;
    public final List items;
    public final int index;
    public final ContentState state;
    public final int changedFlags;
    public final int defaultFlags;

    public StatusContentComposable(Modifier modifier,
            StringResourceHolder headingResource, List headingFormatArgs,
            int i, ContentState state, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.resourceHolder = headingResource;
        this.items = headingFormatArgs;
        this.index = i;
        this.state = state;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        {
            ((Integer) obj2).intValue();

            // The low bit is set before the runtime adjusts the flags; for example, changedFlags 6
            // becomes 7 before it goes to updateChangedFlags.
            int realFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

            CompoundButtonBindings.renderStatusContent(this.modifier,
                    this.resourceHolder, this.items,
                    this.index, this.state, composer, realFlags,
                    this.defaultFlags);

            return Unit.INSTANCE;
        }
    }
}
