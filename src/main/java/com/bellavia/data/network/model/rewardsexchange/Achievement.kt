package com.bellavia.data.network.model.rewardsexchange

import android.os.Parcelable
import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import java.util.Date
import kotlinx.parcelize.Parcelize

@JsonClassMarker(generateAdapter = true)
@Parcelize
data class Achievement(
    @ConfigField(name = "achievementId") val id: String,
    @ConfigField(name = "title") val title: String,
    @ConfigField(name = "description") val description: String,
    @ConfigField(name = "tagLine") val tagLine: String? = null,
    @ConfigField(name = "achievementDate") val achievementDate: Date?,
    @ConfigField(name = "mediaUri") val mediaUri: String? = null,
    @ConfigField(name = "medallionText") val medallionText: String? = null,
    @ConfigField(name = "pointsEarned") val pointsEarned: Int = 0,
    @ConfigField(name = "shareText") val shareText: String = "",
    @ConfigField(name = "badgeYear") val badgeYear: Int? = null,
    @ConfigField(name = "badgeType") val badgeType: String? = null
) : Parcelable {
    /**
     * Whether the achievement's date falls on a day from start's day to end's day, both included;
     * an achievement without a date never does.
     */
    fun isDateInRange(start: Date, end: Date): Boolean {
        val date = achievementDate ?: return false
        val first = java.util.Calendar.getInstance().apply {
            time = start
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }
        val last = java.util.Calendar.getInstance().apply {
            time = end
            set(java.util.Calendar.HOUR_OF_DAY, 23); set(java.util.Calendar.MINUTE, 59)
            set(java.util.Calendar.SECOND, 59); set(java.util.Calendar.MILLISECOND, 999)
        }
        return !date.before(first.time) && !date.after(last.time)
    }
}
