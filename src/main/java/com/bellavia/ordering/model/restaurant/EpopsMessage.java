/*
 * Title and message pair that Gson fills from the JSON keys Title and Message, and that can be
 * passed between Android components as a Parcelable through CREATOR.
 */
package com.bellavia.ordering.model.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EpopsMessage implements Parcelable
{
    @SerializedName("Title")
    public String title;

    @SerializedName("Message")
    public String message;

    public static final Creator<EpopsMessage> CREATOR = new Creator<EpopsMessage>()
    {
        @Override
        public EpopsMessage createFromParcel(Parcel source)
        {
            return new EpopsMessage(source);
        }

        @Override
        public EpopsMessage[] newArray(int size)
        {
            return new EpopsMessage[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Zero means the parcel holds no file descriptors, which is true because only two strings
        // are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match the Parcel constructor: title first, then message. Changing
        // one side alone would swap the two strings when the object is read back.
        dest.writeString(this.title);
        dest.writeString(this.message);
    }

    @SuppressWarnings("WeakerAccess")
    public EpopsMessage()
    {
    }

    protected EpopsMessage(Parcel in)
    {
        this.title = in.readString();
        this.message = in.readString();
    }
}
