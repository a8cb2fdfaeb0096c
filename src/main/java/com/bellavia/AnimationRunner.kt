/*
 * Runs animations frame by frame and copies each frame into a caller-owned AnimationProgressState.
 * animateTo, animateFloat and animateDecay each build a TimedAnimation from a starting value and
 * velocity and pass it to runAnimationLoop. That loop waits for frame times, from
 * FrameClocks.withFrameTime for infinite animations or from the context's frame clock otherwise,
 * until the frame scope's running flag turns false. updateAnimationFrame turns a frame time into
 * scaled play time and writes value and velocity into an AnimationFrameScope; syncAnimationState
 * then copies that scope into the progress state before the per-frame callback runs.
 */
package com.bellavia

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

object AnimationRunner {

    /**
     * Starts from the state's current value and velocity, so a new call carries on where the last
     * animation left off. With sequentialAnimation, the state's lastFrameTimeNanos becomes the
     * play-time offset and a first update runs at once. Otherwise Long.MIN_VALUE lets the first
     * frame supply the start time.
     */
    suspend fun animateTo(
        state: AnimationProgressState,
        targetValue: Float?,
        animationSpec: AnimationSpecification = SpringSpecs.springSpec(0.0f, 0.0f, null, 7),
        sequentialAnimation: Boolean = false,
        function1: Function1<Any?, Any?> = IndexedFunction1(0),
    ) {
        val value = (state.valueState as SnapshotValueState).getValue()
        val converter = state.converter
        val velocityVector = state.velocityVector
        runAnimationLoop(
            state, TargetAnimation(
                animationSpec, converter, value, targetValue,
                velocityVector
            ),
            if (sequentialAnimation) state.lastFrameTimeNanos else Long.MIN_VALUE, function1
        )
    }

    /**
     * Animates a single float with a fresh AnimationProgressState instead of a caller's state.
     * function2 is wrapped as the per-frame callback, and the start time always comes from the
     * first frame.
     */
    suspend fun animateFloat(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float = 0.0f,
        animationSpec: AnimationSpecification = SpringSpecs.springSpec(0.0f, 0.0f, null, 7),
        function2: Function2<Any?, Any?, Any?>,
    ) {
        val converter = VectorConverters.floatConverter
        val toVector = converter.toVector
        // Uses the converted initial velocity; if the converter gives null, it falls back to
        // newVector() of the converted initial value.
        val velocityVector = (toVector.invoke(initialVelocity) as MotionVector?)
            ?: (toVector.invoke(initialValue) as MotionVector).newVector()
        val animation = TargetAnimation(animationSpec, converter, initialValue, targetValue, velocityVector)
        val animationState = AnimationProgressState(converter, initialValue, velocityVector, 56)
        val frameBlock = FunctionAdapter(function2, 8)
        runAnimationLoop(animationState, animation, Long.MIN_VALUE, frameBlock)
    }

    /**
     * Works like animateTo but has no target: the DecayingAnimation gets only the current value
     * and velocity, and decaySpec decides where it ends.
     */
    suspend fun animateDecay(
        state: AnimationProgressState, decaySpec: DecaySpecification, sequentialAnimation: Boolean,
        function1: Function1<Any?, Any?>
    ) {
        val value = (state.valueState as SnapshotValueState).getValue()
        val velocityVector = state.velocityVector
        val converter = state.converter
        val decayAnimation = DecayingAnimation(decaySpec, converter, value, velocityVector)
        runAnimationLoop(
            state, decayAnimation,
            if (sequentialAnimation) state.lastFrameTimeNanos else Long.MIN_VALUE, function1
        )
    }

