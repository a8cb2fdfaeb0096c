/*
 * Runs one of two fragment transition steps as a no-argument callback. Mode 0 asks manager.f to
 * apply effects to the container for the given fragment. Any other mode scans the transitions in
 * manager.c: if one of them cannot animate back to start, it calls completeImmediately on
 * manager.f with a JsonSettings signal and then runs that signal; otherwise it animates the
 * transition held in manager.q back to start with an EventSink callback.
 */
package com.bellavia

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.g
import com.fullstory.FS

class FragmentAnimationLambda(
    val mode: Int,
    val manager: g,
    val fragment: Any?,
    val container: ViewGroup,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> manager.f.applyEffects(container, fragment)
            else -> {
                val effect = manager
                val transitions = effect.c
                val impl = effect.f
                // With an empty list the scan is skipped and the code goes straight to animating
                // to start.
                if (transitions.isNotEmpty()) {
                    val iterator: Iterator<*> = transitions.iterator()
                    while (iterator.hasNext()) {
                        // One transition that cannot animate back forces immediate completion.
                        if (!(iterator.next() as PendingTransition).operation.canAnimateToStart) {
                            if (FragmentManager.isLoggingEnabled(2)) {
                                FS.log_v("FragmentManager", "Completing animating immediately")
                            }
                            val signal = JsonSettings()
                            // Only the first transition's fragment is passed, even when a later
                            // transition ended the scan.
                            val firstFragment: Fragment = (transitions[0] as PendingTransition).operation.fragment
                            val onComplete = DeferredEndIconTask(effect, 27)
                            impl.completeImmediately(firstFragment, fragment, signal, onComplete)
                            signal.runOrCancel()
                            return
                        }
                    }
                }
                if (FragmentManager.isLoggingEnabled(2)) {
                    FS.log_v("FragmentManager", "Animating to start")
                }
                val pending = effect.q
                // Throws IllegalStateException if q is null when animating to start.
                val transition = checkNotNull(pending)
                impl.animateToStart(transition, EventSink(12, effect, container))
            }
        }
    }
}
