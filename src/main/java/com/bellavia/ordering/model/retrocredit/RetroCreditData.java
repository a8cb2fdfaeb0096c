/*
 * Holds the values of a retro credit request: zip code, restaurant id, date, receipt number, total
 * and restaurant search results. Callers address these fields by the KEY_ constants through
 * setValue and getValue. setValue converts incoming strings, turning zip codes into Integers and
 * empty values into null, and getValue converts them back to the same shapes. The Parcel
 * constructor and writeToParcel share a flag-byte scheme for nullable fields and must keep the
 * same order.
 */
package com.bellavia.ordering.model.retrocredit;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetroCreditData implements Parcelable {
    /**
     * These are the ids setValue and getValue accept. setValue ignores any other id, and getValue
     * returns null for it.
     */
    public static final int KEY_ZIP_CODE = 1;
    public static final int KEY_RESTAURANT_ID = 2;
    public static final int KEY_DATE = 3;
    public static final int KEY_RECEIPT_NUMBER = 4;
    public static final int KEY_TOTAL = 5;
    public static final int KEY_RESTAURANT_SEARCH_RESULTS = 6;
    public static final int KEY_RESTAURANT_SEARCH_ZIP_CODE = 7;

    public Integer zipCode;
    public Integer searchResultsZipCode;
    @SerializedName("restaurantId")
    public Integer restaurantId;
    @SerializedName("transactionDate")
    public String date;
    @SerializedName("checkNumber")
    public String receiptNumber;
    @SerializedName("transactionAmount")
    public String total;
    public List<Restaurant> restaurantResults;

    public RetroCreditData() {
    }

    protected RetroCreditData(Parcel in) {
        // Each nullable Integer is preceded by a flag byte: 0 means null and nothing follows,
        // otherwise the int is read next.
        if (in.readByte() == 0) {
            zipCode = null;
        } else {
            zipCode = in.readInt();
        }
        if (in.readByte() == 0) {
            searchResultsZipCode = null;
        } else {
            searchResultsZipCode = in.readInt();
        }
        if (in.readByte() == 0) {
            restaurantId = null;
        } else {
            restaurantId = in.readInt();
        }
        // readString restores null on its own, so date and receiptNumber have no flag byte.
        date = in.readString();
        receiptNumber = in.readString();
        // total keeps a flag byte even though it is a String, because writeToParcel writes one.
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readString();
        }
    }

    /**
     * Stores value in the field that id selects, casting it to the type that key expects; a value
     * of another type throws ClassCastException.
     */
    public void setValue(Integer id, Object value) {
        switch (id) {
            case KEY_ZIP_CODE:
                // The string "12345" becomes Integer 12345, and empty gives null; a non-numeric
                // string makes Integer.valueOf throw NumberFormatException.
                zipCode = !StringUtils.isEmpty((String)value) ? Integer.valueOf((String) value) : null;
                break;
            case KEY_RESTAURANT_ID:
                // A null value becomes 0, not null, so after this case restaurantId is never null
                // and hasData returns true.
                restaurantId = value != null ? (Integer) value : 0;
                break;
            case KEY_DATE:
                date = (String) value;
                break;
            case KEY_RECEIPT_NUMBER:
                receiptNumber = (String) value;
                break;
            case KEY_TOTAL:
                // An empty total is stored as null so that hasData does not count it.
                total = StringUtils.isEmpty((String)value) ? null : (String) value;
                break;
            case KEY_RESTAURANT_SEARCH_ZIP_CODE:
                searchResultsZipCode = !StringUtils.isEmpty((String)value) ? Integer.valueOf((String) value) : null;
                break;
            case KEY_RESTAURANT_SEARCH_RESULTS:
                // This is an unchecked cast; an empty list is kept as null.
                List<Restaurant> restaurants = (List<Restaurant>) value;
                restaurantResults = CollectionUtils.isEmpty(restaurants) ? null : restaurants;
                break;
        }
    }

    /**
     * Returns each field in the shape setValue takes for the same key: zip codes as strings, and
     * empty strings or lists as null.
     */
    public Object getValue(Integer id) {
        switch (id) {
            case KEY_ZIP_CODE:
                return zipCode != null ? String.valueOf(zipCode) : null;
            case KEY_RESTAURANT_ID:
                // Never returns null; an unset restaurantId reads as 0.
                return restaurantId != null ? restaurantId : 0;
            case KEY_DATE:
                return !StringUtils.isEmpty(date) ? date : null;
            case KEY_RECEIPT_NUMBER:
                return !StringUtils.isEmpty(receiptNumber) ? receiptNumber : null;
            case KEY_TOTAL:
                return !StringUtils.isEmpty(total) ? total : null;
            case KEY_RESTAURANT_SEARCH_ZIP_CODE:
                return searchResultsZipCode != null ? String.valueOf(searchResultsZipCode) : null;
            case KEY_RESTAURANT_SEARCH_RESULTS:
                return !CollectionUtils.isEmpty(restaurantResults) ? restaurantResults : null;
        }
        return null;
    }

    /**
     * True once any of these five fields is set; the search zip code and search results are
     * ignored. restaurantId counts even when it is 0, while date and receiptNumber count only when
     * non-empty.
     */
    public boolean hasData() {
        return zipCode != null
                || restaurantId != null
                || !StringUtils.isEmpty(date)
                || !StringUtils.isEmpty(receiptNumber)
                || total != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes flag byte 1 then the int, or a lone 0 for null, matching what the constructor
        // reads.
        if (zipCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(zipCode);
        }
        if (searchResultsZipCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(searchResultsZipCode);
        }
        if (restaurantId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(restaurantId);
        }
        dest.writeString(date);
        dest.writeString(receiptNumber);
        if (total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(total);
        }
    }

    public static final Creator<RetroCreditData> CREATOR = new Creator<RetroCreditData>() {
        @Override
        public RetroCreditData createFromParcel(Parcel in) {
            return new RetroCreditData(in);
        }

        @Override
        public RetroCreditData[] newArray(int size) {
            return new RetroCreditData[size];
        }
    };
}
