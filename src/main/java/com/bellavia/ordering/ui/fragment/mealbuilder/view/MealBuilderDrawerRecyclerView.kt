/*
 * Shows one menu item as a horizontal, page-snapping drawer of two rows: a strip of customization
 * options or a coaching message, then the item itself. The host sets menuItem and
 * coordinatedState. Each setter rebuilds the rows through buildRows and the Types helpers and
 * pushes them to the adapter. Row taps, grabber taps and settled swipes become results for the
 * ClickListener: an updated coordinated state with this item active, a picked menu item, or a
 * picked customization. canScroll, scrollPending and coachingPlayed are shared by the setters, the
 * scroll listener and the coaching bounce.
 */
package com.bellavia.ordering.ui.fragment.mealbuilder.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.BounceInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.AddressFormatter
import com.bellavia.AddressItemListener
import com.bellavia.CoachingStatus
import com.bellavia.CustomizationViewType
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.core.animation.doOnEnd
import com.bellavia.FillingItem
import com.bellavia.FillingViewModel
import com.bellavia.MealBuilderCoordinatedState
import com.bellavia.MenuAdapter
import com.bellavia.MenuItem2
import com.bellavia.MenuItemViewType
import com.bellavia.CustomizationOption
import com.bellavia.MenuItemOption
import com.bellavia.PriceFormatter
import com.bellavia.AppCountry
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ViewType
import com.bellavia.orFalse
import com.bellavia.ordering.R

class MealBuilderDrawerRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs, 0), AddressItemListener {
    private val adapter = MenuAdapter(this, null, 25)
    private val drawerLayoutManager = DrawerLayoutManager(getContext())

    var coordinatedState: MealBuilderCoordinatedState? = null
    set(state) {
        // A null state or one equal to the current state is ignored, so the rows are not rebuilt.
        if(field == state || state == null) return
        field = state

        // The field is stored first because buildRows reads coordinatedState. The rows are rebuilt
        // for the current menuItem under the new state.
        rows = buildRows(menuItem)
        adapter.uiState = state
        adapter.notifyDataSetChanged()
        adapter.updateItems(rows)

        // Only the active item keeps its drawer open. Any other item's drawer is closed here,
        // which scrollToLastItem does only if it is open.
        val coachingVisible = state.activeItem == menuItem?.id
        if(!coachingVisible) scrollToLastItem()
        val coaching: CoachingStatus? = if(menuItem != null)
            state.swipeAlert.get(MealBuilderCoordinatedState.getCoachingKey(menuItem!!)) else null
        val hasCoaching = coaching != null && !coaching.dismissed
        val coachingMatchesItem = coaching?.key == menuItem?.id
        // The bounce needs an undismissed coaching entry keyed to this item and this item being
        // active. It runs at most once per view, since coachingPlayed is only ever set to true,
        // and it starts 150 ms later.
        if(hasCoaching && coachingVisible && coachingMatchesItem && !coachingPlayed) {
            scrollPending = false
            coachingPlayed = true
            postDelayed({ playCoachingBounce(this) }, 150)
        }
    }

    var menuItem: MenuItem2? = null
        set(updatedRowData) {
            // The rows are rebuilt only for a changed item, but canScroll is recomputed on every
            // assignment.
            if(updatedRowData != field) {
                field = updatedRowData
                rows = buildRows(updatedRowData)
                adapter.updateItems(rows)
            }

            // Scrolling is allowed when an item row has showCustomizations and the item is
            // available. A null item gives no rows, so canScroll becomes false.
            canScroll = rows.any { item -> item is MenuItemViewType && (
                item.showCustomizations && menuItem?.isAvailable == true
            )}
            // While the drawer is open the current setting is kept. The new value is applied later
            // by scrollToLastItem or when a swipe settles closed.
            if(!isAtTopWithMultipleRows()) drawerLayoutManager.scrollEnabled = canScroll
        }

    private var clickListener: ClickListener? = null

    /**
     * The rows last pushed to the adapter. They stay empty until a non-null item is built.
     */
    private var rows: List<ViewType> = emptyList()

    /**
     * Whether the drawer may be swiped once it is closed. Every menuItem assignment recomputes it.
     */
    private var canScroll: Boolean = true
    /**
     * Once true, the coaching bounce never plays again for this view.
     */
    private var coachingPlayed = false
    /**
     * Cleared when an automatic close or the coaching bounce starts, and set again when the bounce
     * ends.
     */
    var scrollPending = true

    init {
        // The snap helper makes a swipe settle on a single row: the strip (open) or the item row
        // (closed).
        drawerLayoutManager.snapHelper.attachToRecyclerView(this)
        setLayoutManager(drawerLayoutManager)
        setAdapter(adapter)
        // Nested scrolling is turned off, so this view dispatches no nested-scroll events to its
        // parents.
        isNestedScrollingEnabled = false
        addOnScrollListener(DrawerViewListener())
    }

