/*
 * Event carrying one read-only categoryId string, set at construction.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event

class MenuSubCategorySelectedEvent(val categoryId: String) : Event
