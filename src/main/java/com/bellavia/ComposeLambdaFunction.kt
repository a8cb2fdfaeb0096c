/*
 * Each instance runs one of five bodies picked by kind, casting first, second and the invoke
 * argument to the types that body needs and using amount as its number. Kind 0 draws the content
 * and then a rotated overlay, kind 1 turns a target offset into a scroll delta, kind 2 fills a
 * toolbar's three slots, kind 3 places a child at an animated horizontal offset, and any other
 * kind advances a spring animation by one frame. The properties are read-only, so an instance
 * always takes the same branch.
 */
package com.bellavia

import androidx.compose.runtime.MutableState as MutableValue

import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong

/**
 * One-argument callback shared by several composables; [kind] selects which body runs.
 */
class ComposeLambdaFunction(
    val amount: Float,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Function1<Any, Unit> {

    /**
     * Fixes kind 3, the placement branch.
     */
    constructor(first: ScrollOffsetState, second: PlacementState, amount: Float) : this(amount, first, second, 3)

    /**
     * Fixes kind 4, which reaches the else branch.
     */
    constructor(first: SpringStepper, amount: Float, second: Function1<*, *>) : this(amount, first, second, 4)

    override fun invoke(p0: Any) {
        when (kind) {
            0 -> {
                val amount = amount
                val swizzled = first as DrawBrush
                val pathAndEntitlementKey = second as DrawPath
                val doSwipe = p0 as ContentDrawScope
                // The content is drawn first so the overlay lands on top of it.
                doSwipe.drawContent()
                val cellIndex = doSwipe.drawContext
                val savedState = cellIndex.size
                cellIndex.canvas.save()
                // The translate by amount and the 45-degree rotation about the origin apply only
                // inside this try; the finally block restores the draw context with the saved size
                // even if drawing throws.
                try {
                    val playerData = cellIndex.transform
                    playerData.translate(amount, 0.0f)
                    playerData.rotate(45.0f, androidx.compose.ui.geometry.Offset.Zero)
                    DrawScope.u(doSwipe, swizzled, 0L, pathAndEntitlementKey, 46)
                } finally {
                    StringUtils.restoreDrawContext(cellIndex, savedState)
                }
            }

            1 -> {
                val colorAlpha = first as Ref.FloatRef
                val staticCount = second as ItemCollector
                val pathAndEntitlementKey = p0 as StateConsumer
                var colorEventType = amount
                // For a positive amount the target becomes the smaller of amount and the state
                // value (10 with state 4 gives 4); for a negative amount it is the larger (-10
                // with state -4 gives -4); a zero amount leaves the target at 0.
                var colorParamValue = 0.0f
                val swizzled: Float
                // The target is clamped to the current animated value in the scroll direction.
                if (colorEventType > 0.0f) {
                    swizzled = ((pathAndEntitlementKey.state as MutableValue).value as Number).toFloat()
                    if (!(swizzled > colorEventType)) {
                        colorEventType = swizzled
                    }
                    colorParamValue = colorEventType
                } else if (colorEventType < 0.0f) {
                    swizzled = ((pathAndEntitlementKey.state as MutableValue).value as Number).toFloat()
                    if (!(swizzled < colorEventType)) {
                        colorEventType = swizzled
                    }
                    colorParamValue = colorEventType
                }
                // The delta is measured from the offset already applied, kept in the shared
                // FloatRef; applied 2 and target 4 give 2.
                val totalDx = colorParamValue - colorAlpha.element
                // refresh runs when scrollBy consumed a different amount than asked, or when the
                // target no longer equals the state value.
                if (totalDx != staticCount.scrollBy(totalDx) || colorParamValue != ((pathAndEntitlementKey.state as MutableValue).value as Number).toFloat()) {
                    pathAndEntitlementKey.refresh()
                }
                // The requested delta, not the consumed one, is added to the running offset.
                colorAlpha.element += totalDx
            }

            2 -> {
                val colorDark = first as LeaderboardArgs
                val colorLight = second as LeaderboardArgs
                val alpha = p0 as ToolbarScope
                alpha.startContent = LazyFactory.of(composableLambdaInstance(-1785464416, true, MultiLambda(colorDark, 23)))
                val darkMode = amount
                alpha.centerContent = LazyFactory.of(composableLambdaInstance(627140142, true, ToolbarIconContent(darkMode)))
                alpha.endContent = LazyFactory.of(
                    composableLambdaInstance(
                        -1751964113,
                        true,
                        LeaderboardLearnMoreContent(
                            darkMode,
                            colorLight
                        )
                    )
                )
                // The toolbar is flat when amount is zero or negative.
                alpha.isFlat = !(darkMode > 0.0f)
                alpha.style = ColorPalette.toolbarDefault
            }

            3 -> {
                val colorAlpha = first as ScrollOffsetState
                val colorDark = second as PlacementState
                val colorCornerRadius = p0 as PlacementScope
                val colorOrDefault = colorDark.offsetAnimation
                // x is the animation's current value when offsetAnimation is set and amount
                // otherwise; toInt truncates toward zero, so 12.7 gives 12 and -3.9 gives -3.
                PlacementScope.place(
                    colorCornerRadius,
                    colorAlpha,
                    (if (colorOrDefault != null) (colorOrDefault.currentValue() as Number).toFloat() else amount).toInt(),
                    0
                )
            }

            else -> {
                val colorAlpha = first as SpringStepper
                val avatarSize = second as (Float) -> Unit

                val frameTimeMs = p0 as Long
                // Long.MIN_VALUE marks a spring not yet started; the first frame adopts its own
                // time, so its elapsed time is 0.
                if (colorAlpha.startTime == Long.MIN_VALUE) {
                    colorAlpha.startTime = frameTimeMs
                }
                val data = colorAlpha.value
                val avatarRadius = FloatVector(data)
                val avatarPadding = amount
                val amplitude = SpringStepper.TARGET
                val duration: Long
                // An amount of 0 jumps straight to the spec's full duration; otherwise elapsed
                // time is divided by amount, so 32 elapsed with amount 2 gives 16.
                duration = if (avatarPadding == 0.0f) {
                    colorAlpha.spec.durationNanos(
                        FloatVector(data),
                        amplitude,
                        colorAlpha.velocity
                    )
                } else {
                    ((frameTimeMs - colorAlpha.startTime) / avatarPadding).roundToLong()
                }

                val value = colorAlpha.spec.valueAt(
                    duration,
                    avatarRadius,
                    amplitude,
                    colorAlpha.velocity
                ) as FloatVector
                val newValue = value.value

                val newVel = colorAlpha.spec.velocityAt(
                    duration,
                    avatarRadius,
                    amplitude,
                    colorAlpha.velocity
                ) as FloatVector
                colorAlpha.velocity = newVel
                // Resetting startTime makes the next frame measure only the time since this one.
                colorAlpha.startTime = frameTimeMs

                // The callback receives old minus new, so a value stepping from 100 to 80 passes
                // 20.
                val deltaPx = colorAlpha.value - newValue
                colorAlpha.value = newValue
                avatarSize(deltaPx)
            }
        }
    }
}
