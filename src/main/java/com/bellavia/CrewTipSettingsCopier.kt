package com.bellavia

import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse

/**
 * The checkout's outage state: the store's online-ordering status and the flags CheckoutState2
 * copies out of it (above-store payment, online ordering) and reads (crew tip settings).
 */
data class CrewTipSettingsCopier(
    val onlineOrderingStatus: OnlineOrderingStatusResponse?,
    val aboveStorePaymentOnline: Boolean,
    val isOrderingOnline: Boolean,
    val tipSettingsEnabled: Boolean,
)
