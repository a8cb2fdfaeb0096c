package com.bellavia.domain.model.wallet

import android.os.Parcelable
import com.bellavia.CountryConfig
import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.data.network.model.payments.PaymentCard
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.enums.CreditCardType
import kotlinx.parcelize.Parcelize

/**
 * One wallet entry, parcelable so it can cross Android component boundaries. Only type is
 * required; the display flags default to true and the permission flags default to false. The
 * currency code falls back to CountryConfig.defaultCountryCode when none is given.
 */
@Parcelize
data class Card(
    val type: CardType,
    val creditCardType: CreditCardType? = null,
    val paymentCard: PaymentCard? = null,
    val oneTimeCardToken: ChipotleCardToken? = null,
    val giftCardBalance: Double? = null,
    val isCardExpired: Boolean = false,
    val isAuthenticated: Boolean = false,
    val canAddGiftCard: Boolean = false,
    val canAddOneTimePayment: Boolean = false,
    val canAddCreditCard: Boolean = false,
    val shouldDisplayAddCreditCard: Boolean = true,
    val shouldDisplayAddGiftCard: Boolean = true,
    val shouldDisplayAddOneTimePayment: Boolean = true,
    val currencyCountryCode: String = CountryConfig.defaultCountryCode,
    val isPickupOrder: Boolean = true,
    val orderHasRewards: Boolean = false
) : Parcelable
