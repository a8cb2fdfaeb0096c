package com.bellavia.ordering.network.model.reward;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of adding a reward: the promotion code the account now holds.
 */
public class AddRewardResponse {
    @SerializedName("PromotionCode")
    public String rewardCode;
}
