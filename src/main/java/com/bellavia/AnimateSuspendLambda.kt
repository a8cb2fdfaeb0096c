/*
 * Builds the suspend block that resets an animatable state, then either stops at once or plays the
 * animation loop, and clears the playing flag when the loop ends.
 */
package com.bellavia

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Resets [state] for a new run and, unless there is nothing to play or the speed is infinite,
 * runs the animation loop while the state is marked as playing.
 */
public fun animateSuspendLambda(
    state: AnimatableState,
    iteration: Int,
    iterations: Int,
    speed: Float,
    composition: AnimationComposition?,
    initialProgress: Float,
    cancellationBehavior: CancellationBehavior
): suspend () -> Unit = {
  state.setIteration(iteration)
  state.iterationsState.value = iterations
  state.reverseOnRepeatState.value = false
  state.speedState.value = speed
  state.clipSpecState.value = null
  state.compositionState.value = composition
  state.updateProgress(initialProgress)
  state.useFrameRateState.value = false
  state.lastFrameNanosState.value = Long.MIN_VALUE
  if (composition == null) {
    // No composition means nothing to play, so the state stays stopped at the initial progress set
    // just above.
    AnimatableState.setPlaying(state, false)
  } else if (speed.isInfinite()) {
    // Infinite speed jumps straight to the end progress and the last iteration without launching a
    // loop.
    state.updateProgress(state.endProgress())
    AnimatableState.setPlaying(state, false)
    state.setIteration(iterations)
  } else {
    AnimatableState.setPlaying(state, true)
    try {
      // OnIterationFinish launches the loop under UncancellableContext, while Immediately adds
      // only an empty context.
      val context: CoroutineContext = when (cancellationBehavior) {
        CancellationBehavior.OnIterationFinish -> UncancellableContext
        CancellationBehavior.Immediately -> EmptyCoroutineContext
      }
      val job = jobOf(coroutineContext)
      launchSuspend(context, AnimationLoop(cancellationBehavior, job, iterations, iteration, state, null))
      checkActive(coroutineContext)
    } finally {
      // Runs on normal return, on an exception and on cancellation, so the state is not left
      // marked as playing.
      AnimatableState.setPlaying(state, false)
    }
  }
}
