/*
 * Holds one reward achievement as a Parcelable data class. Moshi maps its properties from the JSON
 * keys named in @Json, and the optional fields have defaults. isDateInRange widens a start and end
 * date to whole days and tests the achievement's date against them.
 */
package com.bellavia.data.network.model.rewardsexchange

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import java.util.Date
import kotlinx.parcelize.Parcelize

@JsonClassMarker(generateAdapter = true)
@Parcelize
data class Achievement(
    @Json(name = "achievementId") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "tagLine") val tagLine: String? = null,
    @Json(name = "achievementDate") val achievementDate: Date?,
    @Json(name = "mediaUri") val mediaUri: String? = null,
    @Json(name = "medallionText") val medallionText: String? = null,
    @Json(name = "pointsEarned") val pointsEarned: Int = 0,
    @Json(name = "shareText") val shareText: String = "",
    @Json(name = "badgeYear") val badgeYear: Int? = null,
    @Json(name = "badgeType") val badgeType: String? = null
) : Parcelable {
    /**
     * Whether the achievement's date falls on a day from start's day to end's day, both included;
     * an achievement without a date never does.
     */
    fun isDateInRange(start: Date, end: Date): Boolean {
        val date = achievementDate ?: return false
        // Moves start back to midnight of its day in the default time zone, so any time on the
        // first day counts.
        val first = java.util.Calendar.getInstance().apply {
            time = start
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }
        // Moves end forward to the last millisecond of its day, so an achievement late on the last
        // day is still included.
        val last = java.util.Calendar.getInstance().apply {
            time = end
            set(java.util.Calendar.HOUR_OF_DAY, 23); set(java.util.Calendar.MINUTE, 59)
            set(java.util.Calendar.SECOND, 59); set(java.util.Calendar.MILLISECOND, 999)
        }
        // Both bounds are inclusive. For example, with start and end on the same day at 15:00 and
        // the date at 08:00 that day, the result is true. If start's day falls after end's day, no
        // date passes.
        return !date.before(first.time) && !date.after(last.time)
    }
}
