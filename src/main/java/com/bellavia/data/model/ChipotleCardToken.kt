/*
 * Parcelable bundle of a provider id, payment token and card info, via @Parcelize.
 */
package com.bellavia.data.model

import android.os.Parcelable
import com.bellavia.data.network.model.payments.CardInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChipotleCardToken(
    val providerId: String,
    val paymentToken: String,
    val card: CardInfo
) : Parcelable
