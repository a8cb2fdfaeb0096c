/*
 * Drives a sectioned RecyclerView for building a meal. builderItems is a flat list of headers,
 * category selectors and order lines; getItemViewType maps each row to a view type,
 * onCreateViewHolder inflates it and onBindViewHolder binds it. Row taps and quantity buttons send
 * add, remove and refresh requests through MenuBus, and the adapter never reassigns builderItems
 * itself. Deliverability, from isDelivery and each item's eligibleForDelivery, decides both a
 * row's type and how it is drawn. Multi-action rows capture the MeatSwipeItemTouchHelper when they
 * are created, so setMeatSwipeItemTouchHelper has to run before those rows exist. The adapter also
 * tells the sticky-header decoration which rows are headers and how to fill them.
 */
package com.bellavia.ordering.ui.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bellavia.ordering.R
import com.bellavia.ordering.model.event.menu.MenuBus
import com.bellavia.ordering.model.menu.mealbuilder.BaseBuilderItem
import com.bellavia.ordering.model.menu.mealbuilder.CategorySelectorLineItem
import com.bellavia.ordering.model.menu.mealbuilder.MealHeaderLineItem
import com.bellavia.ordering.model.menu.mealbuilder.MealItemType
import com.bellavia.ordering.model.menu.mealbuilder.OrderLineItem
import com.bellavia.ordering.model.menu.menu.ContentItem
import com.bellavia.ordering.model.menu.menu.Customization
import com.bellavia.ordering.model.menu.menu.MenuItem
import com.bellavia.ordering.model.menu.menu.VariationMenuItem
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealMaker
import com.bellavia.ordering.ui.view.HorizontalSpaceItemDecoration
import com.bellavia.ordering.ui.view.StickyHeaderItemDecoration
import com.bellavia.ordering.ui.view.TooltipTextView
import com.bellavia.ordering.ui.view.itemtouchhelper.Extension
import com.bellavia.ordering.ui.view.itemtouchhelper.meatswipe.MeatSwipeItemTouchHelper
import com.bellavia.ordering.util.MenuUtils
import com.bellavia.ordering.util.ViewUtility

/**
 * context is used for inflation, string lookups and the nested adapters. isDelivery is fixed for
 * the adapter's life and feeds isDeliverableItem.
 */
