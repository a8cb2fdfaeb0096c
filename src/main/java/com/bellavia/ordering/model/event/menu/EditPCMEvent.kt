/*
 * Event holding two mutable strings, a meal id and a meal name.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event

class EditPCMEvent(var mealId: String, var mealName: String) : Event
