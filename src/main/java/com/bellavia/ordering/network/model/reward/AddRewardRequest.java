package com.bellavia.ordering.network.model.reward;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that adds a reward to the account by its promotion code.
 */
public class AddRewardRequest {
    @SerializedName("PromotionCode")
    public String rewardCode;

    public AddRewardRequest(String rewardCode) {
        this.rewardCode = rewardCode;
    }
}
