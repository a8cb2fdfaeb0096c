/*
 * Gson target for a tokenization response: correlation_id is read into the float id, status and
 * type map from JSON keys of the same name, and the nested token object becomes a PayeezyToken.
 */
package com.bellavia.ordering.model.payment;

import com.google.gson.annotations.SerializedName;

public class PayeezyResult {

    @SerializedName("correlation_id")
    public float id;

    public String status;

    public String type;

    @SerializedName("token")
    public PayeezyToken payeezyToken;

    @Override
    public String toString() {
        return "PayeezyResult{" +
                "id=" + id +
                ", status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", payeezyToken=" + payeezyToken +
                '}';
    }
}
