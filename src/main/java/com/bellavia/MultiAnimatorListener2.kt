package com.bellavia

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.d
import com.google.android.material.transformation.ExpandableTransformationBehavior
import kotlinx.coroutines.flow.onStart

/** Animator listener shared by several owners; [kind] selects how [target] is updated. */
class MultiAnimatorListener2(val target: Any?, val kind: Int) : AnimatorListenerAdapter() {
    /**
     * Only kind 0 resets state on cancel; every other kind defers to the default listener.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                val layout = target as ActionBarOverlayLayout
                // Clearing the animator and the fling flag lets the layout start a new top
                // animation.
                layout.mCurrentActionBarTopAnimator = null
                layout.mAnimatingForFling = false
                return
            }
            else -> {
                super.onAnimationCancel(animation)
                return
            }
        }
    }

    /**
     * Each kind casts target to its own type, so a kind paired with the wrong target throws
     * ClassCastException.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val layout = target as ActionBarOverlayLayout
                layout.mCurrentActionBarTopAnimator = null
                layout.mAnimatingForFling = false
                return
            }
            1 -> {
                val drawable = target as TintedView
                // Copy so callbacks may modify the original list while it is walked
                val list = ArrayList(drawable.states)
                val count = list.size
                var i = 0
                while (i < count) {
                    // Every registered state must be a TintAnimationCallback, otherwise the cast
                    // fails.
                    val tintList = (list[i] as TintAnimationCallback).owner.tintList
                    // A callback whose owner has no tint list leaves the drawable tint unchanged.
                    if (tintList != null) {
                        drawable.setTintList(tintList)
                    }
                    i++
                }
                return
            }
            2 -> {
                val behavior = target as BottomSheetBehavior<*>
                // Kinds 2 and 9 set both sheet behaviors to state 5 when the animation ends.
                behavior.setStateInternal(5)
                val reference = behavior.viewRef
                // The view is held by a reference and may already be gone; the layout request is
                // skipped then.
                if (reference != null && reference.get() != null) {
                    (reference.get() as View).requestLayout()
                }
                return
            }
            3 -> {
                val delegate = target as d
                // p() runs before the animator r is restarted.
                delegate.p()
                delegate.r.start()
                return
            }
            4 -> {
                (target as ExpandableTransformationBehavior).currentAnimation = null
                return
            }
            5 -> {
                val collapse = target as CollapseAnimation
                // Kind 5 sets state 0 here and state 2 in onAnimationStart.
                collapse.state = 0
                collapse.animator = null
                return
            }
            6 -> {
                (target as HideBottomViewOnScrollBehavior<*>).currentAnimator = null
                return
            }
            7 -> {
                (target as HideViewOnScrollBehavior<*>).currentAnimator = null
                return
            }
            8 -> {
                val slide = target as SlideAnimation
                // Resets the view translation and applies an offset of 0 so both match at the end.
                slide.view.translationY = 0.0f
                slide.applyOffset(0.0f)
                return
            }
            9 -> {
                val behavior = target as SideSheetBehavior<*>
                behavior.setStateInternal(5)
                val reference = behavior.viewRef
                if (reference != null && reference.get() != null) {
                    (reference.get() as View).requestLayout()
                }
                return
            }
            10 -> {
                (target as AnimationFinisher).finish()
                // The listener detaches itself, so finish() runs once even if the animator is
                // reused.
                animation.removeListener(this)
                return
            }
            else -> {
                (target as (() -> Any?)?)?.invoke()
                return
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            1 -> {
                val drawable = target as TintedView
                // Iterates over a copy so callbacks may change the original list during the walk.
                val states = ArrayList(drawable.states)
                val count = states.size
                var i = 0
                while (i < count) {
                    (states[i] as TintAnimationCallback).onStart(drawable)
                    i++
                }
                return
            }
            5 -> {
                val collapse = target as CollapseAnimation
                collapse.view.applyVisibility(0, false)
                collapse.state = 2
                // Stores the running animator so it can be found while the collapse is in
                // progress.
                collapse.animator = animation
                return
            }
            else -> {
                super.onAnimationStart(animation)
                return
            }
        }
    }
}
