/*
 * Carries a scan value, a point balance and a sign-in flag as one Parcelable object.
 */
package com.bellavia.domain.model.widget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoyaltyWidgetData(val scanFabData: String, val currentPoints: Int, val isAuthenticated: Boolean) : Parcelable
