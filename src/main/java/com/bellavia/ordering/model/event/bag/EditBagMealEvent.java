/*
 * Event carrying the OrderMeal to edit; only the reference is stored, so later changes to that
 * object show through.
 */
package com.bellavia.ordering.model.event.bag;

import com.bellavia.ordering.model.event.Event;
import com.bellavia.ordering.model.order.OrderMeal;

public class EditBagMealEvent implements Event {

    public OrderMeal orderMeal;

    public EditBagMealEvent(OrderMeal orderMeal) {
        this.orderMeal = orderMeal;
    }
}
