/*
 * Pairs a Google Pay token with an optional postal code.
 */
package com.bellavia

import com.bellavia.domain.model.wallet.GooglePayToken

data class GooglePayResponse(
    val googlePayToken: GooglePayToken,
    val postalCode: String?
)
