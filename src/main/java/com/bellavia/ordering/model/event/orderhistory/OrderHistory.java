/*
 * Holds one row of an order-history list, which is a header title, an active order or a past
 * order, as tagged by itemType. Only the Order constructor fills the derived collections:
 * initDataSets splits that order's meals into upsell meals and non-upsell meals grouped by meal
 * name. isGroupHeader then uses those groups to tell whether a meal is the first of its name
 * group. Header and active-order rows keep both collections empty, so hasUpsellMeals is false for
 * them and isGroupHeader is false for any meal that has a name.
 */
package com.bellavia.ordering.model.event.orderhistory;

import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.OrderMeal;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.UpsellUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OrderHistory {
    public ActiveOrder activeOrder;
    public Order order;
    /**
     * Takes one of the ItemTypes constants. The fields that don't match this type stay null, so
     * readers should branch on itemType before using order, activeOrder or headerTitle.
     */
    public int itemType;
    public String headerTitle;
    /**
     * A TreeMap keyed by meal name iterates groups in natural String order, for example "Burger"
     * before "Pasta". It throws on a null key, which is why every get and put is guarded by a
     * null-name check.
     */
    public Map<String, List<OrderMeal>> mealsMap = new TreeMap<>();
    public List<OrderMeal> upsellMealsList = new ArrayList<>();

    public OrderHistory(String title) {
        headerTitle = title;
        itemType = ItemTypes.TITLE_HEADER;
    }

    public OrderHistory(ActiveOrder activeOrder) {
        this.activeOrder = activeOrder;
        itemType = ItemTypes.ACTIVE_ORDER;
    }

    /**
     * The order must not be null, because initDataSets calls order.getMeals() at once.
     */
    public OrderHistory(Order order) {
        this.order = order;
        itemType = ItemTypes.ORDER;
        initDataSets();
    }

    public boolean hasUpsellMeals() {
        return !CollectionUtils.isEmpty(upsellMealsList);
    }

    /**
     * Compares by identity (==), not equals, against CollectionUtils.firstElement of the group
     * stored under the meal's name. Group lists keep the order of order.getMeals(), so if meals A1
     * and A2 are both named "Pasta", A1 is the header and A2 is not.
     */
    public boolean isGroupHeader(OrderMeal orderMeal) {
        String mealKey = orderMeal.getMealName();
        List<OrderMeal> meals = mealKey != null ? mealsMap.get(mealKey) : null;
        return CollectionUtils.firstElement(meals) == orderMeal;
    }

    // Group meals by meal name; upsell meals are kept in a separate list
    private void initDataSets() {
        List<OrderMeal> meals = order.getMeals();
        if (!CollectionUtils.isEmpty(meals)) {
            for (OrderMeal meal : meals) {
                // Upsell meals go only to upsellMealsList and never into a name group, so
                // isGroupHeader does not treat them as the first of a group.
                if (UpsellUtil.Companion.isUpsellMeal(meal))  {
                    upsellMealsList.add(meal);
                } else  {
                    List<OrderMeal> sameNameMeals = meal.getMealName() != null
                            ? mealsMap.get(meal.getMealName()) : null;
                    // The first meal with a given name finds no list, so a new one is started
                    // here.
                    if (CollectionUtils.isEmpty(sameNameMeals)) {
                        sameNameMeals = new ArrayList<>();
                    }
                    sameNameMeals.add(meal);
                    // Re-putting an existing list is harmless because it is the same object. A
                    // non-upsell meal with a null name is added only to a list that is never
                    // stored, so it ends up in neither collection.
                    if (meal.getMealName() != null) {
                        mealsMap.put(meal.getMealName(), sameNameMeals);
                    }
                }
            }

        }
    }

    /**
     * The three values 1000, 1001 and 1002 are distinct row-kind tags. They are used only through
     * itemType.
     */
    private class ItemTypes {
        public static final int TITLE_HEADER = 1000;
        public static final int ORDER = 1001;
        public static final int ACTIVE_ORDER = 1002;
    }
}
