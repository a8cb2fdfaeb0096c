/*
 * Gson target for the token object inside a tokenization response; type and value map from
 * same-named JSON keys, while cardholder_name and exp_date are renamed to cardHolderName and
 * expDate.
 */
package com.bellavia.ordering.model.payment;

import com.google.gson.annotations.SerializedName;

public class PayeezyToken {

    public String type;

    @SerializedName("cardholder_name")
    public String cardHolderName;

    @SerializedName("exp_date")
    public String expDate;

    public String value;

    @Override
    public String toString() {
        return "PayeezyToken{" +
                "type='" + type + '\'' +
                ", cardHolderName='" + cardHolderName + '\'' +
                ", expDate='" + expDate + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
