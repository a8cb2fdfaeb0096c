/*
 * Describes an upgrade prompt: a minimum version string, heading and body text, and two
 * title-and-link pairs, one for the main button and one alternative. Gson fills it from JSON whose
 * keys match the field names. It is Parcelable so it can pass between Android components. The
 * private Parcel constructor and writeToParcel must handle the seven strings in the same order, or
 * the fields end up swapped.
 */
package com.bellavia.ordering.network.model.deprecation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VersionUpgradeInfo implements Parcelable {

    /**
     * Gives the framework a way to reach the private Parcel constructor when it rebuilds
     * instances.
     */
    public static final Creator<VersionUpgradeInfo> CREATOR = new Creator<VersionUpgradeInfo>() {

        @Override
        public VersionUpgradeInfo createFromParcel(Parcel source) {
            return new VersionUpgradeInfo(source);
        }

        @Override
        public VersionUpgradeInfo[] newArray(int size) {
            return new VersionUpgradeInfo[size];
        }
    };

    @SerializedName("minVersion")
    public String minVersion;

    @SerializedName("heading")
    public String heading;

    @SerializedName("body")
    public String body;

    @SerializedName("buttonTitle")
    public String buttonTitle;

    @SerializedName("buttonLink")
    public String buttonLink;

    @SerializedName("altTitle")
    public String altTitle;

    @SerializedName("altLink")
    public String altLink;

    private VersionUpgradeInfo(Parcel in) {

        minVersion = in.readString();
        heading = in.readString();
        body = in.readString();
        buttonTitle = in.readString();
        buttonLink = in.readString();
        altTitle = in.readString();
        altLink = in.readString();

    }

    /**
     * Public no-argument constructor, used by Gson and by code that builds an instance by hand.
     */
    public VersionUpgradeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(minVersion);
        dest.writeString(heading);
        dest.writeString(body);
        dest.writeString(buttonTitle);
        dest.writeString(buttonLink);
        dest.writeString(altTitle);
        dest.writeString(altLink);
    }
}
