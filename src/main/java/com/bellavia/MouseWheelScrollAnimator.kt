/*
 * Animates a mouse-wheel scroll toward a target that may move, dispatching deltas in a loop that
 * ends once no further delta arrives. Shared Ref holders carry the target, the current animated
 * value and the latest delta, so awaitNextDelta and the frame callbacks can change them while the
 * loop runs. Immediate or small deltas are sent at once; larger ones send one capped step and then
 * tween the rest, and after each pass the loop waits for more input to decide whether to go on.
 */
package com.bellavia

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * The receiver scope is handed to every dispatchScroll call and to the frame handler.
 */
suspend fun ScrollDispatchScope.animateScroll(
    targetRef: Ref.FloatRef,
    animationRef: Ref.ObjectRef<AnimatedValueState<Float>>,
    deltaRef: Ref.ObjectRef<MouseWheelScrollDelta>,
    maxStepPerFrame: Float,
    updateUseCase: UpdateUseCase,
    pixelConversionFactor: Float,
    hasMoreScrollDeltas: ActionRunner
) {
    val isScrolling = Ref.BooleanRef().apply { element = true }

    while (isScrolling.element) {
        // Cleared at the start of each pass, so the loop ends unless awaitNextDelta or the scroll
        // callback sets it back to true.
        isScrolling.element = false

        var remainingDelta = targetRef.element - animationRef.element.value

        // Example: with maxStepPerFrame 10 and 4 px remaining, the whole 4 is dispatched in one
        // go.
        if (deltaRef.element.applyImmediately || abs(remainingDelta) < maxStepPerFrame) {
            updateUseCase.dispatchScroll(this, remainingDelta)
            isScrolling.element = updateUseCase.awaitNextDelta(
                deltaRef,
                targetRef,
                hasMoreScrollDeltas,
                animationRef,
                50L
            )
        } else {
            // Example: with 100 px remaining and maxStepPerFrame 10, 10 is sent now and the
            // animated value moves by +10.
            val stepDelta = sign(remainingDelta) * maxStepPerFrame

            updateUseCase.dispatchScroll(this, stepDelta)

            animationRef.element = animationRef.element.copyState(
                animationRef.element.value + stepDelta
            )

            // Remaining distance divided by pixelConversionFactor, capped at 100 ms: 90 px with
            // factor 2 gives 45.
            val duration = (abs(targetRef.element - animationRef.element.value) / pixelConversionFactor)
                .roundToInt()
                .coerceAtMost(100)

            val animation = animationRef.element
            // Value last handed to the scroll dispatcher while the animation runs
            val lastValue = Ref.FloatRef().apply { element = animation.value }
            animation.animateStateTo(
                targetValue = targetRef.element,
                animationSpec = tweenSpec(durationMillis = duration, easing = Easings.standard),
                sequentialAnimation = true,
                block = frameScrollHandler(
                    lastValue,
                    updateUseCase,
                    this,
                    scrollCallback(
                        updateUseCase,
                        deltaRef,
                        targetRef,
                        hasMoreScrollDeltas,
                        isScrolling
                    )
                )
            )
            // Only when the scroll callback did not already ask to continue does the loop wait for
            // a new delta itself.
            if (!isScrolling.element) {
                val fallbackDelay = (50L - duration)
                isScrolling.element = updateUseCase.awaitNextDelta(
                    deltaRef,
                    targetRef,
                    hasMoreScrollDeltas,
                    animationRef,
                    fallbackDelay
                )
            }
        }
    }
}
