/*
 * Holds default filters for restaurant search results and the flags for which extra details to
 * include, and packs them into an Android Parcel and back. The Parcel constructor reads values in
 * exactly the order writeToParcel writes them, so the two methods must change together.
 */
package com.bellavia.ordering.model.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

public class RestaurantSearchCriteriaEmbeds implements Parcelable {
    /**
     * Each array starts with one default entry, so an instance made with the no-arg constructor
     * already carries these filters.
     */
    private String[] addressTypes = new String[] {"MAIN"};
    private String[] publicPhoneTypes = new String[] {"MAIN PHONE"};
    private boolean realHours = true;
    private boolean directions = true;
    private boolean onlineOrdering = true;
    private boolean chipotlane = true;

    public RestaurantSearchCriteriaEmbeds() {
    }

    protected RestaurantSearchCriteriaEmbeds(Parcel in) {
        // Reads follow the write order: two string arrays, then one byte per flag, where any
        // nonzero byte counts as true.
        addressTypes = in.createStringArray();
        publicPhoneTypes = in.createStringArray();
        realHours = in.readByte() != 0;
        directions = in.readByte() != 0;
        onlineOrdering = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(addressTypes);
        dest.writeStringArray(publicPhoneTypes);
        // Each boolean is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (realHours ? 1 : 0));
        dest.writeByte((byte) (directions ? 1 : 0));
        dest.writeByte((byte) (onlineOrdering ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this factory to rebuild instances; newArray returns an array whose slots are
     * all null.
     */
    public static final Creator<RestaurantSearchCriteriaEmbeds> CREATOR = new Creator<RestaurantSearchCriteriaEmbeds>() {
        @Override
        public RestaurantSearchCriteriaEmbeds createFromParcel(Parcel in) {
            return new RestaurantSearchCriteriaEmbeds(in);
        }

        @Override
        public RestaurantSearchCriteriaEmbeds[] newArray(int size) {
            return new RestaurantSearchCriteriaEmbeds[size];
        }
    };
}
