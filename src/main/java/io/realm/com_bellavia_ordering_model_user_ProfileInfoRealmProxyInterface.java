/*
 * The accessor interface that Realm's annotation processor generates for the model class
 * com.bellavia.ordering.model.user.ProfileInfo, which implements it:
 * one realmGet$/realmSet$ pair for each stored field.
 */
package io.realm;

import com.bellavia.ordering.model.user.FavoriteRestaurant;
import com.bellavia.ordering.model.user.Subscription;

/**
 * Accessor names repeat the model's field names after realmGet$ or realmSet$, which is why
 * isGuacMode and isGuest keep their is prefix.
 */
public interface com_bellavia_ordering_model_user_ProfileInfoRealmProxyInterface {
    String realmGet$birthDate();
    String realmGet$countryCode();
    String realmGet$email();
    /**
     * A RealmList of links to FavoriteRestaurant objects. On a managed ProfileInfo the returned
     * list is live, so changing it writes to the database and must happen inside a write
     * transaction.
     */
    RealmList<FavoriteRestaurant> realmGet$favoriteRestaurants();
    String realmGet$firstName();
    boolean realmGet$isGuacMode();
    boolean realmGet$isGuest();
    String realmGet$lastName();
    String realmGet$lastUsedWalletTokenId();
    String realmGet$phone();
    /**
     * Primitive int fields cannot be null and read 0 until set.
     */
    int realmGet$preferredFavoriteRestaurantNumber();
    int realmGet$restaurantSelectionPreference();
    /**
     * Subscriptions are linked the same way as favorite restaurants: a live list on a managed
     * object.
     */
    RealmList<Subscription> realmGet$subscriptions();
    String realmGet$zipCode();
    void realmSet$birthDate(String birthDate);
    void realmSet$countryCode(String countryCode);
    void realmSet$email(String email);
    /**
     * On a managed object, setting the list replaces all the stored links with the given list's
     * contents.
     */
    void realmSet$favoriteRestaurants(RealmList<FavoriteRestaurant> favoriteRestaurants);
    void realmSet$firstName(String firstName);
    void realmSet$isGuacMode(boolean isGuacMode);
    void realmSet$isGuest(boolean isGuest);
    void realmSet$lastName(String lastName);
    void realmSet$lastUsedWalletTokenId(String lastUsedWalletTokenId);
    void realmSet$phone(String phone);
    void realmSet$preferredFavoriteRestaurantNumber(int preferredFavoriteRestaurantNumber);
    void realmSet$restaurantSelectionPreference(int restaurantSelectionPreference);
    void realmSet$subscriptions(RealmList<Subscription> subscriptions);
    void realmSet$zipCode(String zipCode);
}
