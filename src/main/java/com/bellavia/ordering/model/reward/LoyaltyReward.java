/*
 * Stores a reward's code and display name as a Realm object that Gson fills from the PromotionCode
 * and PromotionName keys. The code is the primary key, so each stored reward needs a unique one.
 */
package com.bellavia.ordering.model.reward;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LoyaltyReward extends RealmObject {

    @PrimaryKey
    @SerializedName("PromotionCode")
    public String rewardCode;
    @SerializedName("PromotionName")
    public String name;

    @Override
    public String toString() {
        return "LoyaltyReward { rewardCode='" + rewardCode + "', name='" + name + "' }";
    }

    // Realm proxy accessors

    public String realmGet$rewardCode() {
        return rewardCode;
    }
}
