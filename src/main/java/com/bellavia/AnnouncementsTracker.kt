package com.bellavia

import com.bellavia.ordering.ui.fragment.announcements.AnnouncementsViewModel

/** Built only by AppModule's definition of this type; nothing calls a member of it. */
class AnnouncementsTracker(
    analyticsTracker: AnalyticsEventTracker,
    viewModel: AnnouncementsViewModel
)
