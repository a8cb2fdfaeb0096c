/*
 * Request body for a restaurant search built around a point. The main constructor stamps the
 * current time and takes position, radius, sort key and page size, while statuses, concept ids and
 * page index keep their field defaults. Gson renames statuses and embeds in the JSON, and
 * Parcelable support writes and reads all ten fields in one fixed order.
 */
package com.bellavia.ordering.model.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellavia.ordering.util.DateUtil;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RestaurantSearchCriteria implements Parcelable
{
    private String timestamp;
    private double latitude;
    private double longitude;
    private int radius;
    private String orderBy;
    @SerializedName("restaurantStatuses")
    private String[] statuses = new String[] { "OPEN" };

    /**
     * Has a one-element default that no method here changes, except reading from a parcel.
     */
    private String[] conceptIds = new String[] { "CMG" };

    private int pageSize;
    /**
     * Starts at zero, and no method shown changes it apart from reading from a parcel.
     */
    private int pageIndex = 0;

    @SerializedName("embeds")
    private RestaurantSearchCriteriaEmbeds embeds;

    /**
     * String constants accepted as orderBy values. Type is an empty marker annotation with source
     * retention, so it is gone after compilation and limits nothing at runtime.
     */
    public static class OrderByType
    {
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}

        public static final String DISTANCE = "distance";
        public static final String OPEN_DATE = "openDate";
        public static final String RESTAURANT_NUMBER = "restaurantNumber";
        public static final String TIME_ZONE_NAME = "timeZoneName";
    }

    public static final Creator<RestaurantSearchCriteria> CREATOR = new Creator<RestaurantSearchCriteria>()
    {
        @Override
        public RestaurantSearchCriteria createFromParcel(Parcel source)
        {
            return new RestaurantSearchCriteria(source);
        }

        @Override
        public RestaurantSearchCriteria[] newArray(int size)
        {
            return new RestaurantSearchCriteria[size];
        }
    };

    public RestaurantSearchCriteria(double latitude, double longitude, int radius, @OrderByType.Type
            String orderBy, int pageSize)
    {
        // Each new criteria object gets its own default embeds object, and its timestamp is fixed
        // at construction time, not when the request is sent.
        embeds = new RestaurantSearchCriteriaEmbeds();
        timestamp = getTimestamp();
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.orderBy = orderBy;
        this.pageSize = pageSize;
    }

    protected RestaurantSearchCriteria(Parcel in)
    {
        // Reads must follow writeToParcel exactly: timestamp, latitude, longitude, radius,
        // orderBy, statuses, conceptIds, pageSize, pageIndex, embeds. One step out of order shifts
        // every later value.
        this.timestamp = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.radius = in.readInt();
        //noinspection ResourceType
        this.orderBy = in.readString();
        this.statuses = in.createStringArray();
        this.conceptIds = in.createStringArray();
        this.pageSize = in.readInt();
        this.pageIndex = in.readInt();
        // Passes the embeds class's own loader so the nested Parcelable can be rebuilt.
        this.embeds = in.readParcelable(RestaurantSearchCriteriaEmbeds.class.getClassLoader());
    }

    private String getTimestamp()
    {
        // Formats the current time with millisecond precision. The pattern adds a literal Z after
        // the seconds.
        return DateUtil.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    @Deprecated
    public int getRadius()
    {
        return radius;
    }

    @Deprecated
    public void setRadius(int radius)
    {
        this.radius = radius;
    }

    @Override
    public String toString()
    {
        // Logs only timestamp, position, radius, orderBy and pageSize. Statuses, concept ids, page
        // index and embeds are left out.
        return "RestaurantSearchCriteria { " +
                "timestamp='" + timestamp + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", radius='" + radius + '\'' +
                ", orderBy='" + orderBy + '\'' +
                ", pageSize='" + pageSize + '\'' +
                " }";
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order defines the parcel layout that the Parcel constructor reads back. Any new
        // field must be added at the same position on both sides.
        dest.writeString(this.timestamp);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.radius);
        dest.writeString(this.orderBy);
        dest.writeStringArray(this.statuses);
        dest.writeStringArray(this.conceptIds);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageIndex);
        dest.writeParcelable(this.embeds, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
