package com.bellavia

/**
 * A loyalty activity's type, by its activityTypeId. Points used is the points history's reward
 * activity (points cashed in, id 3).
 */
enum class ActivityType(val value: Int) {
    POINTS_USED(3),
}
