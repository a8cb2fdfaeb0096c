/*
 * Models a promotion that Gson fills from server JSON keys, that Realm stores keyed by its
 * promotion code, and that Android passes between components as a Parcelable. writeToParcel
 * flattens all twelve fields into a Parcel, and the Parcel constructor reads them back in the same
 * sequence, so adding or reordering a field means changing both methods together. isApplied has no
 * SerializedName, so Gson maps it only from a key spelled isApplied.
 */
package com.bellavia.ordering.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Reward extends RealmObject implements Parcelable {

    /**
     * Primary key, so every stored reward needs a distinct code.
     */
    @PrimaryKey
    @SerializedName("PromotionCode")
    public String rewardCode;

    @SerializedName("Campaign")
    public String campaign;

    @SerializedName("PromotionName")
    public String name;

    @SerializedName("PromotionDescription")
    public String description;

    @SerializedName("TermsAndConditions")
    public String termsAndConditions;

    @SerializedName("MobileImage")
    public String rewardImageURL;

    /**
     * Kept as the raw server string; this class does no date parsing.
     */
    @SerializedName("ExpirationDate")
    public String expirationDate;

    @SerializedName("IsValid")
    public boolean isValid;

    @SerializedName("InvalidReason")
    public String invalidReason;

    @SerializedName("ExpiringSoon")
    public boolean expiringSoon;

    @SerializedName("PromotionId")
    public String promotionID;

    /* Used to show if a promotion is already applied to the Cart */
    public boolean isApplied;

    /**
     * A new reward starts unapplied until cart code sets isApplied.
     */
    public Reward() {
        isApplied = false;
    }

    protected Reward(Parcel in) {
        isApplied = false;
        rewardCode = in.readString();
        campaign = in.readString();
        name = in.readString();
        description = in.readString();
        termsAndConditions = in.readString();
        rewardImageURL = in.readString();
        expirationDate = in.readString();
        // Booleans travel as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        isValid = in.readByte() != 0;
        invalidReason = in.readString();
        expiringSoon = in.readByte() != 0;
        promotionID = in.readString();
        // Read last because writeToParcel writes it last, so the applied state survives a round
        // trip through a Parcel.
        isApplied = in.readByte() != 0;
    }

    @Override
    public String toString() {
        return "Reward" +
                "{rewardCode='" + rewardCode + '\'' +
                ", campaign='" + campaign + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", termsAndConditions='" + termsAndConditions + '\'' +
                ", rewardImageURL='" + rewardImageURL + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", isValid=" + isValid +
                ", invalidReason='" + invalidReason + '\'' +
                ", expiringSoon=" + expiringSoon +
                ", promotionID='" + promotionID + '\'' +
                ", isApplied=" + isApplied +
                '}';
    }

    /**
     * Android looks up this static field to rebuild a Reward, including when QRCodeCard reads its
     * nested reward.
     */
    public static final Parcelable.Creator<Reward> CREATOR = new Parcelable.Creator<Reward>() {
        @Override
        public Reward createFromParcel(Parcel in) {
            return new Reward(in);
        }

        @Override
        public Reward[] newArray(int size) {
            return new Reward[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the read order in the Parcel constructor: twelve values, with the booleans
        // written as bytes at positions 8, 10 and 12.
        parcel.writeString(rewardCode);
        parcel.writeString(campaign);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(termsAndConditions);
        parcel.writeString(rewardImageURL);
        parcel.writeString(expirationDate);
        parcel.writeByte((byte) (isValid ? 1 : 0));
        parcel.writeString(invalidReason);
        parcel.writeByte((byte) (expiringSoon ? 1 : 0));
        parcel.writeString(promotionID);
        parcel.writeByte((byte) (isApplied ? 1 : 0));
    }

    // Realm proxy accessors

    public boolean realmGet$isValid() {
        return isValid;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$rewardCode() {
        return rewardCode;
    }

    public void realmSet$isApplied(boolean isApplied) {
        this.isApplied = isApplied;
    }
}
