/*
 * Holds one discount on an order as a Realm object read from JSON: its amount, code, group, name,
 * and whether it can be reused.
 */
package com.bellavia.ordering.model.order

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class Discount : RealmObject() {
    @SerializedName("discountAmount") var discountAmount: Double = 0.toDouble()

    @SerializedName("discountCode") var discountCode: String? = null

    @SerializedName("discountGroup") var discountGroup: String? = null

    @SerializedName("discountIsReusable") var discountIsReusable: Boolean = false

    @SerializedName("discountName") var discountName: String? = null
}
