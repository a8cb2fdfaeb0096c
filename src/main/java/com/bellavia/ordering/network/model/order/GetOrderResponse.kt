/*
 * Holds a fetched order in a property that only this class can set.
 */
package com.bellavia.ordering.network.model.order

import com.bellavia.ordering.model.order.Order
import com.google.gson.annotations.SerializedName

class GetOrderResponse {
    @SerializedName("order")
    var order: Order? = null
        private set
}