class MealBuilderAdapter(
    private val context: Context,
    private val isDelivery: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderItemDecoration.StickyHeaderInterface {
    /**
     * The alpha values dim non-deliverable rows. The HOLDER_TYPE values are the view types that
     * getItemViewType returns and that onCreateViewHolder and onBindViewHolder match on.
     */
    companion object {
        const val HALF_ALPHA = .5f
        const val NO_ALPHA = 1.0f
        const val HOLDER_TYPE_HEADER = 1
        const val HOLDER_TYPE_ITEM_ONE_ACTION = 2
        const val HOLDER_TYPE_ITEM_MULTIPLE_ACTIONS = 3
        const val HOLDER_TYPE_ITEM_NO_ACTION = 4
        const val HOLDER_TYPE_NONE = 5
        const val HOLDER_TYPE_CATEGORY_SELECTOR = 6
        const val HOLDER_TYPE_QUANTITY_PICKER = 7
        const val HOLDER_TYPE_ORDER_LINE_ITEM = 8
    }

    /**
     * Holds the rows in display order. RecyclerView and the sticky-header decoration index
     * straight into this list, so its contents must match what the adapter was last notified
     * about. Nothing here calls a notify method when it changes.
     */
    var builderItems: List<BaseBuilderItem> = ArrayList()

    /**
     * Stays null until setMeatSwipeItemTouchHelper runs. Click handlers read its preOpenedIndex to
     * learn whether a swipe drawer is open.
     */
    private var meatSwipeItemTouchHelper: MeatSwipeItemTouchHelper? = null
    /**
     * Handed to every category selector row on bind.
     */
    var categoryName: String? = null

    /**
     * Each view type gets its own layout, except NO_ACTION, which reuses the quantity-picker
     * layout. Any other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HOLDER_TYPE_HEADER -> {
                HeaderViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_meal_builder_header, parent, false)
                )
            }
            HOLDER_TYPE_ITEM_ONE_ACTION -> {
                OneSwipeActionItemViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_meal_builder_single_action, parent, false)
                )
            }
            HOLDER_TYPE_ITEM_MULTIPLE_ACTIONS -> {
                // Gets the touch helper's value at this moment, and the holder keeps that value
                // even if the adapter's field changes later.
                MultipleSwipeActionItemViewholder(
                    context,
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_meal_builder_multiple_actions, parent, false),
                    meatSwipeItemTouchHelper
                )
            }
            HOLDER_TYPE_ITEM_NO_ACTION -> {
                NoActionItemViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_meal_builder_quantity_picker, parent, false)
                )
            }
            HOLDER_TYPE_NONE -> {
                NoneViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_meal_builder_none, parent, false)
                )
            }
            HOLDER_TYPE_CATEGORY_SELECTOR -> {
                ItemCategorySelectorHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_meal_builder_category_selector, parent, false)
                )
            }
            HOLDER_TYPE_QUANTITY_PICKER -> {
                QuantityPickerItemViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_meal_builder_quantity_picker, parent, false)
                )
            }
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    /**
     * Dispatches on the same type that getItemViewType returns, so each cast below matches the
     * holder built for that type. Click listeners on order-line rows are set again on each bind,
     * so they always close over the OrderLineItem at this position rather than one left over from
     * a recycled row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            HOLDER_TYPE_HEADER -> {
                val headerViewHolder = holder as HeaderViewHolder
                val header = builderItems[position] as MealHeaderLineItem
                headerViewHolder.bind(header)
            }
            HOLDER_TYPE_NONE -> {
                val noneViewHolder = holder as NoneViewHolder
                val orderLineItem = builderItems[position] as OrderLineItem
                noneViewHolder.bind(orderLineItem)

                // Tapping the "no item" row toggles its selection through MenuBus.
                noneViewHolder.mainLayout.setOnClickListener(View.OnClickListener {
                    val selected = orderLineItem.selected
                    if (selected) {
                        MenuBus.removeOrderItem(orderLineItem)
                    } else {
                        MenuBus.addOrderItem(orderLineItem, 0, false)
                    }

                    // Refresh directly when no drawer is open, otherwise close the open drawer
                    if (meatSwipeItemTouchHelper?.preOpenedIndex == RecyclerView.NO_POSITION) {
                        MenuBus.refreshList()
                    } else {
                        meatSwipeItemTouchHelper?.closeOpened()
                    }
                })
            }
            HOLDER_TYPE_CATEGORY_SELECTOR -> {
                val itemViewHolder = holder as ItemCategorySelectorHolder
                val categorySelectorLineItem = builderItems[position] as CategorySelectorLineItem
                itemViewHolder.bind(categorySelectorLineItem, categoryName)
            }
            HOLDER_TYPE_QUANTITY_PICKER -> {
                val itemViewHolder = holder as QuantityPickerItemViewHolder
                val orderLineItem = builderItems[position] as OrderLineItem
                itemViewHolder.bind(orderLineItem, context)

                // When maxQuantity is above zero the row is a quantity picker: a tap only selects
                // an unselected line at quantity 1, and a tap on a selected line does nothing
                // because the count buttons take over. Otherwise the row toggles like a radio
                // button and refreshes.
                itemViewHolder.viewContent.setOnClickListener(View.OnClickListener {
                    val maxQuantity = orderLineItem.item.maxQuantity
                    if (maxQuantity > 0) { //quantity selector
                        if (!orderLineItem.selected) {
                            orderLineItem.quantity = 1
                            MenuBus.addOrderItem(orderLineItem, 0, false)
                            MenuBus.refreshList()
                        }
                    } else { //radio button
                        if (orderLineItem.selected) {
                            MenuBus.removeOrderItem(orderLineItem)
                        } else {
                            MenuBus.addOrderItem(orderLineItem, 0, false)
                        }
                        MenuBus.refreshList()
                    }
                })

                // Raises the count up to maxQuantity, updating only the field and the label, with
                // no MenuBus call. With a maximum of 3, quantity 2 becomes 3 and any further tap
                // is ignored.
                itemViewHolder.add.setOnClickListener(View.OnClickListener {
                    val maxCount = orderLineItem.item.maxQuantity
                    if (orderLineItem.quantity < maxCount) {
                        orderLineItem.quantity++
                        itemViewHolder.count.text = (orderLineItem.quantity).toString()
                    }
                })

                // From quantity 1 the new value is 0, so the line is removed and the list
                // refreshed. From 3 it becomes 2 and only the label changes.
                itemViewHolder.remove.setOnClickListener(View.OnClickListener {
                    val quantity = orderLineItem.quantity - 1
                    if (quantity <= 0) {
                        MenuBus.removeOrderItem(orderLineItem)
                        MenuBus.refreshList()
                    } else {
                        orderLineItem.quantity = quantity
                        itemViewHolder.count.text = (orderLineItem.quantity).toString()
                    }
                })
            }
            else -> {
                // Reached by the ONE_ACTION, MULTIPLE_ACTIONS and NO_ACTION types, whose holders
                // all extend BaseItemViewHolder.
                val baseItemViewHolder = holder as BaseItemViewHolder
                val orderLineItem = builderItems[position] as OrderLineItem
                baseItemViewHolder.bind(orderLineItem, context)

                baseItemViewHolder.viewContent.setOnClickListener(View.OnClickListener {
                    // if not deliverable
                    if (isDeliverableItem(orderLineItem).not()) {
                        // A non-deliverable line that is already selected can still be removed.
                        // Trying to select one only reports the non-deliverable error through
                        // MenuBus.mealMakerResult as a toast.
                        if (orderLineItem.selected) {
                            MenuBus.removeOrderItem(orderLineItem)
                            MenuBus.refreshList()
                        } else {
                            MenuBus.mealMakerResult(
                                context.getString(R.string.non_deliverable_item_error),
                                orderLineItem,
                                MealMaker.MealMakerMessageType.Toast,
                                false
                            )
                        }

                        // Returns here so a non-deliverable line never reaches the add path below.
                        return@OnClickListener
                    }

                    // if selected
                    if (orderLineItem.selected) {
                        MenuBus.removeOrderItem(orderLineItem)
                    } else {
                        MenuBus.addOrderItem(orderLineItem, 0, false)
                    }

                    // Refresh directly when no drawer is open, otherwise close the open drawer
                    if (meatSwipeItemTouchHelper?.preOpenedIndex == RecyclerView.NO_POSITION) {
                        MenuBus.refreshList()
                    } else {
                        meatSwipeItemTouchHelper?.closeOpened()
                    }
                })
            }
        }
    }

    /**
     * The order of checks matters. A NONE-type order line becomes HOLDER_TYPE_NONE before
     * deliverability is looked at, and any other non-deliverable order line gets NO_ACTION. For a
     * deliverable ContentItem with no drawerMessage: one customization gives ONE_ACTION, three
     * give MULTIPLE_ACTIONS and none give NO_ACTION.
     */
    override fun getItemViewType(position: Int): Int {
        val builderItem = builderItems[position]
        return if (builderItem is MealHeaderLineItem) {
            HOLDER_TYPE_HEADER
        } else if (builderItem is OrderLineItem && builderItem.item.mealItemType == MealItemType.NONE) {
            HOLDER_TYPE_NONE
        } else if (builderItem is CategorySelectorLineItem) {
            HOLDER_TYPE_CATEGORY_SELECTOR
        } else if (builderItem is OrderLineItem) {
            when {
                isDeliverableItem(builderItem) -> {
                    val menuItem = builderItem.item
                    when (menuItem) {
                        is ContentItem -> {
                            // A non-empty drawerMessage forces the single-action drawer even when
                            // several customizations exist. customizations is asserted non-null
                            // here, so a ContentItem whose customizations is null throws.
                            if ((menuItem.customizations!!.size == 1) || builderItem.drawerMessage.isNullOrEmpty().not()) {
                                HOLDER_TYPE_ITEM_ONE_ACTION
                            } else if (menuItem.customizations!!.size > 1) {
                                HOLDER_TYPE_ITEM_MULTIPLE_ACTIONS
                            } else {
                                HOLDER_TYPE_ITEM_NO_ACTION
                            }
                        }
                        is VariationMenuItem -> {
                            when {
                                builderItem.drawerMessage.isNullOrEmpty().not() -> {
                                    HOLDER_TYPE_ITEM_ONE_ACTION
                                }
                                menuItem.customizations.isNullOrEmpty().not() -> {
                                    HOLDER_TYPE_ITEM_MULTIPLE_ACTIONS
                                }
                                else -> {
                                    // With no customizations of its own, the first content flagged
                                    // defaultContent decides: if that content has customizations,
                                    // the row gets the single-action drawer.
                                    val hasDefaultCustomizations =
                                        menuItem.contents?.firstOrNull { it.defaultContent == true }?.customizations.isNullOrEmpty().not()
                                    if (hasDefaultCustomizations) {
                                        HOLDER_TYPE_ITEM_ONE_ACTION
                                    } else {
                                        HOLDER_TYPE_ITEM_NO_ACTION
                                    }
                                }
                            }
                        }
                        else -> {
                            // Deliverable items that are neither ContentItem nor VariationMenuItem
                            // use the quantity picker.
                            HOLDER_TYPE_QUANTITY_PICKER
                        }
                    }
                }
                else -> {
                    HOLDER_TYPE_ITEM_NO_ACTION
                }
            }
        } else {
            HOLDER_TYPE_ITEM_NO_ACTION
        }
    }

    override fun getItemCount(): Int {
        return builderItems.size
    }

    /**
     * Walks back from itemPosition to the nearest header at or above it. With headers at 0 and 3,
     * position 4 gives 3 and position 2 gives 0. With no header at all, the loop ends at -1 and 0
     * is returned.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = itemPosition
        do {
            if (this.isHeader(headerPosition)) {
                break
            }
            headerPosition--
        } while (headerPosition >= 0)
        if (headerPosition < 0) {
            return 0
        }

        return headerPosition
    }

    /**
     * Fills whichever view the decoration inflated from getHeaderLayout or
     * getNoScrollHeaderLayout. headerPosition must point at a MealHeaderLineItem, or the cast
     * throws.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        val headerView = header?.findViewById<TextView>(R.id.list_item_section_text)
        val mealHeaderLineItem = builderItems[headerPosition] as MealHeaderLineItem
        headerView?.text = mealHeaderLineItem.title
    }

    /**
     * NO_POSITION is answered without touching the list, because it would be out of range as an
     * index.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        if (itemPosition == RecyclerView.NO_POSITION) {
            return false
        }
        return builderItems[itemPosition] is MealHeaderLineItem
    }

    fun setMeatSwipeItemTouchHelper(meatSwipeItemTouchHelper: MeatSwipeItemTouchHelper) {
        this.meatSwipeItemTouchHelper = meatSwipeItemTouchHelper
    }

    private fun checkForOpenDrawersAndRestore() {
        if (meatSwipeItemTouchHelper?.preOpenedIndex != RecyclerView.NO_POSITION) {
            meatSwipeItemTouchHelper?.closeOpened()
        }
    }

    /**
     * With isDelivery true, only items flagged eligibleForDelivery pass.
     */
    private fun isDeliverableItem(builderItem: OrderLineItem): Boolean {
        // Every item counts as deliverable when ordering pickup
        return isDelivery.not() || builderItem.item.eligibleForDelivery
    }

    /**
     * Marks the first order line whose item has this itemId with the message and the animation
     * flag; an unknown itemId changes nothing. No notify call is made here, so the tooltip appears
     * only when that row is bound again.
     */
    fun showToolTipError(itemId: String, message: String, animateDrawer: Boolean) {
        val orderLineItem =
            builderItems.firstOrNull {
                it is OrderLineItem && it.item.itemId == itemId
            }

        if (orderLineItem != null) {
            (orderLineItem as OrderLineItem).toolTipError = message
            orderLineItem.toolTipAnimated = animateDrawer
        }
    }

    /**
     * In-list section header. The pinned copy is filled separately through bindHeaderData.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var header: TextView = itemView.findViewById(R.id.list_item_section_text)

        fun bind(itemSection: MealHeaderLineItem) {
            header.text = itemSection.title
        }
    }

    /**
     * Shared binding for every order-line row except NONE rows. Subclasses call super.bind first
     * and then adjust the views it set.
     */
    open inner class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var orderLineItem: OrderLineItem? = null
        var viewContent: View = itemView.findViewById(R.id.menu_item_main_content)
        var menuItemImage: ImageView = itemView.findViewById(R.id.menu_item_img)
        var menuItemName: TextView = itemView.findViewById(R.id.menu_item_name)
        var menuPrice: TextView = itemView.findViewById(R.id.menu_item_price)
        var menuCalories: TextView = itemView.findViewById(R.id.menu_item_calories)
        var pickupOnly: TextView = itemView.findViewById(R.id.pickup_only)
        var menuItemSelector: ImageView = itemView.findViewById(R.id.menu_item_selector)
        var tagLine: TextView = itemView.findViewById(R.id.menu_item_subname)
        var promo: TextView = itemView.findViewById(R.id.menu_item_promo)
        var slideGripper: View = itemView.findViewById(R.id.slide_gripper)
        var toolTip: TooltipTextView = itemView.findViewById(R.id.tooltip)

        /**
         * Deliverability drives the name's alpha, the price, the calories and the pickup-only
         * label together. A non-deliverable row shows a dimmed name and the pickup-only tag, with
         * no price or calories.
         */
        open fun bind(orderItem: OrderLineItem, context: Context) {
            this.orderLineItem = orderItem
            val menuItem: MenuItem = orderItem.item

            val deliverable = isDeliverableItem(orderItem)

            menuItemName.text = if (menuItem is VariationMenuItem) {
                menuItem.primaryFillingName
            } else {
                menuItem.itemName
            }

            val opacity = if (deliverable) {
                NO_ALPHA
            } else {
                HALF_ALPHA
            }

            menuItemName.alpha = opacity

            // A zero price is hidden as well, so free items show no price label.
            if (menuItem.unitPrice > 0 && deliverable) {
                menuPrice.visibility = View.VISIBLE
                val priceLabel = context.getString(R.string.menu_item_price)
                menuPrice.text = String.format(priceLabel, menuItem.unitPrice)
            } else {
                menuPrice.visibility = View.GONE
            }

            if (menuItem.calories != null && deliverable) {
                menuCalories.visibility = View.VISIBLE

                val calorieObject = menuItem.calories!!
                menuCalories.text = String.format("%s %s", calorieObject.value, calorieObject.unit)
            } else {
                menuCalories.visibility = View.GONE
            }

            ViewUtility.setTextAndVisibility(MenuUtils.getTagLine(menuItem), tagLine)
            ViewUtility.setTextAndVisibility(MenuUtils.getPromoTag(menuItem), promo)

            if (deliverable.not()) {
                pickupOnly.visibility = View.VISIBLE
            } else {
                pickupOnly.visibility = View.GONE
            }

            // The customization value picks the selector image. Null is treated as 0 and, like any
            // value not listed, shows the normal image.
            if (orderItem.selected) {
                when (orderItem.customization ?: 0) {
                    -5 -> menuItemSelector.setImageResource(R.drawable.ic_menu_item_selection_2x)
                    -4 -> menuItemSelector.setImageResource(R.drawable.ic_menu_item_selection_1x)
                    -3 -> menuItemSelector.setImageResource(R.drawable.ic_menu_item_selection_half)
                    2 -> menuItemSelector.setImageResource(R.drawable.ic_menu_item_selection_extra)
                    3 -> menuItemSelector.setImageResource(R.drawable.ic_menu_item_selection_side)
                    1 -> menuItemSelector.setImageResource(R.drawable.ic_menu_item_selection_light)
                    4 -> menuItemSelector.setImageResource(R.drawable.ic_menu_item_selection_half)
                    else -> menuItemSelector.setImageResource(R.drawable.ic_menu_item_selection_normal)
                }

                menuItemSelector.visibility = View.VISIBLE
            } else {
                menuItemSelector.visibility = View.GONE
            }

            val requestOptions = RequestOptions()
                .placeholder(R.drawable.background_meal_builder_item)

            // Glide shows the placeholder until the thumbnail loads. Loading into the same
            // ImageView replaces any earlier request left from a recycled row.
            Glide
                .with(menuItemImage.context)
                .load(menuItem.thumbnailUrl)
                .apply(requestOptions)
                .into(menuItemImage)

            // Hidden here so rows without a drawer never show the gripper. Swipe-capable
            // subclasses turn it back on after super.bind.
            slideGripper.visibility = View.GONE

            //Deal with error tooltip
            val error = orderItem.toolTipError
            // This bind consumes the tooltip error: it is shown once and then cleared, so the next
            // bind of this row hides the tooltip. The bounce runs only when toolTipAnimated was
            // set, and the flag is reset so a rebind does not replay it.
            if (!error.isNullOrEmpty()) {
                toolTip.show(error)

                if (orderItem.toolTipAnimated) {
                    toolTip.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_tooltip_slider,
                        0,
                        0,
                        0
                    )

                    animateItem(viewContent)

                    //reset the animation
                    orderItem.toolTipAnimated = false
                }

                orderItem.toolTipError = null
            } else {
                toolTip.visibility = View.GONE
            }
        }
    }

    /**
     * Hosts a nested list of categories backed by MealBuilderCategorySelectorAdapter, spaced by a
     * horizontal item decoration.
     */
    inner class ItemCategorySelectorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var quantityRecyclerView: RecyclerView = itemView.findViewById(R.id.categorySelectorRecyclerView)
        var quantityAdapter: MealBuilderCategorySelectorAdapter = MealBuilderCategorySelectorAdapter(context)

        init {
            quantityRecyclerView.addItemDecoration(
                HorizontalSpaceItemDecoration(
                    context,
                    R.dimen.padding_xx_small
                )
            )
            val layoutManager = GridLayoutManager(context, 1)
            quantityRecyclerView.layoutManager = layoutManager
            quantityRecyclerView.adapter = quantityAdapter
        }

        fun bind(categoryItem: CategorySelectorLineItem, categoryName: String?) {
            // The span count equals the number of categories, so all of them sit in one row. items
            // must not be empty, because GridLayoutManager needs at least one span.
            quantityRecyclerView.layoutManager = GridLayoutManager(context, categoryItem.items.size)
            quantityAdapter.setData(categoryItem.items, categoryItem.selectedCategoryId, categoryName)
        }
    }

    /**
     * Row for choosing none of an item. When it is selected, the check uses the normal selection
     * image.
     */
    inner class NoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainLayout: FrameLayout = itemView.findViewById(R.id.mainLayout)
        val noItem: TextView = itemView.findViewById(R.id.noItem)
        val menuItemSelector: ImageView = itemView.findViewById(R.id.menuItemSelector)

        fun bind(noneOption: OrderLineItem) {
            noItem.text = noItem.context.getString(R.string.no_item, noneOption.item.itemName)
            if (noneOption.selected) {
                menuItemSelector.setImageResource(R.drawable.ic_menu_item_selection_normal)
                menuItemSelector.visibility = View.VISIBLE
            } else {
                menuItemSelector.visibility = View.GONE
            }
        }
    }

    /**
     * Row with a single swipe action. The drawer shows the line's drawerMessage, getActionWidth
     * reports the action container's width, and the gripper is turned back on after the base bind
     * hides it.
     */
    inner class OneSwipeActionItemViewHolder(itemView: View) : BaseItemViewHolder(itemView), Extension {
        var actionContainer: View = itemView.findViewById(R.id.menu_item_action_container)
        var message: TextView = itemView.findViewById(R.id.menu_item_customization_none)

        override fun getActionWidth(): Float {
            return actionContainer.width.toFloat()
        }

        override fun bind(orderItem: OrderLineItem, context: Context) {
            super.bind(orderItem, context)
            slideGripper.visibility = View.VISIBLE
            message.text = orderItem.drawerMessage
        }
    }

    /**
     * Uses only the base binding, on the quantity-picker layout.
     */
    inner class NoActionItemViewHolder(itemView: View) : BaseItemViewHolder(itemView)

    /**
     * When maxQuantity is above zero, the count selector replaces the check image and is visible
     * only while the line is selected. Otherwise the check image from the base bind stays and the
     * count selector is hidden.
     */
    inner class QuantityPickerItemViewHolder(itemView: View) : BaseItemViewHolder(itemView) {
        var countSelector: FrameLayout = itemView.findViewById(R.id.menu_item_count_selector)
        var add: ImageButton = itemView.findViewById(R.id.menu_item_count_selector_add)
        var remove: ImageButton = itemView.findViewById(R.id.menu_item_count_selector_remove)
        var count: TextView = itemView.findViewById(R.id.menu_item_count_selector_count)

        override fun bind(orderItem: OrderLineItem, context: Context) {
            super.bind(orderItem, context)

            val menuItem = orderItem.item
            if (menuItem.maxQuantity > 0) {
                menuItemSelector.visibility = View.GONE

                if (orderItem.selected) {
                    countSelector.visibility = View.VISIBLE
                    count.text = orderItem.quantity.toString()
                } else {
                    countSelector.visibility = View.GONE
                }
            } else {
                countSelector.visibility = View.GONE
            }
        }
    }

    /**
     * Row whose drawer lists the item's customizations in a nested grid; picking one calls
     * selectCustomization. The touch helper is captured at creation, so it is null if
     * setMeatSwipeItemTouchHelper had not yet run.
     */
    inner class MultipleSwipeActionItemViewholder(
        context: Context,
        itemView: View,
        private var meatSwipeItemTouchHelper: MeatSwipeItemTouchHelper?
    ) : BaseItemViewHolder(itemView),
        Extension,
        MealBuilderCustomizationAdapter.CustomizationListener {

        var customizationRecyclerView: RecyclerView = itemView.findViewById(R.id.customizationsRecyclerView)
        var customizationAdapter: MealBuilderCustomizationAdapter = MealBuilderCustomizationAdapter(context, this)

        init {
            customizationRecyclerView.addItemDecoration(
                HorizontalSpaceItemDecoration(
                    context,
                    R.dimen.padding_xx_small
                )
            )
            val layoutManager = GridLayoutManager(context, 1)
            customizationRecyclerView.layoutManager = layoutManager
            customizationRecyclerView.adapter = customizationAdapter
        }

        /**
         * The drawer's action width is the width of the nested customization list.
         */
        override fun getActionWidth(): Float {
            return customizationRecyclerView.width.toFloat()
        }

        override fun bind(orderItem: OrderLineItem, context: Context) {
            super.bind(orderItem, context)
            slideGripper.visibility = View.VISIBLE
            val menuItem = orderItem.item
            when (menuItem) {
                is ContentItem -> {
                    // Hidden customizations are dropped, and the span count equals the number
                    // still visible so they fill one row. When none remain, 1 is used because
                    // GridLayoutManager needs a positive span. For example, 4 customizations with
                    // 1 hidden give 3 spans.
                    val customizations = menuItem.customizations!!.filter { !it.isHidden } as MutableList<Customization>
                    val size = if (customizations.isNotEmpty()) customizations.size else 1
                    customizationRecyclerView.layoutManager =
                        GridLayoutManager(context, size)
                    customizationAdapter.setCustomizationData(
                        customizations,
                        orderItem.customization
                    )
                }
                is VariationMenuItem -> {
                    val customizations = menuItem.customizations.filter { customization -> !customization.isHidden } as MutableList<Customization>
                    val size = if (customizations.isNotEmpty()) customizations.size else 1
                    customizationRecyclerView.layoutManager =
                        GridLayoutManager(context, size)
                    customizationAdapter.setCustomizationData(
                        customizations,
                        orderItem.customization
                    )
                }
                else -> {
                    // Other item types get an empty customization list in a single-span grid.
                    customizationRecyclerView.layoutManager =
                        GridLayoutManager(context, 1)
                    customizationAdapter.setCustomizationData(
                        ArrayList(),
                        orderItem.customization
                    )
                }
            }
        }

        /**
         * Closes any open drawer first, then adds the bound line again with the chosen id, or 0
         * when none is given.
         */
        override fun selectCustomization(customizationId: Int?) {
            meatSwipeItemTouchHelper?.closeOpened()
            MenuBus.addOrderItem(orderLineItem, customizationId ?: 0, true)
        }
    }

    /**
     * Shifts the row 50 pixels right and back over 500 ms with a bounce. bind uses it to draw
     * attention to a tooltip error.
     */
    protected fun animateItem(cell: View) {
        val animator = ObjectAnimator.ofFloat(cell, "translationX", 0f, 50f, 0f)

        animator.interpolator = BounceInterpolator()
        animator.duration = 500
        animator.start()
    }

    /**
     * The pinned header uses a different layout from the in-list header row. bindHeaderData sets
     * text only when the inflated layout contains list_item_section_text.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.item_meal_builder_sticky_header
    }

    override fun getNoScrollHeaderLayout(headerPosition: Int): Int {
        return R.layout.item_meal_builder_header
    }
}
