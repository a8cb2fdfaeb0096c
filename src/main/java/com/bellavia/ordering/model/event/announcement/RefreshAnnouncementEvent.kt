/*
 * Event carrying an announcement id string and its Announcement.Theme, both read-only after
 * construction.
 */
package com.bellavia.ordering.model.event.announcement

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.marketing.Announcement

class RefreshAnnouncementEvent(val announcementId: String, val announcementTheme: Announcement.Theme) : Event
