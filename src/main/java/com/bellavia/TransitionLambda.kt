/*
 * Gives fade specs and target values for Compose enter and exit transitions. Types 0 and 2 cast
 * the argument to StateSegment and the others cast it to VisibilityPhase, so an argument of the
 * wrong kind throws ClassCastException.
 */
package com.bellavia

import androidx.compose.animation.ExitTransition as ComposeStyleState
import androidx.compose.animation.EnterTransition as ComposeLayoutState

// Types 0 and 2 pick an animation spec for a transition segment; types 1 and 3 give the target value for a state.
class TransitionLambda(
    private val enter: ComposeLayoutState,
    private val exit: ComposeStyleState,
    private val type: Int
) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any {
        return when (type) {
            0 -> {
                val segment = v as StateSegment
                when {
                    // On entry the enter fade's spec is used, and on exit the exit fade's spec; a
                    // missing fade, or any other segment, falls back to defaultSpec.
                    segment.isTransitioning(VisibilityPhase.PreEnter, VisibilityPhase.Visible) -> enter.transition.fade?.animationSpec ?: EnterExitAnimations.defaultSpec
                    segment.isTransitioning(VisibilityPhase.Visible, VisibilityPhase.PostExit) -> exit.transition.fade?.animationSpec ?: EnterExitAnimations.defaultSpec
                    else -> EnterExitAnimations.defaultSpec
                }
            }

            1 -> {
                val state = v as VisibilityPhase
                // With an enter fade, PreEnter gives 0.0f and Visible gives 1.0f, so the value
                // rises from 0 to 1 on entry. PostExit likewise gives 0.0f when there is an exit
                // fade, and any phase without a fade stays at 1.0f.
                if (state == VisibilityPhase.Visible) 1.0f
                else if (state == VisibilityPhase.PreEnter && enter.transition.fade != null) 0.0f
                else if (state == VisibilityPhase.PostExit && exit.transition.fade != null) 0.0f
                else 1.0f
            }

            2 -> {
                val segment = v as StateSegment
                when {
                    // Every branch returns defaultSpec, whatever the segment.
                    segment.isTransitioning(VisibilityPhase.PreEnter, VisibilityPhase.Visible) -> EnterExitAnimations.defaultSpec
                    segment.isTransitioning(VisibilityPhase.Visible, VisibilityPhase.PostExit) -> EnterExitAnimations.defaultSpec
                    else -> EnterExitAnimations.defaultSpec
                }
            }

            else -> when (v as VisibilityPhase) {
                // Every phase maps to 1.0f.
                VisibilityPhase.Visible, VisibilityPhase.PreEnter, VisibilityPhase.PostExit -> 1.0f
            }
        }
    }
}
