/*
 * Builds a restaurant search request for the given postal codes, ordering and page size. It adds
 * default status, concept and embed filters, plus a timestamp taken at construction. Gson writes
 * statuses as restaurantStatuses.
 */
package com.bellavia.ordering.model.retrocredit;

import com.bellavia.ordering.util.DateUtil;
import com.google.gson.annotations.SerializedName;

public class RetroCreditRestaurantSearch {
    private String[] postalCodes;
    private int pageSize;
    private String timestamp;
    private String orderBy;
    @SerializedName("restaurantStatuses")
    private String[] statuses = new String[] {"OPEN"};
    private String[] conceptIds = new String[] {"CMG"};
    @SerializedName("embeds")
    private RetroCreditRestaurantCriteriaEmbeds embeds = new RetroCreditRestaurantCriteriaEmbeds();

    public RetroCreditRestaurantSearch(String[] postalCodes, String orderBy, int pageSize) {
        this.postalCodes = postalCodes;
        this.orderBy = orderBy;
        this.pageSize = pageSize;
        // The timestamp is fixed here, so an instance reused later still carries its creation
        // time.
        this.timestamp = getTimestamp();
    }

    @Override
    public String toString() {
        return "RetroCreditRestaurantSearch { timestamp='" + timestamp + "', orderBy='" + orderBy + "', pageSize='" + pageSize + "' }";
    }

    /**
     * The Z is quoted in the pattern, so it is appended as a literal letter and not derived from a
     * time zone.
     */
    private String getTimestamp() {
        // HH is the 24-hour clock, so 14:05 is written as 14:05.
        return DateUtil.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    /**
     * Non-static inner class, serialized under embeds, whose only content is the address type
     * filter.
     */
    private class RetroCreditRestaurantCriteriaEmbeds {
        private String[] addressTypes = new String[] {"MAIN"};
    }
}
