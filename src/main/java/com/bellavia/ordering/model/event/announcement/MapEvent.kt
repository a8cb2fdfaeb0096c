/*
 * Event carrying a single Announcement.CTA value that is fixed at construction.
 */
package com.bellavia.ordering.model.event.announcement

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.marketing.Announcement

class MapEvent(val cta: Announcement.CTA) : Event
