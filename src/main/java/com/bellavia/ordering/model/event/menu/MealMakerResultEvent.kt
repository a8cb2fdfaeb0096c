/*
 * Event carrying a message string, the related OrderLineItem, a MealMaker.MealMakerMessageType and
 * an animate flag that defaults to false when omitted.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.menu.mealbuilder.OrderLineItem
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealMaker

class MealMakerResultEvent(val message: String, val orderItem: OrderLineItem, val messageType: MealMaker.MealMakerMessageType, val animate: Boolean = false) : Event
