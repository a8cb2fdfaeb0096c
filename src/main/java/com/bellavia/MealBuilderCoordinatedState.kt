/*
 * Holds an immutable snapshot of a meal builder's selections, restrictions, per-item errors and
 * swipe coaching statuses, and every with-method returns a modified copy instead of changing the
 * instance. Errors are keyed by getCoachingContentKey and swipe alerts by getCoachingKey, so items
 * under the same key share one slot. Each stored error remembers its item id, so lookups ignore an
 * error written by another item. isErrorActive also requires the item to be activeItem, and
 * withActiveItem clears the error map.
 */
package com.bellavia

import com.bellavia.EntreeContentItem
import com.bellavia.CoachingStatus
import com.bellavia.FillingItem
import com.bellavia.MealBuilderRestrictions
import com.bellavia.MealBuilderSelections
import com.bellavia.MenuItem2
import com.bellavia.NumberFormatUtils
import com.bellavia.ordering.model.StringResourceHolder

data class MealBuilderCoordinatedState(
   val activeItem: String? = null,
   val primaryVariation: FillingItem? = null,
   val selections: MealBuilderSelections? = null,
   val restrictions: MealBuilderRestrictions? = null,
   val hasCustomizableFilling: Boolean = false,
   val isVariationSplittable: Boolean = false,
   val isEntreeSplittable: Boolean = false,
   val swipeAlert: Map<String, CoachingStatus> = emptyMap(),
   val errors: Map<String, ItemError> = emptyMap(),
   val missingRequiredSection: List<Any> = emptyList(),
   val isDelivery: Boolean = false,
   val selectedRestaurantCountry: AppCountry = AddressFormatter.DEFAULT_COUNTRY
) {
   /**
    * This is computed at construction, so each copy evaluates it again. Null selections make the
    * size check false, and two fillings also give false whatever maxHalfs is.
    */
   val isSingleSelectionPriced = selections?.fillings?.size == 1 && NumberFormatUtils.unwrapOrZero(this.restrictions?.maxHalfs) > 0.0

   // Switching the active item drops all recorded errors
   fun withActiveItem(itemId: String): MealBuilderCoordinatedState {
      // Arguments are positional and must follow constructor order. The ninth is errors, which is
      // cleared even when itemId equals the current activeItem.
      return copy(itemId, primaryVariation, selections, restrictions, hasCustomizableFilling, isVariationSplittable, isEntreeSplittable, swipeAlert, emptyMap(), missingRequiredSection, isDelivery, selectedRestaurantCountry)
   }

   fun withError(item: MenuItem2, error: StringResourceHolder?): MealBuilderCoordinatedState {
      val map = errors.toMutableMap()
      // A write under a shared key replaces any earlier error. Both FillingItems are keyed
      // SWIPE_COACHING_FILLING, so after errors for two of them only the second remains.
      map[getCoachingContentKey(item)] = ItemError(item.id, error)
      return copy(activeItem, primaryVariation, selections, restrictions, hasCustomizableFilling, isVariationSplittable, isEntreeSplittable, swipeAlert, map, missingRequiredSection, isDelivery, selectedRestaurantCountry)
   }

   fun withPrimaryVariation(primaryItem: FillingItem?): MealBuilderCoordinatedState {
      return copy(activeItem, primaryItem, selections, restrictions, hasCustomizableFilling, isVariationSplittable, isEntreeSplittable, swipeAlert, errors, missingRequiredSection, isDelivery, selectedRestaurantCountry)
   }

   fun withRestrictions(restrictions: MealBuilderRestrictions?): MealBuilderCoordinatedState {
      return copy(activeItem, primaryVariation, selections, restrictions, hasCustomizableFilling, isVariationSplittable, isEntreeSplittable, swipeAlert, errors, missingRequiredSection, isDelivery, selectedRestaurantCountry)
   }

   fun withSelections(selections: MealBuilderSelections?): MealBuilderCoordinatedState {
      return copy(activeItem, primaryVariation, selections, restrictions, hasCustomizableFilling, isVariationSplittable, isEntreeSplittable, swipeAlert, errors, missingRequiredSection, isDelivery, selectedRestaurantCountry)
   }

   fun withSwipeAlertEntry(item: MenuItem2?, status: CoachingStatus): MealBuilderCoordinatedState {
      // A null item returns this same instance unchanged.
      if (item == null) {
         return this
      } else {
         // Map plus replaces any status already under the same key, so each coaching category
         // keeps one status.
         val plus = swipeAlert + (getCoachingKey(item) to status)
         return copy(activeItem, primaryVariation, selections, restrictions, hasCustomizableFilling, isVariationSplittable, isEntreeSplittable, plus, errors, missingRequiredSection, isDelivery, selectedRestaurantCountry)
      }
   }

   fun withSwipeAlertFor(item: MenuItem2): MealBuilderCoordinatedState {
      val alert = swipeAlert[getCoachingKey(item)]
      val hasAlert = alert != null
      val dismissed = alert != null && alert.dismissed
      // A customized item gets a fresh swipe alert only if none is recorded yet
      if (item.customizations.any { (it as MenuItemOption).isSelected } && !dismissed && !hasAlert) {
         return withSwipeAlertEntry(item, CoachingStatus(item.id, false, false))
      }
      return this
   }

   fun getError(item: MenuItem2?): StringResourceHolder? {
      if (item == null) {
         return null
      }
      // An error stored under the same key by a different item yields null instead of its message.
      return errors[getCoachingContentKey(item)]?.takeIf { it.itemId == item.id }?.message
   }

   // True when the item has a recorded error and is also the active item
   fun isErrorActive(item: MenuItem2?): Boolean {
      if (item != null) {
         val error = errors[getCoachingContentKey(item)]
         if (error != null && error.itemId == item.id && activeItem == item.id) {
            return true
         }
      }
      return false
   }

   companion object {
      /**
       * Only EntreeContentItems with a non-empty group name get a key of their own. Drinks fall
       * into the content key here, unlike in getCoachingKey.
       */
      fun getCoachingContentKey(item: MenuItem2): String {
         if (item is FillingItem) {
            return "SWIPE_COACHING_FILLING"
         } else {
            if (item is EntreeContentItem) {
               val groupName = item.contentGroupName
               if (!groupName.isNullOrEmpty()) {
                  return groupName
               }
            }

            return "SWIPE_COACHING_CONTENT"
         }
      }

      fun getCoachingKey(item: MenuItem2): String {
         if (item is FillingItem) {
            return "SWIPE_COACHING_FILLING"
         } else {
            return if (item is DrinkMenuItem) "SWIPE_COACHING_DRINKS" else "SWIPE_COACHING_CONTENT"
         }
      }
   }
}
