/*
 * Checks a meal order against its restaurant's menu and reports, wrapped by ResponseUtils.m,
 * whether any entree, side or drink has delivery eligibility set to false. execute simply forwards
 * to hasAvailableMeals. The menu is loaded first, and a Failure is returned as-is, so callers get
 * either that failure or the wrapped boolean.
 */
package com.bellavia

import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.Metadata

class MealAvailabilityChecker(val menuRepository: MenuLoader2) : UseCase<MealsOrderInfo, Any>() {
    // True when any entree, side or drink of a meal is marked as not eligible for delivery.
    suspend fun hasAvailableMeals(order: MealsOrderInfo): Any {
        val storeNum = order.order.restaurantId ?: order.lastOrderRestaurantId
        
        val menuResponse = menuRepository.loadDefaultMenuForced(storeNum, false)
        if (menuResponse is Failure) return menuResponse
        
        // Only the Menu half of the success pair is used; the Metadata is discarded.
        val (menu, _) = (menuResponse as ApiSuccess<Pair<Menu, Metadata>>).data
        val meals = order.order.meals
        
        for (meal in meals) {
            // Entrees are resolved through findVariationItem, while sides and drinks are searched
            // in their own menu lists. An item not found gives null, and null == false is false,
            // so only an explicit false eligibility returns true.
            if (meal.entrees.any { entree -> 
                menu.findVariationItem(entree.menuItemId ?: "")?.eligibleForDelivery == false
            }) return ResponseUtils.m(true)
            
            if (meal.sides.any { side -> 
                findMenuItem(side.menuItemId ?: "", menu.sides)?.eligibleForDelivery == false
            }) return ResponseUtils.m(true)
            
            if (meal.drinks.any { drink -> 
                findMenuItem(drink.menuItemId ?: "", menu.drinks)?.eligibleForDelivery == false
            }) return ResponseUtils.m(true)
        }
        
        return ResponseUtils.m(false)
    }

    override suspend fun execute(params: MealsOrderInfo): Any {
        return hasAvailableMeals(params)
    }
}
