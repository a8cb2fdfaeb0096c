/*
 * Holds a computed composition local and a helper that adds a visual indication to a modifier. The
 * helper picks one of two forms by the type of the indication.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;
import androidx.compose.ui.Modifier;

public abstract class ModifierExtensions {
    public static final ComputedCompositionLocal stateHolder = new ComputedCompositionLocal(new ProviderLambda(13));

    public static final Modifier withIndication(Modifier modifier, Flow interactions, VisualIndication indication) {
        // A null indication leaves the modifier unchanged.
        if (indication == null) {
            return modifier;
        }
        // An IndicationFactory gets a node-based modifier element; any other indication is applied
        // through composed with no inspector info.
        return indication instanceof IndicationFactory
                ? modifier.then(new ComponentNodeFactory(interactions, (IndicationFactory) indication))
                : androidx.compose.ui.ComposedModifierKt.composed(modifier, androidx.compose.ui.platform.InspectableValueKt.getNoInspectorInfo(), new ResumeAction(12, indication, interactions));
    }
}
