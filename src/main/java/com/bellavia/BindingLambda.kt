/*
 * Adapts EntryRenderer.render to a one-argument function. invoke casts its argument to
 * PlacementScope, which throws ClassCastException for any other type, then renders with the stored
 * items and results and returns Unit.
 */
package com.bellavia

import androidx.compose.ui.layout.Placeable.PlacementScope

class BindingLambda(val renderer: EntryRenderer, val items: List<*>, val results: LinkedHashMap<*, *>, val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Every branch, else included, makes the same call, so any caseIndex gives the same result.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            renderer.render(p1 as PlacementScope, items, results)
            Unit
        }
        1 -> {
            renderer.render(p1 as PlacementScope, items, results)
            Unit
        }
        2 -> {
            renderer.render(p1 as PlacementScope, items, results)
            Unit
        }
        3 -> {
            renderer.render(p1 as PlacementScope, items, results)
            Unit
        }
        4 -> {
            renderer.render(p1 as PlacementScope, items, results)
            Unit
        }
        5 -> {
            renderer.render(p1 as PlacementScope, items, results)
            Unit
        }
        else -> {
            renderer.render(p1 as PlacementScope, items, results)
            Unit
        }
    }
}
