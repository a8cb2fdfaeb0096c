/*
 * Attaches composed content to an AbstractComposeView by reusing or creating an AndroidComposeView
 * child and the composition cached on it. The first call in the process also hooks global snapshot
 * writes into a channel that a coroutine on the main dispatcher drains. Each call then sets the
 * content, syncs the coroutine context with the parent and installs a frame-end scheduler.
 */
package com.bellavia

import android.view.ViewGroup
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView
import com.bellavia.ordering.R
import kotlin.coroutines.CoroutineContext

object ComposeViewSetup {
    @JvmField
    val defaultLayoutParams = ViewGroup.LayoutParams(-2, -2)

    @JvmStatic
    fun setContent(
        view: AbstractComposeView,
        parent: CompositionParent,
        content: ComposableLambda,
    ): WrappedViewComposition {
        // Start forwarding global snapshot writes once per process.
        if (SnapshotManagerState.started.compareAndSet(false, true)) {
            val channel = ChannelFactory.create(1, 6, null)
            CoroutineLaunch.launch(
                ScopeFactory.create(UiDispatchers.main.value as CoroutineContext),
                null,
                null,
                ChannelDrainBlock(channel, null, 14),
                3,
            )
            // Each global snapshot write is sent into the channel, which the coroutine launched
            // above drains on the main dispatcher.
            val writeObserver = ChannelSendLambda(channel, 29)
            synchronized(SnapshotGlobals.lock) {
                SnapshotGlobals.writeObservers = ListOps.plus(SnapshotGlobals.writeObservers, writeObserver)
            }
            // Advancing the global snapshot makes writes made before registration visible to the
            // new observer.
            SnapshotGlobals.advanceGlobalSnapshot()
        }

        // Only the first child is reused, and only when it is an AndroidComposeView.
        val existingView = if (view.childCount > 0) {
            view.getChildAt(0) as? AndroidComposeView
        } else {
            view.removeAllViews()
            null
        }

        val composeView = existingView ?: AndroidComposeView(view.context, parent.effectContext()).also {
            view.addView(it.view, defaultLayoutParams)
        }

        // The composition is cached in a view tag, so repeated setContent calls on the same view
        // reuse one composition instead of building a new one each time.
        var composition = composeView.view.getTag(R.id.wrapped_composition_tag) as? WrappedViewComposition
        if (composition == null) {
            val root: LayoutNode = composeView.root
            val applier = LayoutNodeApplier(root)
            val inner = ViewComposition(parent, applier)
            composition = WrappedViewComposition(composeView, inner)
            composeView.view.setTag(R.id.wrapped_composition_tag, composition)
        }
        composition.setContent(content)
        // The context is assigned only when it differs from the parent's effect context.
        if (composeView.coroutineContext != parent.effectContext()) {
            composeView.coroutineContext = parent.effectContext()
        }
        composeView.`setFrameEndScheduler$ui`(FrameEndScheduler(parent))
        return composition
    }
}
