/*
 * Carries a meal's PcmType and an optional unit price, with @Parcelize generating the Parcelable
 * code.
 */
package com.bellavia.ordering.ui.fragment.mealbuilder

import android.os.Parcelable
import com.bellavia.domain.enums.PcmType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PCMealInfo(val pcmType: PcmType, val unitPrice: String?) : Parcelable
