/*
 * Holds a member's id, name, numeric type and an optional Reward, and passes them between Android
 * components as a Parcelable. The CREATOR rebuilds a card through the Parcel constructor, which
 * must read fields in exactly the order writeToParcel writes them: type, memberId, memberName,
 * reward.
 */
package com.bellavia.ordering.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model class representing a virtual membership card with optional reward.
 */
public class QRCodeCard implements Parcelable {
    public static final Parcelable.Creator<QRCodeCard> CREATOR = new
            Parcelable.Creator<QRCodeCard>() {
        @Override
        public QRCodeCard createFromParcel(Parcel in) {
            return new QRCodeCard(in);
        }

        @Override
        public QRCodeCard[] newArray(int size) {
            return new QRCodeCard[size];
        }
    };
    public String memberId;
    public String memberName;
    public int type;
    public Reward reward;

    public QRCodeCard() {

    }

    public QRCodeCard(Parcel in) {
        type = in.readInt();
        memberId = in.readString();
        memberName = in.readString();
        // The nested Reward is rebuilt through its own CREATOR using Reward's class loader; a
        // reward written as null comes back as null.
        reward = in.readParcelable(Reward.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(memberId);
        dest.writeString(memberName);
        dest.writeParcelable(reward, flags);
    }
}
