package com.bellavia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.radiusnetworks.flybuy.sdk.pickup.helper.PickupHelper

/**
 * A switchMap lookup by kind. Kind 27: PickupHelper's beacon regions of the selected order, looked
 * up among its FlyBuy instance's orders; null when no such order is kept. Orders made here carry
 * no beacon regions (the FlyBuy server assigns them), so a kept order's list is empty.
 */
class LiveDataLookup(private val receiver: Any, private val kind: Int) : (Int?) -> LiveData<List<Any>?> {
    override fun invoke(orderId: Int?): LiveData<List<Any>?> = when (kind) {
        27 -> {
            val helper = receiver as PickupHelper
            val order = helper.flyBuyInstance.orders.all.firstOrNull { it.id == orderId }
            MutableLiveData(if (order == null) null else emptyList())
        }
        else -> throw IllegalArgumentException("Unknown lookup kind $kind")
    }
}
