/*
 * Holds a status string and a result object, with Gson filling the result from the JSON key
 * "results" rather than the property name.
 */
package com.bellavia.ordering.network.model.payment

import com.bellavia.ordering.model.payment.PayeezyResult
import com.google.gson.annotations.SerializedName

class GetPayeezyTokenResponse {
    var status: String? = null

    @SerializedName("results") var payeezyResult: PayeezyResult? = null

    override fun toString(): String {
        return "GetPayeezyTokenResponse{" +
                "status=" + status +
                ", payeezyResult=" + payeezyResult +
                '}'
    }
}
