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
) : Parcelable