    /**
     * Suspends until the animation finishes or the coroutine is cancelled. An offset of
     * Long.MIN_VALUE means no start time, so the first-frame callback creates the scope. Any other
     * value builds the scope here and applies one update at that time.
     */
    suspend fun runAnimationLoop(
        animationState: AnimationProgressState,
        animation: TimedAnimation,
        playTimeNanosOffset: Long,
        function1: Function1<Any?, Any?>
    ) {
        // The value and velocity at play time zero seed the frame scope.
        val initialValue = animation.valueAt(0L)
        val initialVelocityVector = animation.velocityVectorAt(0L)
        // Set by the first frame callback when no start time is given.
        val scopeRef = Ref.ObjectRef<AnimationFrameScope>()
        try {
            if (playTimeNanosOffset == Long.MIN_VALUE) {
                val durationScale = getDurationScale(coroutineContext)
                val firstFrame = FirstFrameCallback(
                    scopeRef, initialValue, animation, initialVelocityVector,
                    animationState, durationScale, function1
                )
                // Infinite animations use FrameClocks.withFrameTime; finite ones await the frame
                // clock found in the coroutine context.
                if (animation.isInfinite()) {
                    FrameClocks.withFrameTime(firstFrame)
                } else {
                    FrameClockProvider.frameClockOf(coroutineContext).awaitFrameTime(SwitchCallback(10, firstFrame))
                }
            } else {
                val frameScope = AnimationFrameScope(
                    initialValue, animation.typeConverter(), initialVelocityVector,
                    playTimeNanosOffset, animation.targetValue(),
                    playTimeNanosOffset, CancelAction(0, animationState)
                )
                updateAnimationFrame(
                    frameScope, playTimeNanosOffset, getDurationScale(coroutineContext),
                    animation, animationState, function1
                )
                // Stored after the first update so the loop and the catch block see the same
                // scope.
                scopeRef.element = frameScope
            }
            // Relies on one of the branches above having set scopeRef.element; otherwise the !!
            // throws.
            while ((scopeRef.element!!.runningState as SnapshotValueState).getValue() as Boolean) {
                // The duration scale is read again on every frame.
                val durationScale = getDurationScale(coroutineContext)
                val nextFrame = NextFrameCallback(
                    scopeRef, durationScale, animation,
                    animationState, function1
                )
                if (animation.isInfinite()) {
                    FrameClocks.withFrameTime(nextFrame)
                } else {
                    FrameClockProvider.frameClockOf(coroutineContext).awaitFrameTime(SwitchCallback(10, nextFrame))
                }
            }
        } catch (cancellationException: CancellationException) {
            // The scope is still null if cancellation comes before the first frame; then no
            // running flag is reset.
            val frameScope = scopeRef.element
            if (frameScope != null) {
                (frameScope.runningState as SnapshotValueState).setValue(false)
            }
            // Only stop the state if no newer animation has advanced it since.
            val lastScope = scopeRef.element
            if (lastScope != null && lastScope.lastFrameTimeNanos == animationState.lastFrameTimeNanos) {
                animationState.isRunning = false
            }
            // Rethrown so that cancellation still reaches the caller.
            throw cancellationException
        }
    }

    /**
     * Defaults to 1.0 when the context has no DurationScale. A factor of 2.0 makes play time
     * advance at half speed, and 0.0 is allowed.
     */
    fun getDurationScale(coroutineContext: CoroutineContext): Float {
        val scale = coroutineContext[DurationScaleKey.INSTANCE] as DurationScale?
        val factor: Float = scale?.scaleFactor() ?: 1.0f
        if (factor >= 0.0f) {
            return factor
        }
        ErrorUtilities.checkFailed("negative scale factor")
        return factor
    }

    fun updateAnimationFrame(
        animationState: AnimationFrameScope, frameTime: Long, durationScale: Float,
        animation: TimedAnimation, animationState2: AnimationProgressState,
        function: Function1<Any?, Any?>
    ) {
        // A zero scale jumps to the full duration. Otherwise the elapsed time is divided by the
        // scale: 32,000,000 ns elapsed at scale 2.0 gives 16,000,000 ns of play time.
        val playTimeNanos = if (durationScale == 0.0f)
            animation.durationNanos()
        else
            ((frameTime - animationState.startTimeNanos) / durationScale).toLong()
        // Recorded before the finish check, so finishedTimeNanos equals this frame's time.
        animationState.lastFrameTimeNanos = frameTime
        val value = animation.valueAt(playTimeNanos)
        (animationState.valueState as SnapshotValueState).setValue(value)
        animationState.velocityVector = animation.velocityVectorAt(playTimeNanos)
        // Clearing the running flag ends runAnimationLoop's while loop after this frame.
        if (animation.isFinishedAt(playTimeNanos)) {
            animationState.finishedTimeNanos = animationState.lastFrameTimeNanos
            (animationState.runningState as SnapshotValueState).setValue(false)
        }
        // Syncs before the callback, so the callback runs with the progress state already updated.
        syncAnimationState(animationState, animationState2)
        function(animationState)
    }

    /**
     * Copies value, velocity, finish time, last frame time and running flag from the scope into
     * the progress state. Velocity is copied element by element into the state's own vector, using
     * the state vector's size.
     */
    fun syncAnimationState(animationState: AnimationFrameScope, animationState2: AnimationProgressState) {
        val value = (animationState.valueState as SnapshotValueState).getValue()
        (animationState2.valueState as SnapshotValueState).setValue(value)
        val targetVector = animationState2.velocityVector
        val sourceVector = animationState.velocityVector
        val size = targetVector.size()
        for (i in 0 until size) {
            targetVector.set(i, sourceVector.get(i))
        }
        animationState2.finishedTimeNanos = animationState.finishedTimeNanos
        animationState2.lastFrameTimeNanos = animationState.lastFrameTimeNanos
        animationState2.isRunning = (animationState.runningState as SnapshotValueState).getValue() as Boolean
    }
}
