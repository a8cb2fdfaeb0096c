/*
 * Parcelable record of account details plus sign-up, upgrade, promotion, loyalty and wallet flags;
 * only email and phone must be given, every other field defaults to an empty string or false.
 */
package com.bellavia.ordering.ui.fragment.verify

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountVerificationInfo(
    val email: String,
    val password: String = "",
    val phone: String,
    val country: String = "",
    val birthday: String = "",
    val isSignUp: Boolean = false,
    val isUpgrade: Boolean = false,
    val enableTextPromotions: Boolean = false,
    val enableEmailPromotions: Boolean = false,
    val enableLoyalty: Boolean = false,
    val clearWallet: Boolean = false,
) : Parcelable
