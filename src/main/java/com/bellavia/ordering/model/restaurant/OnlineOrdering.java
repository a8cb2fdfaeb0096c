/*
 * Realm model of a restaurant's online-ordering settings. Gson maps the JSON keys, all prefixed
 * with onlineOrdering, onto shorter field names. Restaurant.isOnlineOrderingEnabled reads the
 * enabled flag.
 */
package com.bellavia.ordering.model.restaurant;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OnlineOrdering extends RealmObject
{
    @SerializedName("onlineOrderingEnabled")
    public boolean enabled;

    /**
     * Unlike the boolean flags around it, this field is a String, so it holds whatever text the
     * JSON value carries.
     */
    @SerializedName("onlineOrderingDotComSearchEnabled")
    public String dotComSearchEnabled;

    @SerializedName("onlineOrderingCreditCardsAccepted")
    public boolean creditCardsAccepted;

    @SerializedName("onlineOrderingGiftCardsAccepted")
    public boolean giftCardsAccepted;

    @SerializedName("onlineOrderingBulkOrdersAccepted")
    public boolean bulkOrdersAccepted;

    @SerializedName("onlineOrderingTaxAssessed")
    public boolean taxAssessed;

    /**
     * Realm keeps at most one stored OnlineOrdering for each restaurantTerminalSiteId, because
     * this field is the primary key.
     */
    @PrimaryKey
    public int restaurantTerminalSiteId;

    @Override
    public String toString()
    {
        return "StoreDirections {" +
                "enabled='" + enabled + '\'' +
                ", dotComSearchEnabled='" + dotComSearchEnabled + '\'' +
                ", creditCardsAccepted='" + creditCardsAccepted + '\'' +
                ", giftCardsAccepted='" + giftCardsAccepted + '\'' +
                ", bulkOrdersAccepted='" + bulkOrdersAccepted + '\'' +
                ", taxAssessed='" + taxAssessed + '\'' +
                ", restaurantTerminalSiteId='" + restaurantTerminalSiteId + '\'' +
                " }";
    }
}
