/*
 * Realm-persisted restaurant record, keyed by restaurantNumber. It links to directions,
 * online-ordering and Chipotlane settings, and holds lists of phones, addresses and hours. Fields
 * marked @Ignore exist only in memory and are not stored. Two comparators sort restaurants by the
 * stored distance or by the in-memory distance from the user. isOnlineOrderingEnabled reads
 * through to the linked OnlineOrdering, and the realmGet$/realmSet$ methods read and write the
 * public fields directly.
 */
package com.bellavia.ordering.model.restaurant;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Comparator;

public class Restaurant extends RealmObject
{
    @PrimaryKey
    public int restaurantNumber;
    public String restaurantName;
    public String restaurantLocationType;
    public String restaurantStatus;
    public String openDate;
    public String realEstateCategory;
    public String operationalRegion;
    public String operationalSubRegion;
    public String operationalPatch;
    public String designatedMarketAreaName;
    public String restaurantOpen;
    /**
     * Stored distance, used by DEFAULT_DISTANCE_COMPARATOR.
     */
    public int distance;
    @Ignore
    public int distanceFromUser;
    public StoreDirections directions;
    public OnlineOrdering onlineordering;
    public Chipotlane chipotlane;
    public RealmList<Phone> publicPhones;
    public RealmList<Address> addresses;
    public RealmList<StoreHours> realHours;
    @Index
    public boolean isSelected;
    @Index
    public String cacheDate;
    @SerializedName("name")
    public String favoriteName;
    public boolean isFavorite;
    @Ignore
    public boolean isRecent;

    /**
     * Holds the primary-key field name as a string for Realm queries. It is not final, so it could
     * be reassigned at runtime.
     */
    public static String FIELD_RESTAURANT_NUMBER = "restaurantNumber";

    public static final Comparator<Restaurant> USER_DISTANCE_COMPARATOR = new Comparator<Restaurant>()
    {
        @Override
        public int compare(Restaurant lhs, Restaurant rhs)
        {
            // Ascending order by subtraction: with lhs at 120 and rhs at 450 this returns -330, so
            // the nearer restaurant sorts first; equal distances return 0.
            return lhs.distanceFromUser - rhs.distanceFromUser;
        }
    };

    public static final Comparator<Restaurant> DEFAULT_DISTANCE_COMPARATOR = new Comparator<Restaurant>()
    {
        @Override
        public int compare(Restaurant o1, Restaurant o2)
        {
            // Same ascending scheme on the stored distance. For example, 800 minus 300 gives 500,
            // so o2 sorts ahead of o1.
            return o1.distance - o2.distance;
        }
    };

    @Override
    public String toString()
    {
        return "Restaurant { restaurantNumber=" + restaurantNumber +
                ", restaurantName='" + restaurantName + '\'' +
                ", restaurantLocationType='" + restaurantLocationType + '\'' +
                ", restaurantStatus='" + restaurantStatus + '\'' +
                ", openDate='" + openDate + '\'' +
                ", realEstateCategory='" + realEstateCategory + '\'' +
                ", operationalRegion='" + operationalRegion + '\'' +
                ", operationalSubRegion='" + operationalSubRegion + '\'' +
                ", operationalPatch='" + operationalPatch + '\'' +
                ", designatedMarketAreaName='" + designatedMarketAreaName + '\'' +
                ", restaurantOpen='" + restaurantOpen + '\'' +
                ", distance=" + distance +
                ", directions=" + directions +
                ", onlineordering=" + onlineordering +
                ", chipotlane=" + chipotlane +
                ", publicPhones=" + publicPhones +
                ", addresses=" + addresses +
                ", realHours=" + realHours +
                ", isSelected=" + isSelected +
                ", cacheDate='" + cacheDate + '\'' +
                ", favoriteName='" + favoriteName + '\'' +
                ", isFavorite=" + isFavorite + '\'' +
                ", distanceFromUser=" + distanceFromUser +
                " }";
    }

    /**
     * Gets whether online ordering is enabled in this Restaurant.
     *
     * @return True if online ordering is enabled in this Restaurant, otherwise false.
     */
    public boolean isOnlineOrderingEnabled()
    {
        // Returns false, instead of failing, when no OnlineOrdering record is linked.
        return onlineordering != null && onlineordering.enabled;
    }

    // Realm proxy accessors

    public RealmList<Address> realmGet$addresses()
    {
        return addresses;
    }

    public Chipotlane realmGet$chipotlane()
    {
        return chipotlane;
    }

    public StoreDirections realmGet$directions()
    {
        return directions;
    }

    public String realmGet$favoriteName()
    {
        return favoriteName;
    }

    public boolean realmGet$isFavorite()
    {
        return isFavorite;
    }

    public boolean realmGet$isSelected()
    {
        return isSelected;
    }

    public OnlineOrdering realmGet$onlineordering()
    {
        return onlineordering;
    }

    public RealmList<Phone> realmGet$publicPhones()
    {
        return publicPhones;
    }

    public RealmList<StoreHours> realmGet$realHours()
    {
        return realHours;
    }

    public String realmGet$restaurantName()
    {
        return restaurantName;
    }

    public int realmGet$restaurantNumber()
    {
        return restaurantNumber;
    }

    public void realmSet$cacheDate(String cacheDate)
    {
        // The realmSet$ methods cover only the four fields changed locally (cacheDate,
        // favoriteName, isFavorite and isSelected); each one assigns its field directly.
        this.cacheDate = cacheDate;
    }

    public void realmSet$favoriteName(String favoriteName)
    {
        this.favoriteName = favoriteName;
    }

    public void realmSet$isFavorite(boolean isFavorite)
    {
        this.isFavorite = isFavorite;
    }

    public void realmSet$isSelected(boolean isSelected)
    {
        this.isSelected = isSelected;
    }
}
