/*
 * Works as a single function object that picks its behavior by mode. Some modes read one property
 * from a FeatureState, ListEntry or DetailState. Others convert Float, Int, Dp, DpOffset, Size,
 * Offset, IntOffset, IntSize or Rect to or from a Compose animation vector, and one delegates to
 * LocationModuleBody. Paired modes convert in opposite directions: 13 turns a DpOffset into a
 * two-component vector and 14 turns that vector back.
 */
package com.bellavia

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import org.koin.core.module.Module

// The mode selects which selector, conversion or module definition this instance performs.
class MappingFunction(
    val mode: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts p1 to the type it expects, so a value of another type throws
     * ClassCastException. Any mode outside 0..28, negatives included, falls to the DetailState
     * notice branch.
     */
    override fun invoke(p1: Any?): Any? =
        when (mode) {
            // Modes 0 through 6 select FeatureState fields, and mode 7 selects a ListEntry key.
            0 -> {
                (p1 as FeatureState).items
            }

            1 -> {
                (p1 as FeatureState).selection
            }

            2 -> {
                (p1 as FeatureState).content
            }

            3 -> {
                (p1 as FeatureState).status
            }

            4 -> {
                (p1 as FeatureState).error
            }

            5 -> {
                (p1 as FeatureState).content
            }

            6 -> {
                (p1 as FeatureState).loading
            }

            7 -> {
                (p1 as ListEntry).key
            }

            // Wraps a Float as a one-component vector. Mode 25 reads the Float back out.
            8 -> {
                AnimationVector1D(p1 as Float)
            }

            9 -> {
                // Mode 10 converts back with toInt, which truncates toward zero, so 2.9f gives 2
                // and -2.9f gives -2.
                AnimationVector1D((p1 as Int).toFloat())
            }

            10 -> {
                (p1 as AnimationVector1D).value.toInt()
            }

            11 -> {
                // Dp keeps its raw value: 8.dp becomes a vector holding 8f, and mode 12 restores
                // Dp(8f).
                AnimationVector1D((p1 as Dp).value)
            }

            12 -> {
                Dp((p1 as AnimationVector1D).value)
            }

            13 -> {
                val offset = p1 as DpOffset
                // x goes to v1 and y to v2, the order mode 14 reads them back in.
                AnimationVector2D(offset.x.value, offset.y.value)
            }

            14 -> {
                val vector = p1 as AnimationVector2D
                DpOffset(vector.v1.dp, vector.v2.dp)
            }

            15 -> {
                val size = p1 as Size
                AnimationVector2D(size.width, size.height)
            }

            16 -> {
                val vector = p1 as AnimationVector2D
                Size(vector.v1, vector.v2)
            }

            17 -> {
                val offset = p1 as Offset
                AnimationVector2D(offset.x, offset.y)
            }

            18 -> {
                val vector = p1 as AnimationVector2D
                Offset(vector.v1, vector.v2)
            }

            19 -> {
                val offset = p1 as IntOffset
                AnimationVector2D(offset.x.toFloat(), offset.y.toFloat())
            }

            20 -> {
                val vector = p1 as AnimationVector2D
                // Rounds instead of truncating, so a vector of (1.5, -2.6) gives IntOffset(2, -3).
                IntOffset(vector.v1.roundToInt(), vector.v2.roundToInt())
            }

            21 -> {
                val size = p1 as IntSize
                AnimationVector2D(size.width.toFloat(), size.height.toFloat())
            }

            22 -> {
                val vector = p1 as AnimationVector2D
                // Rounds like mode 20 but clamps each side at zero, so (-2.2, 3.6) gives
                // IntSize(0, 4).
                IntSize(
                    vector.v1.roundToInt().coerceAtLeast(0),
                    vector.v2.roundToInt().coerceAtLeast(0),
                )
            }

            23 -> {
                val rect = p1 as Rect
                // Edges go to v1..v4 in left, top, right, bottom order, which mode 24 relies on to
                // rebuild the Rect.
                AnimationVector4D(rect.left, rect.top, rect.right, rect.bottom)
            }

            24 -> {
                val vector = p1 as AnimationVector4D
                Rect(vector.v1, vector.v2, vector.v3, vector.v4)
            }

            25 -> {
                (p1 as AnimationVector1D).value
            }

            // Builds a new LocationModuleBody on every call and passes p1 through uncast.
            26 -> LocationModuleBody().invoke(p1)

            27 -> {
                (p1 as DetailState).options
            }

            28 -> {
                (p1 as DetailState).form
            }

            else -> {
                (p1 as DetailState).notice
            }
        }
}
