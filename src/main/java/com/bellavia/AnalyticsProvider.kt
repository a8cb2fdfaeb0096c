package com.bellavia

/**
 * The analytics back ends an event can go to. Each Tracker names its own in settings; an event
 * lists the ones it is meant for.
 */
enum class AnalyticsProvider {
    ADOBE,
    AIRSHIP,
    BRANCH_IO,
    DEBUG,
    FULL_STORY,
}
