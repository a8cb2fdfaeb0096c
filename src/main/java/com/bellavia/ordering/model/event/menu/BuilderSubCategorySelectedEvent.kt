/*
 * Event carrying one read-only subCategoryId string, set at construction.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event

class BuilderSubCategorySelectedEvent(val subCategoryId: String) : Event
