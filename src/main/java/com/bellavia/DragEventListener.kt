/*
 * Adapts Android view drag events to a tree of drag nodes rooted at root. A drag start walks the
 * root and, when the root asks to continue, its descendants, then notifies every node held in
 * pending. Enter, move, exit and drop go to the root alone. A drag end walks the tree again and
 * empties pending. Only the start and drop cases can return true to the platform.
 */
package com.bellavia

import android.view.DragEvent
import android.view.View
import kotlin.jvm.internal.Ref

class DragEventListener(
    s: AndroidComposeViewFontLoader,
) : View.OnDragListener,
    DragHandler {
    val root: DragRootNode
    val pending: PendingQueue
    val traversal: StateWrapper

    init {
        root =
            DragRootNode().apply { startTime = 0L }
        pending = PendingQueue()
        traversal = StateWrapper(this)
    }

    override fun onDrag(
        view: View,
        dragEvent: DragEvent,
    ): Boolean {
        // Each action is wrapped once here, and the same wrapper is passed to every node that
        // handles this event.
        val event = KetchListenerImpl(dragEvent, 7)
        val accepted: Boolean

        val action = dragEvent.action
        return when (action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                val acceptedRef = Ref.BooleanRef()
                val drag: DragEnteredTraversal = DragEnteredTraversal(event, root, acceptedRef)

                if (drag.invoke(root) == TraversalAction.ContinueTraversal) {
                    ComposeValues.traverseDescendants(root, drag)
                }
                // acceptedRef is read only after the whole walk, so any node reached during it can
                // set it and make the start count as accepted.
                accepted = acceptedRef.element
                val iterator: Iterator<*> = IndexedIterator(pending)

                while (iterator.hasNext()) {
                    (iterator.next() as DragTarget as DragRootNode).onStarted(event)
                }
                accepted
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                root.onEntered(event)
                return false
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                root.onMoved(event)
                return false
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                root.onExited(event)
                return false
            }

            DragEvent.ACTION_DROP -> {
                return root.onDrop(event)
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                val multiLambda: MultiCaseLambda = MultiCaseLambda(event, 23)

                if (multiLambda.invoke(root) == TraversalAction.ContinueTraversal) {
                    ComposeValues.traverseDescendants(root, multiLambda)
                }
                // pending is emptied after the end walk, so the next drag start begins with an
                // empty queue.
                pending.clear()
                return false
            }

            else -> {
                return false
            }
        }
    }
}
