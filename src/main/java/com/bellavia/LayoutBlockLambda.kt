package com.bellavia

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

/** Placement lambdas; [variant] picks which placement call puts [content] at (0, 0). */
class LayoutBlockLambda(@JvmField val content: Placeable, @JvmField val variant: Int) : Function1<PlacementScope, Unit> {

    /**
     * Every variant places at offset (0, 0), and variants differ only in which placement call they make.
     */
    override fun invoke(p1: PlacementScope) {
        when (variant) {
        0 -> {
            val measurable = p1
            val scope = content
            with(measurable) { scope.place(0, 0) }
        }
        1 -> {
            val measurable = p1
            val scope = content
            with(measurable) { scope.placeRelative(0, 0) }
        }
        2 -> {
            val measurable = p1
            val scope = content
            with(measurable) { scope.place(0, 0) }
        }

        3 -> {
            val measurable = p1
            val scope = content
            with(measurable) { scope.place(0, 0) }
        }
        4 -> {
            val measurable = p1
            val scope = content
            with(measurable) { scope.place(0, 0) }
        }
        5 -> {
            val measurable = p1
            val scope = content
            with(measurable) { scope.placeRelative(0, 0) }
        }
        6 -> {
            val measurable = p1
            val scope = content
            with(measurable) { scope.placeRelative(0, 0) }
        }
        else -> {
            val measurable = p1
            val scope = content
            // Any variant above 6 uses placeWithLayer.
            with(measurable) { scope.placeWithLayer(0, 0) }
        }
        }
    }
}
