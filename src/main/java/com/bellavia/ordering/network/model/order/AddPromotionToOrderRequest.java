/*
 * Request body holding a single promotion code, which Gson writes under the key promotionCode. The
 * field is private and is set only by the constructor.
 */
package com.bellavia.ordering.network.model.order;

import com.google.gson.annotations.SerializedName;

public class AddPromotionToOrderRequest {
    @SerializedName("promotionCode")
    private String promotionCode;

    public AddPromotionToOrderRequest(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    @Override
    public String toString() {
        return "AddPromotionToOrderRequest{" +
                "promotionCode='" + promotionCode + '\'' +
                '}';
    }
}
