/*
 * Each function builds one bag event from its arguments and posts it once through Bus.post on the
 * default EventBus. Nothing is kept afterwards, so a subscriber that is not registered at that
 * moment misses the event, unlike events sent with Bus.postSticky.
 */
package com.bellavia.ordering.model.event.bag

import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.menu.menu.MenuItem
import com.bellavia.ordering.model.order.OrderMeal

/**
 * Static helpers that build each bag event and post it on the shared Bus.
 */
class BagBus : Bus() {
    companion object {
        @JvmStatic
        fun addOrdersToBag(orderIds: List<String>) = Bus.post(AddOrdersToBagEvent(orderIds))

        @JvmStatic
        fun displayBagFromOrdersAdded() = Bus.post(AddedOrdersDisplayBagEvent())

        @JvmStatic
        fun resumeBagFragment() = Bus.post(BagFragmentResumedEvent())

        @JvmStatic
        fun gotoBagFragment() = Bus.post(GotoBagEvent())

        /**
         * The ids and the name pass into the event unchecked, and any of them may be null.
         */
        @JvmStatic
        fun duplicateBagMealClicked(mealId: String?, preconfiguredMealId: String?, defaultMealName: String?) =
            Bus.post(DuplicateBagMealClickedEvent(mealId, preconfiguredMealId, defaultMealName))

        @JvmStatic
        fun duplicateBagMealNameSet(mealId: String?, preconfiguredMealId: String?, mealName: String?) =
            Bus.post(DuplicateBagMealNameSetEvent(mealId, preconfiguredMealId, mealName))

        @JvmStatic
        fun editBagMeal(orderMeal: OrderMeal?) = Bus.post(EditBagMealEvent(orderMeal))

        @JvmStatic
        fun removeBagMeal(mealId: String?, pcmMealName: String?) = Bus.post(RemoveBagMealEvent(mealId, pcmMealName))

        /**
         * Carries only the current name; renameBagMealName below carries both the previous and the
         * new one.
         */
        @JvmStatic
        fun renameBagMeal(currentMealName: String?) = Bus.post(RenameBagMealEvent(currentMealName))

        @JvmStatic
        fun renameBagMealName(previousName: String?, newName: String?) =
            Bus.post(RenameBagMealNameSetEvent(previousName, newName))

        @JvmStatic
        fun selectPickupOrderAd(adUrl: String?) = Bus.post(PickupOrderAdSelectedEvent(adUrl))

        @JvmStatic
        @JvmOverloads
        fun totalMealCount(mealCount: Int, hasRewardApplied: Boolean = false) =
            Bus.post(TotalMealCountEvent(mealCount, hasRewardApplied))

        /**
         * The preference int goes into the event as given, with no range check.
         */
        @JvmStatic
        fun updateLocationPreference(locationPreference: Int) =
            Bus.post(UpdateLocationPreferenceEvent(locationPreference))

        /**
         * The event carries the item's current selection: not selected means add.
         */
        @JvmStatic
        fun addUpsellItem(menuItem: MenuItem) = Bus.post(UpsellMenuItemAddRemoveEvent(menuItem, false))

        /**
         * Selected means the listener removes the item.
         */
        @JvmStatic
        fun removeUpsellItem(menuItem: MenuItem) = Bus.post(UpsellMenuItemAddRemoveEvent(menuItem, true))
    }
}
