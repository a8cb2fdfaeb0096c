package com.bellavia

import com.bellavia.data.database.entity.AnnouncementEntity
import com.bellavia.data.network.model.announcements.Announcement

/**
 * The announcements screen's state (AnnouncementsViewModel): the app context, whether the customer
 * is signed in, enrolled in loyalty and the screen loading, the cached announcement of the
 * customer's country, the announcements list, and the environment. The screen shows the cached
 * announcement; it counts as unread until it is marked seen.
 */
data class AnnouncementsState(
    val appContext: AppContext,
    val authStatus: Boolean,
    val isEnrolled: Boolean,
    val isLoading: Boolean,
    val announcement: AnnouncementEntity?,
    val announcements: List<Announcement>?,
    val environment: ServiceEnvironment,
) {
    val unreadCount: Int get() = if (announcement != null && !announcement.isSeen) 1 else 0

    val isEmpty: Boolean get() = announcement == null

    /** What the screen shows: the cached announcement, or null when there is none. */
    val uiState: Announcement? get() = announcement?.announcement
}
