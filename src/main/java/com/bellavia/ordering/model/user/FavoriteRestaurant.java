/*
 * Records a favorite restaurant by number and name, stored in Realm with the number as primary key
 * and passed between Android components as a Parcelable. writeToParcel writes the int and then the
 * string, and the Parcel constructor reads them in that same order, so the two must change
 * together.
 */
package com.bellavia.ordering.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A restaurant the user has saved as a favorite.
 */

public class FavoriteRestaurant extends RealmObject implements Parcelable {

    @PrimaryKey
    public int restaurantNumber;
    public String name;

    /**
     * Realm needs a public no-argument constructor; the fields start at 0 and null.
     */
    public FavoriteRestaurant() {

    }

    /**
     * Because restaurantNumber is the primary key, two favorites with the same number refer to the
     * same stored record.
     */
    public FavoriteRestaurant(int restaurantNumber, String name) {
        this.restaurantNumber = restaurantNumber;
        this.name = name;
    }

    protected FavoriteRestaurant(Parcel in) {
        restaurantNumber = in.readInt();
        name = in.readString();
    }

    public static final Creator<FavoriteRestaurant> CREATOR = new Creator<FavoriteRestaurant>() {
        @Override
        public FavoriteRestaurant createFromParcel(Parcel in) {
            return new FavoriteRestaurant(in);
        }

        @Override
        public FavoriteRestaurant[] newArray(int size) {
            return new FavoriteRestaurant[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(restaurantNumber);
        parcel.writeString(name);
    }

    @Override
    public String toString() {
        return "FavoriteRestaurant { restaurantNumber=" + restaurantNumber + ", name='" + name + "' }";
    }

    // Realm proxy accessors

    public String realmGet$name() {
        return name;
    }

    public int realmGet$restaurantNumber() {
        return restaurantNumber;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }
}
