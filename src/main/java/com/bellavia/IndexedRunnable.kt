/*
 * Packs several deferred actions into one `Runnable` that carries an opaque `target`, an int
 * `index` and a branch `id`. `run` casts `target` to the type its branch expects and applies
 * `index` to it: an `IntConsumer`, a command queue, a player's analytics, a meal-builder scroll,
 * an order step, or a side sheet. A wrong target type for the id fails with `ClassCastException`
 * only when the runnable executes.
 */
package com.bellavia

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.media3.common.util.Util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.SmoothScroller as ScrollAction

import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment
import com.google.android.material.sidesheet.SideSheetBehavior

import java.util.function.IntConsumer

public class IndexedRunnable(target: Any?, index: Int, id: Int) : Runnable {
   @JvmField
   public val id: Int = id

   @JvmField
   public val target: Any? = target

   @JvmField
   public val index: Int = index

   /**
    * The `flag` argument is ignored. This constructor always selects branch 2.
    */
   public constructor(player: PlayerHost, index: Int, flag: Boolean) : this(player, index, 2)

   override fun run() {
      val id = this.id
      val index = this.index
      val target = this.target
      when (id) {
         0 -> (target as IntConsumer).accept(index)
         1 -> {
            val wrapper = (target as CartHolder).controller
            val label: String = Util.DEVICE_DEBUG_INFO
            val queue = wrapper.owner.commandQueue
            val command = IndexCommand(index)
            // Must run on the queue's handler thread
            CommonUtils.checkState(Looper.myLooper() == (queue.handlerHolder as HandlerWrapper).handler.getLooper())
            // The pending count is raised before the task is queued, so it already includes the
            // new command when `apply` runs.
            queue.pendingCount++
            queue.enqueue(QueuedTask(13, queue, command))
            val lastValue = queue.lastValue as Int?
            queue.apply(index)
         }

         2 -> {
            val player = target as PlayerHost
            val analytics = player.analytics
            val level: Int = (player.renderers[index].state as RendererState).level
            // Sends a fixed event code to analytics, stamped with a freshly created event time.
            analytics.sendEvent(analytics.createEventTime(), 1033, ListenerEvent(19))
         }

         3 -> {
            val fragment = target as MealBuilderFragment
            val context: Context? = fragment.context
            val scroller: ScrollAction = SnapScroller(context, 4)
            // Throws if the fragment's binding has been cleared, for example after its view is
            // destroyed.
            val binding = fragment.binding!!
            val layoutManager = (binding as MealBuilderBinding).rvMealBuilder.getLayoutManager() as LinearLayoutManager
            // Scrolls to the item after `index`. An index of 2 targets position 3.
            scroller.targetPosition = index + 1
            layoutManager.startSmoothScroll(scroller)
         }

         4 -> (target as OrderActions).setCurrentStep(index)
         else -> {
            val behavior = target as SideSheetBehavior<*>
            val view = behavior.viewRef.get() as View?
            if (view != null) {
               behavior.startSettling(view, index, false)
            }
         }
      }
   }
}
