package com.bellavia.domain.analytics.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Reward info model used for analytics purposes.
 */
@Parcelize
public data class AnalyticsRewardInfo(
    val rewardType: String,
    val rewardCode: String,
    val rewardPath: String
) : Parcelable