    private val smoothScroller = LinearSmoothScroller(getContext())

    fun scrollToLastItem() {
        // Closes an open drawer by smooth-scrolling to the last row, which is the item row. It
        // does nothing when the drawer is closed or has fewer than two rows.
        if(rows.isNotEmpty() && isAtTopWithMultipleRows()) {
            scrollPending = false
            val targetIndex = rows.size - 1
            smoothScroller.targetPosition = targetIndex
            layoutManager?.startSmoothScroll(smoothScroller)
            // Scrolling follows canScroll again 500 ms after the smooth scroll starts.
            postDelayed({ drawerLayoutManager.scrollEnabled = canScroll }, 500)
        }
    }

    /**
     * Open means row 0, the strip, is the first visible row. With zero or one row this is always
     * false.
     */
    fun isAtTopWithMultipleRows() = rows.size > 1 && drawerLayoutManager.findFirstVisibleItemPosition() == 0

    fun setOnClickListener(newListener: ClickListener?) {
        clickListener = newListener
    }

    /**
     * A null item gives no rows. Any other item gives exactly two: the strip or message list at
     * index 0, then the item row, which is also passed whether that list is non-empty.
     */
    fun buildRows(item: MenuItem2?): List<ViewType> = if(item == null) emptyList() else {
        // An item hidden for delivery gets an empty list. Missing state counts as pickup with no
        // variation picked, and the country falls back to AddressFormatter.DEFAULT_COUNTRY.
        val message = if(Types.isVisibleFor(item, coordinatedState?.isDelivery.orFalse())) {
            val hasCustomizableFilling = coordinatedState?.hasCustomizableFilling.orFalse()
            val primaryVariation = coordinatedState?.primaryVariation
            val primaryVariationItemId = primaryVariation?.itemId
            val primaryFill = primaryVariation?.primaryFillingName
            val policyExcluded = coordinatedState?.isVariationSplittable ?: false
            val entreeVariationExcluded = coordinatedState?.isEntreeSplittable ?: false
            val isDelivery = coordinatedState?.isDelivery.orFalse()
            val country = coordinatedState?.selectedRestaurantCountry ?: AddressFormatter.DEFAULT_COUNTRY

            when(item) {
                is FillingItem -> {
                    val customizations = item.customizations
                    val customizationsEmpty = customizations.isEmpty()
                    val didPick = primaryVariationItemId != null
                    val isPrimaryItem = primaryVariationItemId == item.itemId
                    // These are default, available contents that have their own customizations.
                    // Null entries are dropped.
                    val checkedContents = item.contents.filterNotNull().filter { content ->
                        content.defaultContent && content.isAvailable && content.customizations.isNotEmpty()
                    }
                    // This branch applies when entreeVariationExcluded is set, a primary variation
                    // is picked and this item is not it, the filling is customizable and
                    // policyExcluded is false. The message names the primary filling, or is empty
                    // if there is none.
                    if(entreeVariationExcluded && didPick && !isPrimaryItem && hasCustomizableFilling && !policyExcluded) {
                        Types.messageRows(R.string.coaching_halfsies_not_allowed, primaryFill.orEmpty())
                    } else if(entreeVariationExcluded && customizationsEmpty && didPick && !isPrimaryItem && hasCustomizableFilling) {
                        // This is reached for an item without customizations after the first
                        // branch fails. The argument is this item's own primaryFillingName when
                        // policyExcluded is true, otherwise empty.
                        val primaryFillIfPolicyIsTrue = if(policyExcluded) item.primaryFillingName else null
                        Types.messageRows(
                            R.string.coaching_halfsies_not_allowed,
                            primaryFillIfPolicyIsTrue.orEmpty()
                        )
                    } else if(customizationsEmpty && checkedContents.isNotEmpty()) {
                        // Each content yields one message row, so take(1) keeps only the first
                        // content's message. A null name gives an empty argument.
                        checkedContents
                            .flatMap { variation ->
                                Types.messageRows(
                                    R.string.coaching_customized_content_below,
                                    variation.name ?: ""
                                )
                            }
                            .take(1)
                    } else {
                        // Otherwise the strip lists the item's customizations, priced for delivery
                        // or pickup.
                        Types.buildCustomizationRows(customizations, Types.contentRowsFor(item, isDelivery), country)
                    }
                }
                else -> {
                    Types.buildCustomizationRows(item.customizations, Types.contentRowsFor(item, isDelivery), country)
                }
            }
        } else listOf()

        mutableListOf(
            CustomizationViewType(message),
            MenuItemViewType(item, message.isNotEmpty())
        )
    }

