/*
 * Composable content lambda for a box-with-constraints slot. Each call publishes the scope's
 * constraints to the MutableStateFlow of the state, then runs the wrapped content with a scope
 * that carries the stored painter, alignment and content scale. When Compose reports nothing
 * changed and is skipping, it keeps the previous output instead.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ContentSlot implements Function3 {
    public final SizeResolver state;
    public final Function3 content;
    public final LocationTracker2 typography;
    public final Alignment shapes;
    public final ContentScale colors;

    public ContentSlot(SizeResolver state, Function3 content, LocationTracker2 typography, Alignment shapes, ContentScale colors) {
        this.state = state;
        this.content = content;
        this.typography = typography;
        this.shapes = shapes;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        BoxWithConstraintsScopeImpl scope = (BoxWithConstraintsScopeImpl) p0;
        Composer composer = (Composer) p1;
        int p2Int = ((Number) p2).intValue();

        // If the caller left bits 0xe clear, the scope's change state is asked here: 4 means
        // changed, 2 unchanged.
        if ((p2Int & 0xe) == 0) {
            p2Int |= composer.changed(scope) ? 4 : 2;
        }
        int flags = p2Int;

        // A masked value of 18 includes the unchanged bit 2 for the scope; a skipping composer
        // then reuses the earlier output.
        if ((flags & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // state must be a MeasuredLayoutModifier; any other SizeResolver throws
            // ClassCastException here.
            MeasuredLayoutModifier layoutModifier = (MeasuredLayoutModifier) this.state;
            long constraints = scope.constraints;
            MutableStateFlow stateHolder = layoutModifier.state;
            Constraints2 newConstraints = new Constraints2(constraints);
            // The constraints are published before content is invoked.
            stateHolder.setValue(newConstraints);

            Alignment alignment = this.shapes;
            ContentScale contentScale = this.colors;
            LocationTracker2 painter = this.typography;
            RealSubcomposeAsyncImageScope subcomposeScope =
                    new RealSubcomposeAsyncImageScope(scope, painter, alignment, contentScale);

            // Content receives 0 as its change flags.
            Integer groupKey = 0;
            this.content.invoke(subcomposeScope, composer, groupKey);
        }
        return Unit.INSTANCE;
    }
}
