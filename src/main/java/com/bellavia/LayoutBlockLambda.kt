package com.bellavia

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

/** Placement lambdas; [variant] picks which placement call puts [content] at (0, 0). */
class LayoutBlockLambda(@JvmField val content: Placeable, @JvmField val variant: Int) : Function1<PlacementScope, Unit> {

    /**
     * Every variant places at offset (0, 0), and variants differ only in which placement call they make.
     */
    override fun invoke(scope: PlacementScope) {
        when (variant) {
        0 -> {
            with(scope) { content.place(0, 0) }
        }
        1 -> {
            with(scope) { content.placeRelative(0, 0) }
        }
        2 -> {
            with(scope) { content.place(0, 0) }
        }

        3 -> {
            with(scope) { content.place(0, 0) }
        }
        4 -> {
            with(scope) { content.place(0, 0) }
        }
        5 -> {
            with(scope) { content.placeRelative(0, 0) }
        }
        6 -> {
            with(scope) { content.placeRelative(0, 0) }
        }
        else -> {
            // Any variant above 6 uses placeWithLayer.
            with(scope) { content.placeWithLayer(0, 0) }
        }
        }
    }
}