    private fun animateCoachingBounce() {
        // Position 1 is the item row. If it is not laid out, no bounce runs and scrollPending
        // stays false.
        layoutManager?.findViewByPosition(1)?.let {
            val bounceAnimation = ObjectAnimator.ofFloat(
                it,"translationX", 0f, resources.getDimension(R.dimen.meal_builder_coaching_bounce), 0f
            )
            bounceAnimation.interpolator = BounceInterpolator()
            bounceAnimation.duration = 750
            // A pending automatic scroll may run again once the bounce ends.
            bounceAnimation.doOnEnd { scrollPending = true }
            bounceAnimation.start()
        }
    }

    override fun onItemClick(type: Int, data: Any?) {
        // A String is a tapped customization id. The host first gets the state with a swipe-alert
        // entry for this item, then the matching option, or null when no id matches.
        // coordinatedState must be set by then, or the !! throws.
        if(data is String) {
            menuItem?.let { item ->
                clickListener?.onResult(
                    coordinatedState!!.withSwipeAlertEntry(
                        menuItem,
                        CoachingStatus(menuItem?.id ?: "", true, false)
                    )
                )
                clickListener?.onResult(Types.findItemById(item, data))
            }
        } else if (data is MenuItem2 && !isAtTopWithMultipleRows()) {
            clickListener?.onResult(data)
        }
        // Every tap ends by closing an open drawer.
        scrollToLastItem()
    }

    override fun onItemClick(data: Any?, viewId: Int) {
        if (viewId == R.id.img_grabber) {
            // A grabber tap makes this item the active one. Nothing is sent while coordinatedState
            // is null.
            val updateData = coordinatedState?.copy(activeItem = menuItem?.id)
            updateData?.let {
                clickListener?.onResult(updateData)
            }
            // The grabber opens a closed drawer and closes an open one.
            post { if (isAtTopWithMultipleRows()) scrollToLastItem() else smoothScrollToPosition(0) }
        }
    }

    fun setViewModel(viewModel: FillingViewModel?) {
        adapter.viewModel = viewModel
        // notifyDataSetChanged rebinds every row after the view model is swapped.
        adapter.notifyDataSetChanged()
    }

    /** Told the drawer's results: a new coordinated state, a picked menu item or a picked customization. */
    fun interface ClickListener {
        fun onResult(result: Any?)
    }

    /**
     * When a swipe settles with the drawer open, this item becomes the active one (the other
     * drawers close on the new state); when it settles closed, scrolling follows canScroll again.
     */
    private inner class DrawerViewListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != SCROLL_STATE_IDLE) return
            if (isAtTopWithMultipleRows()) {
                // A state is sent only when this item is not already active, so repeated settles
                // send no duplicate update.
                if (coordinatedState?.activeItem != menuItem?.id) {
                    coordinatedState?.copy(activeItem = menuItem?.id)?.let { clickListener?.onResult(it) }
                }
            } else {
                drawerLayoutManager.scrollEnabled = canScroll
            }
        }
    }

    companion object {
        @JvmStatic
        fun playCoachingBounce(view: MealBuilderDrawerRecyclerView) {
            // A static entry to the private bounce, used by the coordinatedState setter's delayed
            // post.
            view.animateCoachingBounce()
        }
    }
}

/** The drawer's row helpers: which items show for the order's mode and the customization strip's options. */
private object Types {
    /** A delivery order shows only the items eligible for delivery. */
    fun isVisibleFor(item: MenuItem2, isDelivery: Boolean): Boolean = !isDelivery || item.eligibleForDelivery

    /** A coaching message in the strip's place: one option that carries the message text. */
    fun messageRows(message: Int, arg: String): List<CustomizationOption> =
        listOf(CustomizationOption("", StringResourceHolder(message, listOf(arg))))

    /** The price of each of the item's customizations for the order's mode (delivery or pickup), by id. */
    fun contentRowsFor(item: MenuItem2, isDelivery: Boolean): Map<String, Double> =
        item.customizations.filterIsInstance<MenuItemOption>()
            .associate { it.id to if (isDelivery) it.deliveryPrice else it.price }

    /** The strip's options: the shown customizations in menu order, a priced one with its price in the country's money. */
    fun buildCustomizationRows(customizations: List<Any?>, prices: Map<String, Double>, country: AppCountry): List<CustomizationOption> =
        customizations.filterIsInstance<MenuItemOption>().filter { !it.isHidden }.sortedBy { it.sortOrder }.map { option ->
            val price = prices[option.id] ?: 0.0
            val label = option.label.orEmpty()
            // For a price of 0.5, the text is the label, a space, "+" and the price formatted for
            // the country. A missing or zero price leaves the bare label, and a null label becomes
            // empty.
            val text = if (price > 0.0) "$label +${PriceFormatter.format(price, country)}" else label
            CustomizationOption(option.id, StringResourceHolder(text), option.isSelected)
        }

    /** The item's customization with the given id, or null. */
    fun findItemById(item: MenuItem2, id: String): MenuItemOption? =
        item.customizations.filterIsInstance<MenuItemOption>().firstOrNull { it.id == id }
}
