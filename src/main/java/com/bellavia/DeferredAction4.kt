/*
 * Runs one of three deferred UI or metrics actions, chosen by kind: it toggles skip-silence on an
 * audio player and notifies its listeners, moves the group-order button of a bag fragment between
 * two containers and re-anchors it, or attaches or detaches a frame-metrics listener on a window.
 * The target is cast according to kind, so the two must agree. For frame metrics, one delegating
 * listener per window is kept as a decor-view tag, and every tracker on that window joins or
 * leaves its delegates list.
 */
package com.bellavia

import android.os.Handler
import android.os.HandlerThread
import android.view.View
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.bag.BagFragment
import com.bellavia.BagFragmentBinding as FragmentBagBinding

/**
 * Kind 0 expects an AudioEventDispatcher, kind 1 a BagFragment, and any other value a
 * FrameMetricsTracker. A target of the wrong type throws ClassCastException when run executes, not
 * at construction.
 */
class DeferredAction4(val target: Any?, val enabled: Boolean, val kind: Int) : Runnable {

    /**
     * Builds the frame-metrics variant. Kind 2 falls into the else branch, where enabled chooses
     * between attaching (true) and detaching (false) the tracker's listener.
     */
    constructor(enabled: Boolean, tracker: FrameMetricsTracker) : this(tracker, enabled, 2)

    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = target as AudioEventDispatcher
                val player = dispatcher.listener.player
                // Writes the flag and sends event 23 only when the value actually changes, so
                // repeated calls with the same flag emit nothing.
                if (player.skipSilenceEnabled != enabled) {
                    player.skipSilenceEnabled = enabled
                    player.listeners.sendEvent(23, SkipSilenceChangedEvent(enabled))
                }
            }
            1 -> {
                val fragment = target as BagFragment
                // Does nothing when the fragment currently has no view, so the binding is never
                // touched without one.
                if (fragment.view != null) {
                    if (enabled) {
                        // The button is first removed from both containers so it has no parent
                        // before addView, which would otherwise fail because a view can have only
                        // one parent. When enabled it ends up in groupOrderContainer, otherwise in
                        // bagContainer.
                        val group = (fragment.binding!! as FragmentBagBinding).groupOrderContainer
                        group.removeView((fragment.binding!! as FragmentBagBinding).btnGroupOrder)
                        val group1 = (fragment.binding!! as FragmentBagBinding).bagContainer
                        group1.removeView((fragment.binding!! as FragmentBagBinding).btnGroupOrder)
                        val group2 = (fragment.binding!! as FragmentBagBinding).groupOrderContainer
                        group2.addView((fragment.binding!! as FragmentBagBinding).btnGroupOrder)
                    } else {
                        val group = (fragment.binding!! as FragmentBagBinding).groupOrderContainer
                        group.removeView((fragment.binding!! as FragmentBagBinding).btnGroupOrder)
                        val group1 = (fragment.binding!! as FragmentBagBinding).bagContainer
                        group1.removeView((fragment.binding!! as FragmentBagBinding).btnGroupOrder)
                        group1.addView((fragment.binding!! as FragmentBagBinding).btnGroupOrder)
                    }
                    // Re-anchors the button after the move: clears topToBottom with -1, sets
                    // topToTop and bottomToBottom to 0, writes the params back and requests a
                    // layout so the change is applied.
                    if ((fragment.binding!! as FragmentBagBinding).btnGroupOrder.layoutParams != null) {
                        val view: View = (fragment.binding!! as FragmentBagBinding).btnGroupOrder
                        val params = view.layoutParams as ConstraintParams
                        params.widget?.resetLayout()
                        params.topToBottom = -1
                        params.topToTop = 0
                        params.bottomToBottom = 0
                        view.layoutParams = params
                        (fragment.binding!! as FragmentBagBinding).btnGroupOrder.requestLayout()
                    }
                }
            }
            else -> {
                val tracker = target as FrameMetricsTracker
                if (enabled) {
                    // frameDuration doubles as the attached marker, where 0 means not registered,
                    // so a second enable is a no-op. It is set to the current nanoTime only after
                    // registration, and only on a hardware-accelerated decor view.
                    if (tracker.frameDuration == 0L) {
                        val win = tracker.window
                        val listener = tracker.frameListener
                        if (win.decorView.isHardwareAccelerated) {
                            // The first tracker on a window creates the delegating listener and
                            // registers it with the window. Later trackers only add their listener
                            // to its delegates.
                            val existing = win.decorView.getTag(R.id.metricsDelegator) as DelegatingFrameListener?
                            if (existing == null) {
                                val delegatingListener = DelegatingFrameListener(arrayListOf(listener))
                                // The handler thread is created once, lazily, and shared through
                                // this field, so frame callbacks for every window run on that one
                                // looper.
                                if (DelegatingFrameListener.handler == null) {
                                    val thread = HandlerThread("FrameMetricsAggregator")
                                    thread.start()
                                    DelegatingFrameListener.handler = Handler(thread.looper)
                                }
                                win.decorView.setTag(R.id.metricsDelegator, delegatingListener)
                                win.addOnFrameMetricsAvailableListener(
                                    delegatingListener,
                                    DelegatingFrameListener.handler
                                )
                            } else {
                                // Locks on the delegating listener, the same lock the detach path
                                // holds while removing, so adds and removes on delegates do not
                                // interleave.
                                synchronized(existing) { existing.delegates.add(listener) }
                            }
                            tracker.frameDuration = System.nanoTime()
                        }
                    }
                } else {
                    val win = tracker.window
                    val listener = tracker.frameListener
                    val delegatingListener = win.decorView.getTag(R.id.metricsDelegator) as DelegatingFrameListener?
                    if (delegatingListener != null) {
                        synchronized(delegatingListener) {
                            delegatingListener.delegates.remove(listener)
                        }
                        // When the last delegate leaves, the window listener is unregistered and
                        // the tag cleared, so the next enable builds a fresh delegator.
                        if (delegatingListener.delegates.isEmpty()) {
                            try {
                                win.removeOnFrameMetricsAvailableListener(delegatingListener)
                            } catch (e: IllegalArgumentException) {
                                // the listener was not registered on this window
                            }
                            win.decorView.setTag(R.id.metricsDelegator, null)
                        }
                    }
                    // Reset even when no delegator was found, so a later enable registers again.
                    tracker.frameDuration = 0L
                }
            }
        }
    }
}
