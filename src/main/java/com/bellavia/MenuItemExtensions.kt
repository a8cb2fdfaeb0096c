package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleMenuBuilderSelection

/** What the meal builder's menu item row (row_meal_builder_menu_item, FragmentBinding2) shows of an item. */
object MenuItemExtensions {
    /**
     * The payload a row tap hands to the row's listener: the tapped item with its choice turned
     * over (an unchosen filling or content item chosen whole, a chosen one unchosen), as
     * MealBuilderState.withSelectedItem reads it; drinks and sides as they are (their quantity
     * control picks them).
     */
    @JvmStatic
    fun resolveSelection(item: MenuItem2?): Any? = when {
        item == null || isQuantitySelectable(item) -> item
        item.isSelected() -> MealItemPortions.asWhole(item)
        else -> MealItemPortions.asUnsplit(item)
    }

    /** Drinks and sides are picked by quantity (the row's quantity control), not by portion. */
    @JvmStatic
    fun isQuantitySelectable(item: MenuItem2?): Boolean = item is DrinkMenuItem || item is OrderSide

    /** The quantity chosen of a drink or side; 0 for the others. */
    @JvmStatic
    fun quantity(item: MenuItem2?): Double = when (item) {
        is DrinkMenuItem -> item.selectedQuantity
        is OrderSide -> item.selectedQuantity
        else -> 0.0
    }

    /** Available at the restaurant, and eligible for delivery when the order is a delivery. */
    @JvmStatic
    fun isAvailable(item: MenuItem2?, isDelivery: Boolean): Boolean =
        item != null && item.isAvailable && (!isDelivery || item.eligibleForDelivery)

    /** Why the item can't be picked: not for delivery, or not available; null when it can. */
    @JvmStatic
    fun unavailableText(item: MenuItem2?, isDelivery: Boolean): StringResourceHolder? = when {
        item == null || isAvailable(item, isDelivery) -> null
        item.isAvailable -> StringResourceHolder(R.string.coaching_delivery_not_available)
        else -> StringResourceHolder(R.string.coaching_not_available)
    }

    /** The item's price for the order's mode in the restaurant's money; null when it costs nothing. */
    @JvmStatic
    fun detailText(item: MenuItem2?, isDelivery: Boolean, country: AppCountry?): StringResourceHolder? {
        val price = (if (isDelivery) item?.unitDeliveryPrice else item?.unitPrice) ?: return null
        if (price <= 0.0) return null
        return StringResourceHolder(PriceFormatter.format(price, country ?: AddressFormatter.DEFAULT_COUNTRY))
    }

    /** The item's description line. */
    @JvmStatic
    fun secondaryText(item: MenuItem2?): StringResourceHolder? = item?.description?.let { StringResourceHolder(it) }

    /** The item's default size (its info line), if it has one. */
    @JvmStatic
    fun infoText(item: MenuItem2?): StringResourceHolder? = item?.defaultSizeContent?.let { StringResourceHolder(it) }

    @JvmStatic
    fun hasInfo(item: MenuItem2?): Boolean = infoText(item) != null

    /** The portion chosen of a filling or a content item; unselected for the others. */
    @JvmStatic
    fun selectionType(item: MenuItem2?): SelectionType = when (item) {
        is FillingItem -> item.selectionType
        is EntreeContentItem -> item.selectionType
        else -> SelectionType.UNSELECTED
    } ?: SelectionType.UNSELECTED

    /** The portion label (half, light, extra ...) of the chosen filling or content, as the selection control shows it. */
    @JvmStatic
    fun selectionLabel(item: MenuItem2?): StringResourceHolder? =
        item?.let { ChipotleMenuBuilderSelection.createLabel(selectionType(it), quantity(it).toInt()) }
}
