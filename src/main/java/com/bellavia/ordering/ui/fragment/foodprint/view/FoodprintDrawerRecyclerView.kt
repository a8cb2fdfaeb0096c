/*
 * A RecyclerView that shows one foodprint as a two-item drawer, a description row followed by the
 * value row. It lays the items out with DrawerLayoutManager and its snap helper. setFoodprint and
 * setActiveItem rebuild the items through buildItems when the foodprint object changes by
 * reference. Clicks, scroll positions and grabber taps are forwarded to a single external
 * listener. Scrolling to the last item is gated by canShowCoaching and timed with posted delays.
 * The bounce of the second item is cleared into coachingDone when it starts and set again when its
 * animation ends.
 */
package com.bellavia.ordering.ui.fragment.foodprint.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.BounceInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.AddressItemListener
import androidx.recyclerview.widget.LinearSmoothScroller
import com.bellavia.FoodprintDescriptionViewType
import com.bellavia.FoodprintScrollListener
import com.bellavia.FoodprintValue
import com.bellavia.FoodprintViewType
import com.bellavia.HomeCardAdapter
import com.bellavia.ViewType
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.mealbuilder.view.DrawerLayoutManager

class FoodprintDrawerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): RecyclerView(context, attrs, 0), AddressItemListener {

    /**
     * Receives forwarded clicks; while null, clicks are dropped.
     */
    private var itemListener: AddressItemListener? = null
    private var items: List<ViewType> = emptyList()
    private val itemAdapter = HomeCardAdapter(this)
    private val drawerLayoutManager: DrawerLayoutManager
    private val smoothScroller: LinearSmoothScroller
    /**
     * Copied into drawerLayoutManager.scrollEnabled and set back to true on every new foodprint.
     */
    private var needsScroll = true
    private var coachingDone = true
    private var foodprint: FoodprintValue? = null
    private var activeItem: FoodprintValue? = null

    init {
        // Attaching the snap helper makes flings settle on an item boundary.
        drawerLayoutManager = DrawerLayoutManager(context).also { it.snapHelper.attachToRecyclerView(this) }
        layoutManager = drawerLayoutManager

        // assign item adapter
        adapter = itemAdapter

        // listen for scrolling
        addOnScrollListener(FoodprintScrollListener { position -> foodprint?.let { onItemClick(position, it) } })

        smoothScroller = LinearSmoothScroller(context)
    }

    fun setFoodprint(foodprintValue: FoodprintValue?) {
        // Compares the inner foodprint objects by reference. The same object, or null against
        // null, is a no-op, while an equal but distinct object rebuilds the items.
        if (foodprintValue?.foodprint !== this.foodprint?.foodprint) {
            this.foodprint = foodprintValue
            items = buildItems(foodprintValue)
            itemAdapter.setItems(items)
            needsScroll = true
            // When coaching cannot run (fewer than two items, or the first visible position is not
            // 0), scrolling is enabled at once; otherwise it stays as it was until
            // scrollToLastItem enables it.
            if (!canShowCoaching()) {
                drawerLayoutManager.scrollEnabled = needsScroll
            }
        }
    }

    fun setOnClickListener(newListener: AddressItemListener?) {
        this.itemListener = newListener
    }

    override fun onItemClick(position: Int, item: Any?) {
        // The cast requires a FoodprintValue; null or any other type throws.
        val data = item as FoodprintValue
        itemListener?.onItemClick(data)
        // Every click, including those coming from the scroll listener, also tries to bring the
        // last item into view.
        scrollToLastItem()
    }

    override fun onItemClick(item: Any?, viewId: Int) {
        val data = item as FoodprintValue
        // Only grabber taps are forwarded, and they are posted to run on a later pass of the
        // message queue.
        if (viewId == R.id.img_grabber) {
            post { itemListener?.onItemClick(data) }
        }
    }

    fun onItemBound(data: FoodprintValue) {
    }

    fun setActiveItem(activeItem: FoodprintValue?) {
        if (this.activeItem?.foodprint !== activeItem?.foodprint) {
            this.activeItem = activeItem

            // rebuild the items list with the newly selected item
            items = buildItems(foodprint)
            itemAdapter.selectedItem = activeItem
            itemAdapter.notifyDataSetChanged()
            itemAdapter.setItems(items)

            // Scrolls only when the selection differs from the shown foodprint, so selecting the
            // shown one (or null with none shown) leaves the position alone.
            if (activeItem?.foodprint !== foodprint?.foodprint) {
                scrollToLastItem()
            }
        }
    }

    fun setShowCoaching(showCoaching: Boolean) {
        // The coaching state is carried by the adapter's isLoading flag, and the items are rebuilt
        // after it changes.
        itemAdapter.isLoading = showCoaching
        itemAdapter.notifyDataSetChanged()
        items = buildItems(foodprint)
        itemAdapter.setItems(items)
        if (showCoaching) {
            coachingDone = false
            // The animation looks up the view at position 1, so it starts 150 ms after the items
            // are set.
            postDelayed({
                startCoachingAnimation(this)
            }, 150)
        }
    }

    fun scrollToLastItem() {
        // scroll the last real item into view
        if (items.isNotEmpty() && canShowCoaching()) {
            coachingDone = false
            // With the two items from buildItems, this is index 1, the value row.
            val lastItem = items.lastIndex

            this.smoothScroller.targetPosition = lastItem
            layoutManager?.startSmoothScroll(smoothScroller)
            postDelayed({
                // Scrolling is enabled from needsScroll 500 ms after the smooth scroll starts.
                drawerLayoutManager.scrollEnabled = needsScroll
            }, 500)
        }
    }

    fun canShowCoaching(): Boolean {
        // Only a non-null foodprint gives more than one item, because buildItems returns either
        // two items or none.
        val hasFoodprint = items.size > 1
        // A first visible position of 0 is taken to mean the drawer is closed.
        val isDrawerClosed = drawerLayoutManager.findFirstVisibleItemPosition() == 0
        return hasFoodprint && isDrawerClosed
    }

    companion object {
        /**
         * Builds the list of items to show in this recycler view
         * @param foodprint The foodprint to build the items for
         * @return The list of items
         */
        fun buildItems(foodprint: FoodprintValue?): List<ViewType> {
            // Example: a non-null foodprint gives [description, value], and null gives an empty
            // list.
            return foodprint?.let { probableFoodprint ->
                listOf(
                    FoodprintDescriptionViewType(probableFoodprint),
                    FoodprintViewType(probableFoodprint)
                )
            } ?: run {
                emptyList()
            }
        }

        /**
         * Animate the 2nd item, if it exists, to bring focus to the drawer
         */
        private fun startCoachingAnimation(view: FoodprintDrawerRecyclerView) {
            val layoutManager = view.layoutManager
            // get the 2nd item and animate it left and right if it exists
            layoutManager?.findViewByPosition(1)?.let { secondItem ->
                ObjectAnimator.ofFloat(secondItem, "translationX", 0f,
                    view.resources.getDimension(R.dimen.meal_builder_coaching_bounce), 0f
                ).apply {
                    interpolator = BounceInterpolator()
                    duration = 750
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.coachingDone = true
                        }
                    })
                    start()
                }
            }
        }
    }
}
