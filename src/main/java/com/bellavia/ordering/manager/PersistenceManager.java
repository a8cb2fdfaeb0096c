/*
 * Persists app state in two stores: a private SharedPreferences file holds flags, ids, counters,
 * the auth token and the encoded Realm key, and the default Realm database holds restaurants,
 * menus, orders, rewards, profile, addresses, wallet cards and announcements. Preference setters
 * write with apply(), so the in-memory value changes at once and the disk write finishes in the
 * background. Each Realm method opens the default instance, runs its query or a synchronous
 * transaction, and closes the instance before it returns. Reads that return objects hand back
 * copyFromRealm detached copies, so the results stay usable after the close. The two stores meet
 * in the announcement code: the active announcement id and theme live in preferences, and
 * saveAnnouncements keeps that announcement even when a refresh no longer lists it.
 */
package com.bellavia.ordering.manager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.order.Discount;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.OrderEntree;
import com.bellavia.ordering.model.order.OrderMeal;
import com.bellavia.ordering.model.order.OrderMinimum;
import com.bellavia.ordering.model.order.VendorDeliveryInfo;
import com.bellavia.ordering.model.order.pcm.PCMMeal;
import com.bellavia.ordering.model.order.pcm.PCMMenu;
import com.bellavia.ordering.model.payment.WalletCard;
import com.bellavia.ordering.model.restaurant.Chipotlane;
import com.bellavia.ordering.model.restaurant.OnlineOrdering;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.restaurant.StoreDirections;
import com.bellavia.ordering.model.reward.LoyaltyReward;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints;
import com.bellavia.ordering.network.model.restaurant.delivery.DeliveryEstimate;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.DateUtil;
import com.bellavia.ordering.util.StringUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A manager responsible for saving objects to the realm database, retrieving them, or querying
 * a saved object already exists so on and so forth. Classes that want to communicate with the
 * Realm database should make use of this manager. Basic CRUD like operations should go here.
 */
public class PersistenceManager extends Manager {
    /**
     * These string values are the keys on disk, so changing any value orphans the data already
     * saved under the old key. The constant names do not always match their values, so search by
     * value when tracing stored data.
     */
    private static final String REALM_KEY = "realm_key";
    private static final String USER_AUTH_TOKEN = "user_auth_token";
    private static final String USER_IS_GUEST = "user_is_guest";
    private static final String ORDER_IS_DELIVERY = "order_is_delivery";
    /**
     * The stored key is "restaurant_id", while the location preference below uses
     * "restaurant_preference". The two are separate entries, and writing one never changes the
     * other.
     */
    private static final String SELECTED_RESTAURANT_ID = "restaurant_id";
    private static final String LOCATION_PREFERENCE = "restaurant_preference";
    private static final String SELECTED_DELIVERY_ADDRESS_ID = "delivery_address_id";
    private static final String GUEST_MOST_RECENT_RESTAURANT = "guest_most_recent_restaurant";
    private static final String AUTHENTIC_MOST_RECENT_RESTAURANT = "authentic_most_recent_restaurant";
    private static final String HAS_DISPLAYED_EPOPS_MESSAGE = "has_display_epops_message";
    private static final String HAPTIC_FEEDBACK_PREFERENCE = "haptic_feedback_preference";
    private static final String INTERESTED_IN_ADDING_BIRTHDAY = "interested_in_adding_birthday";
    private static final String REWARD_OLD_TIME_STAMP = "reward_old_time_stamp";
    private static final String REWARD_TIME_STAMP = "reward_time_stamp";
    private static final String CURRENT_POINTS_BALANCE = "current_points_balance";
    private static final String NEW_REWARDS_COUNT = "new_rewards_count";
    private static final String SELECTED_MENU_TAB_ID = "selected_menu_tab_id";
    private static final String REFRESH_WALLET = "refresh_wallet";
    private static final String FULFILLMENT_REFRESHING_FROM_STARTUP = "fulfillment_refreshing_from_startup";
    private static final String ANNOUNCEMENT_REFRESHING_FROM_STARTUP = "announcement_refreshing_from_startup";
    private static final String ENROLLED_IN_LOYALTY = "enrolled_in_loyalty";
    private static final String SHOULD_SHOW_LOYALTY_OPT_IN = "should_show_loyalty_opt_in";
    private static final String ENROLLED_IN_GUAC_MODE = "enrolled_in_guac_mode";
    private static final String LOYALTY_SIGNUP_ATTEMPT_SUCCESS = "loyalty_signup_attempt_success";
    private static final String HANDLED_TEXT_SUBSCRIPTION_SETTING = "handled_text_subscription_setting";
    private static final String HAS_REGISTERED_DEVICE_ID = "has_registered_device_id";
    private static final String ACTIVE_ANNOUNCEMENT_THEME = "active_announcement_theme";
    private static final String ANNOUNCEMENT_TO_SHOW = "announcement_to_show";
    private static final String CURRENT_ORDER_HAS_HANDLED_CTA = "current_order_has_handled_cta";
    /**
     * The one preference file shared by every key-value getter and setter in this class. It is
     * assigned once in the constructor.
     */
    private SharedPreferences sharedPreferences;

    /**
     * The Manager superclass receives the application context, and the inherited
     * applicationContext field is read here and later by the image downloads.
     */
    public PersistenceManager(Application application) {
        super(application.getApplicationContext());
        // Package name plus "_preferences" is the same file name that the platform's default
        // shared preferences use. Values written through either route therefore land in one file.
        String preferenceName = applicationContext.getPackageName() + "_preferences";
        sharedPreferences = application.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored key used to encrypt the {@link Realm} database.
     */
    byte[] getRealmEncryptionKey() {
        // When no key has been saved the lookup yields null, and that null goes straight into
        // StringUtils.decode.
        String key = sharedPreferences.getString(REALM_KEY, null);
        return StringUtils.decode(key);
    }

    /**
     * SharedPreferences cannot hold byte arrays, so the key is stored as the string produced by
     * StringUtils.encode. getRealmEncryptionKey reverses this with StringUtils.decode.
     */
    void saveRealmEncryptionKey(byte[] key) {
        sharedPreferences
                .edit()
                .putString(REALM_KEY, StringUtils.encode(key))
                .apply();
    }

    /**
     * This clears ALL SharedPreferences.
     */
    void clearSharedPreferences() {
        // This also erases REALM_KEY and the auth token, so afterwards getRealmEncryptionKey reads
        // null. The Realm database file is not touched here; resetRealm deletes it.
        sharedPreferences.edit().clear().apply();
    }

    void saveAuthToken(String token) {
        sharedPreferences
                .edit()
                .putString(USER_AUTH_TOKEN, token)
                .apply();
    }

    /**
     * Returns null when no token has been saved or after clearSharedPreferences.
     */
    String getAuthToken() {
        return sharedPreferences.getString(USER_AUTH_TOKEN, null);
    }

    void saveGuestStatus(boolean isGuest) {
        sharedPreferences
                .edit()
                .putBoolean(USER_IS_GUEST, isGuest)
                .apply();
    }

    /**
     * Defaults to true, so a fresh install counts as a guest until saveGuestStatus(false) is
     * called.
     */
    boolean isGuest() {
        return sharedPreferences.getBoolean(USER_IS_GUEST, true);
    }

    void saveOrderIsDelivery(boolean isDelivery) {
        sharedPreferences
                .edit()
                .putBoolean(ORDER_IS_DELIVERY, isDelivery)
                .apply();
    }

    boolean isDelivery() {
        // False both when nothing was saved and after clearOrderIsDelivery removes the key.
        return sharedPreferences.getBoolean(ORDER_IS_DELIVERY, false);
    }

    /**
     * Removing the key makes isDelivery fall back to its default of false.
     */
    void clearOrderIsDelivery() {
        sharedPreferences
                .edit()
                .remove(ORDER_IS_DELIVERY)
                .apply();
    }

    void saveSelectedRestaurantId(int restaurantId) {
        sharedPreferences
                .edit()
                .putInt(SELECTED_RESTAURANT_ID, restaurantId)
                .apply();
    }

    int getSelectedRestaurantId() {
        // Returns -1 when no restaurant id has been saved or after clearSelectedRestaurantId.
        return sharedPreferences.getInt(SELECTED_RESTAURANT_ID, -1);
    }

    void clearSelectedRestaurantId() {
        sharedPreferences
                .edit()
                .remove(SELECTED_RESTAURANT_ID)
                .apply();
    }

    void saveSelectedDeliveryId(String deliveryId) {
        sharedPreferences
                .edit()
                .putString(SELECTED_DELIVERY_ADDRESS_ID, deliveryId)
                .apply();
    }

    String getSelectedDeliveryId() {
        // When nothing is saved this returns the string "-9999" instead of null. It is a different
        // value from the "-1" id that getLastDeliveryAddress looks up.
        return sharedPreferences.getString(SELECTED_DELIVERY_ADDRESS_ID, "-9999");
    }

    void clearSelectedDeliveryId() {
        sharedPreferences
                .edit()
                .remove(SELECTED_DELIVERY_ADDRESS_ID)
                .apply();
    }

    /**
     * Checks if we have already displayed our ePOP messages. If we have already display this message,
     * dont show it again.
     */
    public boolean hasDisplayedEpopsMessages() {
        return sharedPreferences.getBoolean(HAS_DISPLAYED_EPOPS_MESSAGE, false);
    }

    void setHasDisplayedEpopsMessage(boolean hasDisplayedEpops) {
        sharedPreferences
                .edit()
                .putBoolean(HAS_DISPLAYED_EPOPS_MESSAGE, hasDisplayedEpops)
                .apply();
    }

    /**
     * The parameter is a boxed Boolean, and putBoolean unboxes it. Passing null therefore throws
     * NullPointerException before anything is written.
     */
    void setHapticFeedbackPreference(Boolean isEnabled) {
        sharedPreferences
                .edit()
                .putBoolean(HAPTIC_FEEDBACK_PREFERENCE, isEnabled)
                .apply();
    }

    boolean getHapticFeedbackPreference() {
        // Defaults to true, so haptic feedback counts as enabled until it is explicitly set false.
        return sharedPreferences.getBoolean(HAPTIC_FEEDBACK_PREFERENCE, true);
    }

    boolean shouldShowLoyaltyOptIn() {
        // Defaults to true, so the opt-in counts as showable until
        // setShouldShowLoyaltyOptIn(false) is stored.
        return sharedPreferences.getBoolean(SHOULD_SHOW_LOYALTY_OPT_IN, true);
    }

    void setShouldShowLoyaltyOptIn(boolean shouldShow) {
        sharedPreferences
                .edit()
                .putBoolean(SHOULD_SHOW_LOYALTY_OPT_IN, shouldShow)
                .apply();
    }

    void setInterestedInAddingBirthday(boolean shouldAdd) {
        sharedPreferences
                .edit()
                .putBoolean(INTERESTED_IN_ADDING_BIRTHDAY, shouldAdd)
                .apply();
    }

    boolean isInterestedInAddingBirthday() {
        // Defaults to true when nothing has been stored.
        return sharedPreferences.getBoolean(INTERESTED_IN_ADDING_BIRTHDAY, true);
    }

    public void setCurrentOrderHasHandledCTA(boolean handled) {
        sharedPreferences
                .edit()
                .putBoolean(CURRENT_ORDER_HAS_HANDLED_CTA, handled)
                .apply();
    }

    public boolean getCurrentOrderHasHandledCTA() {
        // Defaults to false. No method in this class resets it, so a stored true stays until
        // setCurrentOrderHasHandledCTA(false) or clearSharedPreferences.
        return sharedPreferences.getBoolean(CURRENT_ORDER_HAS_HANDLED_CTA, false);
    }

    void setLocationPreference(int restaurantId) {
        sharedPreferences
                .edit()
                .putInt(LOCATION_PREFERENCE, restaurantId)
                .apply();
    }

    int getLocationPreference() {
        // Returns -1 when no preference is stored or after clearLocationPreference.
        return sharedPreferences.getInt(LOCATION_PREFERENCE, -1);
    }

    void clearLocationPreference() {
        sharedPreferences
                .edit()
                .remove(LOCATION_PREFERENCE)
                .apply();
    }

    public void saveSelectedMenuTabId(int selectedIndex) {
        sharedPreferences
                .edit()
                .putInt(SELECTED_MENU_TAB_ID, selectedIndex)
                .apply();
    }

    /**
     * Returns the last selected menu tab.
     */
    public int getSelectedMenuTabId() {
        // Returns 0 when no tab has been saved.
        return sharedPreferences.getInt(SELECTED_MENU_TAB_ID, 0);
    }

    void setIsEnrolledInLoyalty(boolean isEnrolled) {
        sharedPreferences
                .edit()
                .putBoolean(ENROLLED_IN_LOYALTY, isEnrolled)
                .apply();
    }

    public boolean isEnrolledInLoyalty() {
        // Unset enrollment reads as false. The same default applies to the guac-mode,
        // signup-attempt, text-subscription and device-registration flags below.
        return sharedPreferences.getBoolean(ENROLLED_IN_LOYALTY, false);
    }

    public void setIsEnrolledInGuacMode(boolean isEnrolled) {
        sharedPreferences
                .edit()
                .putBoolean(ENROLLED_IN_GUAC_MODE, isEnrolled)
                .apply();
    }

    boolean isEnrolledInGuacMode() {
        return sharedPreferences.getBoolean(ENROLLED_IN_GUAC_MODE, false);
    }

    void setLoyaltySignupAttemptSuccess(boolean success) {
        sharedPreferences
                .edit()
                .putBoolean(LOYALTY_SIGNUP_ATTEMPT_SUCCESS, success)
                .apply();
    }

    public boolean isLoyaltySignupAttemptSuccess() {
        return sharedPreferences.getBoolean(LOYALTY_SIGNUP_ATTEMPT_SUCCESS, false);
    }

    public void setHandledTextSubscriptionSetting(boolean handled) {
        sharedPreferences
                .edit()
                .putBoolean(HANDLED_TEXT_SUBSCRIPTION_SETTING, handled)
                .apply();
    }

    public boolean getHandledTextSubscriptionSetting() {
        return sharedPreferences.getBoolean(HANDLED_TEXT_SUBSCRIPTION_SETTING, false);
    }

    public boolean hasRegisteredDeviceId() {
        return sharedPreferences.getBoolean(HAS_REGISTERED_DEVICE_ID, false);
    }

    void setHasRegisteredDeviceId(boolean hasRegistered) {
        sharedPreferences
                .edit()
                .putBoolean(HAS_REGISTERED_DEVICE_ID, hasRegistered)
                .apply();
    }

    /**
     * The current and old reward timestamps are independent keys, and each reads 0 when unset.
     * Nothing in this class copies one into the other, so callers decide when the old value moves
     * forward.
     */
    public void setRewardTimeStamp(long timestamp) {
        sharedPreferences.edit()
                .putLong(REWARD_TIME_STAMP, timestamp)
                .apply();
    }

    public long getRewardTimeStamp() {
        return sharedPreferences.getLong(REWARD_TIME_STAMP, 0);
    }

    public long getOldRewardTimeStamp() {
        return sharedPreferences.getLong(REWARD_OLD_TIME_STAMP, 0);
    }

    public void setOldRewardTimeStamp(long timestamp) {
        sharedPreferences.edit()
                .putLong(REWARD_OLD_TIME_STAMP, timestamp)
                .apply();
    }

    public void setNewRewardsCount(int newRewardsCount) {
        sharedPreferences.edit()
                .putInt(NEW_REWARDS_COUNT, newRewardsCount)
                .apply();
    }

    public int getNewRewardsCount() {
        // Defaults to 0 new rewards.
        return sharedPreferences.getInt(NEW_REWARDS_COUNT, 0);
    }

    public void setCurrentPointsBalance(int newCurrentPoints) {
        sharedPreferences.edit()
                .putInt(CURRENT_POINTS_BALANCE, newCurrentPoints)
                .apply();
    }

    public int getCurrentPointsBalance() {
        // Defaults to -1, so a stored balance of 0 can be told apart from no balance being stored
        // at all.
        return sharedPreferences.getInt(CURRENT_POINTS_BALANCE,-1);
    }

    void setShouldRefreshWallet(boolean shouldRefresh) {
        sharedPreferences
                .edit()
                .putBoolean(REFRESH_WALLET, shouldRefresh)
                .apply();
    }

    boolean getShouldRefreshWallet() {
        // Defaults to true, so the wallet counts as needing a refresh until
        // setShouldRefreshWallet(false) is stored.
        return sharedPreferences.getBoolean(REFRESH_WALLET, true);
    }

    void setShouldRefreshFulfillmentFromStartup(boolean shouldRefresh) {
        sharedPreferences
                .edit()
                .putBoolean(FULFILLMENT_REFRESHING_FROM_STARTUP, shouldRefresh)
                .apply();
    }

    boolean getShouldRefreshFulfillmentFromStartup() {
        // Defaults to false when the flag was never set.
        return sharedPreferences.getBoolean(FULFILLMENT_REFRESHING_FROM_STARTUP, false);
    }

    void saveGuestMostRecentRestaurantId(int restaurantId) {
        sharedPreferences
                .edit()
                .putInt(GUEST_MOST_RECENT_RESTAURANT, restaurantId)
                .apply();
    }

    int getGuestMostRecentRestaurantId() {
        // The guest and authenticated most-recent restaurant ids are kept under separate keys, and
        // each returns -1 when unset.
        return sharedPreferences.getInt(GUEST_MOST_RECENT_RESTAURANT, -1);
    }

    void saveAuthenticMostRecentRestaurantId(int restaurantId) {
        sharedPreferences
                .edit()
                .putInt(AUTHENTIC_MOST_RECENT_RESTAURANT, restaurantId)
                .apply();
    }

    public int getAuthenticMostRecentRestaurantId() {
        return sharedPreferences.getInt(AUTHENTIC_MOST_RECENT_RESTAURANT, -1);
    }

    /**
     * Only the authenticated entry is removed here; the guest most-recent id is left as it is.
     */
    void clearAuthenticMostRecentRestaurant() {
        sharedPreferences
                .edit()
                .remove(AUTHENTIC_MOST_RECENT_RESTAURANT)
                .apply();
    }

    void savePCMMenu(PCMMenu menu) {
        // Stamps the caller's menu object itself before saving it. The fixed-width year-first
        // format makes string order match time order, and getAllPCMMenus relies on that when it
        // sorts on this field.
        menu.pcmCacheDate = DateUtil.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss");
        Realm realm = Realm.getDefaultInstance();
        // executeTransaction runs synchronously on this thread and commits before it returns. If
        // the lambda throws, the transaction is cancelled and the exception propagates, which
        // skips the close below.
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(menu));

        // close the current instance of realm
        realm.close();
    }

    /**
     * Returns null when no menu is stored for the restaurant.
     */
    PCMMenu getPCMMenu(int restaurantId) {
        Realm realm = Realm.getDefaultInstance();
        PCMMenu pcmMenu = realm.where(PCMMenu.class)
                .equalTo("restaurantId", restaurantId)
                .findFirst();

        if (pcmMenu != null) {
            // Managed Realm objects become unusable once their instance closes, so a detached copy
            // is taken before realm.close().
            pcmMenu = realm.copyFromRealm(pcmMenu);
        }
        realm.close();
        return pcmMenu;
    }

    /**
     * Realm does not cascade deletes. Every object linked under the menu is removed by hand,
     * innermost first, so nothing is left orphaned in the database.
     */
    void removePCMMenu(int restaurantId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> {
            RealmResults<PCMMenu> results = currentRealm.where(PCMMenu.class)
                    .equalTo("restaurantId", restaurantId)
                    .findAll();
            // When no menu exists for the restaurant, the transaction commits with no changes.
            if (results.isEmpty()) {
                return;
            }

            // Inside each meal the image lists, entree contents, entree, sides and drinks are
            // deleted before the meals list itself. A deleted meal could no longer be read to
            // reach its children.
            for (PCMMenu pcmMenu : results) {
                if (!pcmMenu.meals.isEmpty()) {
                    for (PCMMeal pcmMeal : pcmMenu.meals) {
                        if (!pcmMeal.primaryImages.isEmpty()) {
                            pcmMeal.primaryImages.deleteAllFromRealm();
                        }
                        if (!pcmMeal.secondaryImages.isEmpty()) {
                            pcmMeal.secondaryImages.deleteAllFromRealm();
                        }
                        // The entree is a single linked object, so its contents list must go
                        // before deleteFromRealm invalidates the entree.
                        if (pcmMeal.entree != null) {
                            if (!pcmMeal.entree.contents.isEmpty()) {
                                pcmMeal.entree.contents.deleteAllFromRealm();
                            }
                            pcmMeal.entree.deleteFromRealm();
                        }
                        if (!pcmMeal.sides.isEmpty()) {
                            pcmMeal.sides.deleteAllFromRealm();
                        }
                        if (!pcmMeal.drinks.isEmpty()) {
                            pcmMeal.drinks.deleteAllFromRealm();
                        }
                    }
                    // The meals are deleted only after the loop over them finishes, so the
                    // iteration never touches a deleted meal.
                    pcmMenu.meals.deleteAllFromRealm();
                }
            }
            // delete the menus themselves
            results.deleteAllFromRealm();

        });

        // close the current instance of realm
        realm.close();
    }

    /**
     * Sorted ascending on pcmCacheDate, which puts the oldest cached menu first.
     */
    List<PCMMenu> getAllPCMMenus() {
        List<PCMMenu> pcmMenuList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        for (PCMMenu persistedPcmMenu : realm
                .where(PCMMenu.class)
                .sort("pcmCacheDate")
                .findAll()) {
            pcmMenuList.add(realm.copyFromRealm(persistedPcmMenu));
        }

        realm.close();
        return pcmMenuList;
    }

    /**
     * Never returns null. When the id is not stored, the caller gets a freshly constructed empty
     * PCMMeal instead.
     */
    PCMMeal getPCM(String pcmMealId) {
        PCMMeal pcmMeal = new PCMMeal();
        Realm realm = Realm.getDefaultInstance();

        PCMMeal persistedPcmMeal = realm.where(PCMMeal.class)
                .equalTo(PCMMeal.PCM_MEAL_ID, pcmMealId)
                .findFirst();

        if (persistedPcmMeal != null) {
            pcmMeal = realm.copyFromRealm(persistedPcmMeal);
        }

        // close the current instance of realm
        realm.close();
        return pcmMeal;
    }

    void saveRestaurant(Restaurant restaurant) {
        // Stamps cacheDate on the caller's object, and getAllRestaurants later sorts on that
        // value.
        restaurant.cacheDate = DateUtil.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(restaurant));
        realm.close();
    }

    /**
     * Deletes a restaurant and its linked lists and single objects in one transaction, children
     * first, because Realm leaves linked objects in place when a parent is deleted.
     */
    void removeRestaurant(int restaurantNumber) {
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(currentRealm -> {
            Restaurant saveRestaurant = currentRealm
                    .where(Restaurant.class)
                    .equalTo(Restaurant.FIELD_RESTAURANT_NUMBER, restaurantNumber)
                    .findFirst();

            if (saveRestaurant != null) {
                // The lists are held as raw RealmList. Any list that CollectionUtils.isEmpty
                // reports as empty is skipped.
                RealmList publicPhoneList = saveRestaurant.publicPhones;
                if (!CollectionUtils.isEmpty(publicPhoneList)) {
                    publicPhoneList.deleteAllFromRealm();
                }
                RealmList storeAddressList = saveRestaurant.addresses;
                if (!CollectionUtils.isEmpty(storeAddressList)) {
                    storeAddressList.deleteAllFromRealm();
                }
                RealmList hoursList = saveRestaurant.realHours;
                if (!CollectionUtils.isEmpty(hoursList)) {
                    hoursList.deleteAllFromRealm();
                }
                // The one-to-one linked objects are null-checked, since a restaurant may lack any
                // of them.
                Chipotlane chipotlane = saveRestaurant.chipotlane;
                if (chipotlane != null) {
                    chipotlane.deleteFromRealm();
                }
                StoreDirections storeDirections= saveRestaurant.directions;
                if (storeDirections != null) {
                    storeDirections.deleteFromRealm();
                }
                OnlineOrdering onlineOrdering = saveRestaurant.onlineordering;
                if (onlineOrdering != null) {
                    onlineOrdering.deleteFromRealm();
                }
                // The restaurant row goes last, after everything reached through it has been
                // removed.
                saveRestaurant.deleteFromRealm();
            }

        });
        realm.close();
    }

    Restaurant getSelectedRestaurant() {
        Restaurant restaurant = null;
        Realm realm = Realm.getDefaultInstance();

        // Matches on the isSelected field. If several rows are flagged, findFirst returns
        // whichever the unsorted query yields first; with no match the result is null.
        Restaurant persistedRestaurant = realm.where(Restaurant.class).equalTo("isSelected", true).findFirst();
        if (persistedRestaurant != null) {
            restaurant = realm.copyFromRealm(persistedRestaurant);
        }

        realm.close();
        return restaurant;
    }

    List<Restaurant> getAllRestaurants() {
        List<Restaurant> mRestaurantList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // Sorted on cacheDate descending, so the most recently saved restaurant comes first.
        for (Restaurant persistedRestaurants : realm.where(Restaurant.class).sort("cacheDate", Sort.DESCENDING).findAll()) {
            mRestaurantList.add(realm.copyFromRealm(persistedRestaurants));
        }

        realm.close();
        return mRestaurantList;
    }

    Restaurant getRestaurant(int restaurantNumber) {
        Restaurant restaurant = null;
        Realm realm = Realm.getDefaultInstance();

        // Looks up by restaurantNumber and returns null when there is no match.
        Restaurant persistedRestaurant = realm.where(Restaurant.class).equalTo("restaurantNumber", restaurantNumber).findFirst();
        if (persistedRestaurant != null) {
            restaurant = realm.copyFromRealm(persistedRestaurant);
        }

        realm.close();
        return restaurant;
    }

    Order getCurrentOrder() {
        Order order = null;
        Realm realm = Realm.getDefaultInstance();

        // An order counts as current when isOrderComplete is false. No sort is applied, so with
        // several incomplete orders the first one the query yields is returned.
        Order persistedOrder = realm.where(Order.class).equalTo("isOrderComplete", false).findFirst();
        if (persistedOrder != null) {
            order = realm.copyFromRealm(persistedOrder);
        }
        realm.close();

        return order;
    }

    Order getOrder(String orderId) {
        Order order = null;
        Realm realm = Realm.getDefaultInstance();

        // The lookup ignores completion, so either a finished or an in-progress order can match.
        Order persistedOrder = realm.where(Order.class).equalTo("orderId", orderId).findFirst();
        if (persistedOrder != null) {
            order = realm.copyFromRealm(persistedOrder);
        }
        realm.close();

        return order;
    }

    void saveActiveOrder(ActiveOrder paymentOrder) {
        Realm realm = Realm.getDefaultInstance();
        // Unlike saveOrder, nothing is stamped on the object before it is written.
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(paymentOrder));

        realm.close();
    }

    ActiveOrder getActiveOrder(String orderId) {
        ActiveOrder activeOrder = null;
        Realm realm = Realm.getDefaultInstance();

        ActiveOrder activeOrderDb = realm.where(ActiveOrder.class).equalTo("orderId", orderId).findFirst();
        if (activeOrderDb != null) {
            activeOrder = realm.copyFromRealm(activeOrderDb);
        }

        realm.close();
        return activeOrder;
    }

    ActiveOrder getCurrentActiveOrder() {
        ActiveOrder activeOrder = null;
        Realm realm = Realm.getDefaultInstance();

        // The candidates must have a linked order and must not be expired. The newest is then
        // chosen by the linked order's local date-time.
        ActiveOrder activeOrderDb = realm.where(ActiveOrder.class).isNotNull("order")
                .equalTo("isExpired", false)
                .sort("order.orderDateTimeLocal", Sort.DESCENDING)
                .findFirst();
        if (activeOrderDb != null) {
            activeOrder = realm.copyFromRealm(activeOrderDb);
        }

        realm.close();
        return activeOrder;
    }

    List<ActiveOrder> getActiveOrders() {
        List<ActiveOrder> activeOrders = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();

        // Unlike getCurrentActiveOrder, no expiry or null-order filter is applied here; every
        // stored active order is returned, newest first.
        for (ActiveOrder activeOrderDb : realm.where(ActiveOrder.class).sort("order.orderDateTimeLocal", Sort.DESCENDING).findAll()) {
            activeOrders.add(realm.copyFromRealm(activeOrderDb));
        }

        realm.close();
        return activeOrders;
    }

    /**
     * All deletions share one transaction. Ids with no stored match are skipped, so an empty list
     * commits with no changes.
     */
    void deleteActiveOrder(List<String> orderIds) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> {
            // iterate over all desired order ids
            for (String orderId : orderIds) {
                ActiveOrder activeOrder = currentRealm.where(ActiveOrder.class).equalTo("orderId", orderId).findFirst();

                // make sure the active order we are trying to delete is loaded and valid
                if (activeOrder != null && activeOrder.isLoaded() && activeOrder.isValid()) {
                    activeOrder.deleteFromRealm();
                }
            }

        });

        realm.close();
    }

    void saveOrder(Order order) {
        // Stamps the cache date on the caller's order through its setter before writing it.
        order.setCacheDate(DateUtil.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss"));
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(order));

        realm.close();
    }

    /**
     * Removes an order and everything linked to it, children first, in one transaction. An unknown
     * id commits with no changes.
     */
    void removeOrder(String orderId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> {
            Order persistedOrder = currentRealm.where(Order.class).equalTo("orderId", orderId).findFirst();
            if (persistedOrder != null) {
                // remove from discounts
                RealmList<Discount> discounts = persistedOrder.getDiscounts();
                if (discounts != null) {
                    discounts.deleteAllFromRealm();
                }
                // remove taxes and fees
                RealmObject orderBreakdown = persistedOrder.getTaxesAndFees();
                if (orderBreakdown != null) {
                    orderBreakdown.deleteFromRealm();
                }
                // remove from delivery
                RealmObject delivery = persistedOrder.getDelivery();
                if (delivery != null) {
                    delivery.deleteFromRealm();
                }
                // remove from meals
                RealmList<OrderMeal> meals = persistedOrder.getMeals();
                if (meals != null) {
                    // Each meal's entrees, sides and drinks are deleted before the meals list,
                    // while the meal objects can still be read.
                    for (OrderMeal meal : meals) {
                        // entrees
                        RealmList<OrderEntree> entrees = meal.getEntrees();
                        if (entrees != null) {
                            // Entree contents are deleted before the entree list, because deleting
                            // the entrees would cut off the path to their contents.
                            for (OrderEntree entree : entrees) {
                                if (entree.getContents() != null) {
                                    entree.getContents().deleteAllFromRealm();
                                }
                            }

                            entrees.deleteAllFromRealm();
                        }

                        // sides
                        if (meal.getSides() != null) {
                            meal.getSides().deleteAllFromRealm();
                        }

                        // drinks
                        if (meal.getDrinks() != null) {
                            meal.getDrinks().deleteAllFromRealm();
                        }
                    }
                    meals.deleteAllFromRealm();
                }

                // The order row is removed last, once every linked child is gone.
                persistedOrder.deleteFromRealm();
            }
        });

        realm.close();
    }

    /**
     * Writes the whole list in one transaction. No cache date is stamped here, unlike saveOrder.
     */
    void saveOrderHistory(List<Order> orders) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(orders));

        realm.close();
    }

    void removeAllOrderHistory() {
        Realm realm = Realm.getDefaultInstance();
        // Only completed orders are deleted; an incomplete current order survives.
        realm.executeTransaction(currentRealm -> currentRealm
                .where(Order.class)
                .equalTo("isOrderComplete", true)
                .findAll()
                .deleteAllFromRealm());

        realm.close();
    }

    List<Order> getOrderHistory() {
        List<Order> orders = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();

        // Only completed orders with a non-null local date-time are returned, oldest first.
        RealmResults<Order> persistedOrders = realm.where(Order.class)
                .equalTo("isOrderComplete", true)
                .isNotNull("orderDateTimeLocal")
                .sort("orderDateTimeLocal", Sort.ASCENDING)
                .findAll();

        if (persistedOrders != null) {
            orders = realm.copyFromRealm(persistedOrders);
        }

        realm.close();
        return orders;
    }

    List<Order> getFavoriteOrders() {
        List<Order> orders = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();

        // Returns completed favorites in the unsorted query's order.
        RealmResults<Order> persistedOrders = realm.where(Order.class)
                .equalTo("isOrderComplete", true)
                .equalTo("isFavorite", true)
                .findAll();

        if (persistedOrders != null) {
            orders = realm.copyFromRealm(persistedOrders);
        }

        realm.close();
        return orders;
    }

    /**
     * Rewards already stored but missing from this list are not removed. Clearing them takes a
     * separate call to deleteLoyaltyRewards.
     */
    void saveLoyaltyRewards(List<LoyaltyReward> rewards) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(rewards));
        realm.close();
    }

    /**
     * Retrieves the list of saved loyalty rewards.
     */
    List<LoyaltyReward> getLoyaltyRewards() {
        List<LoyaltyReward> rewards = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();
        RealmResults<LoyaltyReward> persistedList = realm.where(LoyaltyReward.class).findAll();
        if (persistedList != null) {
            rewards = realm.copyFromRealm(persistedList);
        }
        realm.close();
        return rewards;
    }

    /**
     * Clear out all saved loyalty reward items.
     */
    void deleteLoyaltyRewards() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.delete(LoyaltyReward.class));
        realm.close();
    }

    /**
     * Writes one reward, leaving every other stored reward untouched.
     */
    void saveReward(Reward reward) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(reward));
        realm.close();
    }

    /**
     * Retrieves all saved rewards.
     */
    List<Reward> getRewards() {
        List<Reward> rewards = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Reward> persistedRewards = realm.where(Reward.class).findAll();
        if (persistedRewards != null) {
            rewards = realm.copyFromRealm(persistedRewards);
        }
        realm.close();
        return rewards;
    }

    Reward getReward(String rewardCode) {
        // Returns null when no reward has the given code.
        Reward reward = null;
        Realm realm = Realm.getDefaultInstance();

        Reward persistedReward = realm.where(Reward.class).equalTo("rewardCode", rewardCode).findFirst();
        if (persistedReward != null) {
            reward = realm.copyFromRealm(persistedReward);
        }

        realm.close();
        return reward;
    }

    /**
     * Only checks whether a row exists, so no copy is made.
     */
    boolean hasReward(String rewardCode) {
        boolean hasReward = false;

        Realm realm = Realm.getDefaultInstance();
        Reward persistedReward = realm.where(Reward.class).equalTo("rewardCode", rewardCode).findFirst();
        if (persistedReward != null) {
            hasReward = true;
        }
        realm.close();
        return hasReward;
    }

    void saveLoyaltyPoints(LoyaltyPoints loyaltyPoints) {
        Realm realm = Realm.getDefaultInstance();

        // The delete and the insert share one transaction. At most this one row remains
        // afterwards, and no reader sees an empty table in between.
        realm.executeTransaction(currentRealm -> {
            // first clear out existing
            currentRealm.delete(LoyaltyPoints.class);
            // now save new
            currentRealm.insertOrUpdate(loyaltyPoints);
        });
        realm.close();
    }

    LoyaltyPoints getLoyaltyPoints() {
        LoyaltyPoints loyaltyPointsResponse = null;
        Realm realm = Realm.getDefaultInstance();

        // saveLoyaltyPoints keeps a single row, so the first match is the only one.
        LoyaltyPoints loyaltyPoints = realm.where(LoyaltyPoints.class).findFirst();
        if (loyaltyPoints != null) {
            loyaltyPointsResponse = realm.copyFromRealm(loyaltyPoints);
        }

        realm.close();
        return loyaltyPointsResponse;
    }

    /**
     * Deletes the whole default database file. Records in SharedPreferences, including the Realm
     * key, are left in place.
     */
    void resetRealm() {
        Realm realmInstance = Realm.getDefaultInstance();
        // Realm.deleteRealm refuses to delete while any instance on the configuration is open. The
        // instance obtained just to read that configuration is therefore closed first.
        realmInstance.close();

        // perform the DB delete
        Realm.deleteRealm(realmInstance.getConfiguration());
    }

    /**
     * Earlier profiles are not removed, and getProfileInfo returns whichever row the query yields
     * first. removeAllProfiles clears them all.
     */
    void saveProfileInfo(ProfileInfo profileInfo) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(profileInfo));
        realm.close();
    }

    ProfileInfo getProfileInfo() {
        ProfileInfo profileInfo = null;
        Realm realm = Realm.getDefaultInstance();
        ProfileInfo persistedProfileInfo = realm.where(ProfileInfo.class).findFirst();
        if (persistedProfileInfo != null) {
            profileInfo = realm.copyFromRealm(persistedProfileInfo);
        }
        realm.close();
        return profileInfo;
    }

    void removeAllProfiles() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.delete(ProfileInfo.class));
        realm.close();
    }

    /**
     * Addresses stored earlier but missing from this list stay stored. They have to be removed one
     * at a time with removeDeliveryAddress.
     */
    void saveDeliveryAddresses(List<DeliveryAddress> deliveryAddresses) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(deliveryAddresses));
        realm.close();
    }

    List<DeliveryAddress> getDeliveryAddresses() {
        List<DeliveryAddress> deliveryAddresses = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // Returns every stored address in the unsorted query's order.
        RealmResults<DeliveryAddress> persistedDeliveryAddresses = realm.where(DeliveryAddress.class)
                .findAll();

        if (persistedDeliveryAddresses != null) {
            deliveryAddresses = realm.copyFromRealm(persistedDeliveryAddresses);
        }

        realm.close();
        return deliveryAddresses;
    }

    DeliveryAddress getDeliveryAddress(String deliveryAddressId) {
        // Returns null when no address has the given id.
        DeliveryAddress deliveryAddress = null;
        Realm realm = Realm.getDefaultInstance();
        DeliveryAddress deliveryAddressDB = realm.where(DeliveryAddress.class)
                .equalTo("addressId", deliveryAddressId)
                .findFirst();

        if (deliveryAddressDB != null) {
            deliveryAddress = realm.copyFromRealm(deliveryAddressDB);
        }

        realm.close();
        return deliveryAddress;
    }

    /**
     * Retrieves the {@link DeliveryAddress} stored under the id "-1". If there is none, the most
     * recently selected saved address is returned instead.
     */
    DeliveryAddress getLastDeliveryAddress() {
        Realm realm = Realm.getDefaultInstance();
        DeliveryAddress deliveryAddress = realm.where(DeliveryAddress.class)
                .equalTo("addressId", "-1")
                .findFirst();

        // When no address is stored at all, both queries miss and null is returned.
        if (deliveryAddress == null) {
            deliveryAddress = realm.where(DeliveryAddress.class)
                    .sort("selectedDate", Sort.DESCENDING)
                    .findFirst();
        }

        if (deliveryAddress != null) {
            deliveryAddress = realm.copyFromRealm(deliveryAddress);
        }

        realm.close();
        return deliveryAddress;
    }

    void saveDeliveryAddress(DeliveryAddress deliveryAddress) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(deliveryAddress));
        realm.close();
    }

    void removeDeliveryAddress(String deliveryId) {
        Realm realm = Realm.getDefaultInstance();
        // findAll removes every row with this id. An unknown id commits with no changes.
        realm.executeTransaction(currentRealm -> currentRealm.where(DeliveryAddress.class)
                .equalTo("addressId", deliveryId)
                .findAll()
                .deleteAllFromRealm());

        realm.close();
    }

    /**
     * Nothing is cleared first, so getDeliveryEstimate returns whichever stored row comes first.
     * removeDeliveryEstimate deletes them all.
     */
    void saveDeliveryEstimate(DeliveryEstimate deliveryEstimate) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(deliveryEstimate));
        realm.close();
    }

    void removeDeliveryEstimate() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.delete(DeliveryEstimate.class));
        realm.close();
    }

    DeliveryEstimate getDeliveryEstimate() {
        DeliveryEstimate deliveryEstimate = null;
        Realm realm = Realm.getDefaultInstance();
        DeliveryEstimate deliveryEstimateDB = realm.where(DeliveryEstimate.class).findFirst();
        if (deliveryEstimateDB != null) {
            deliveryEstimate = realm.copyFromRealm(deliveryEstimateDB);
        }

        realm.close();
        return deliveryEstimate;
    }
    void saveVendorDeliveryInfo(VendorDeliveryInfo vendorDeliveryInfo) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(vendorDeliveryInfo));
        realm.close();
    }

    VendorDeliveryInfo getVendorDeliveryInfo(String deliveryId) {
        // Looks up by deliveryId and returns null when there is no match.
        VendorDeliveryInfo vendorDeliveryInfo = null;
        Realm realm = Realm.getDefaultInstance();
        VendorDeliveryInfo vendorDeliveryInfoObject = realm.where(VendorDeliveryInfo.class)
                .equalTo("deliveryId", deliveryId)
                .findFirst();

        if (vendorDeliveryInfoObject != null) {
            vendorDeliveryInfo = realm.copyFromRealm(vendorDeliveryInfoObject);
        }

        realm.close();
        return vendorDeliveryInfo;
    }

    /**
     * Deletes every stored order minimum, not only the one getOrderMinimum would return.
     */
    public void removeOrderMinimum() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.delete(OrderMinimum.class));
        realm.close();
    }

    public void saveOrderMinimum(OrderMinimum orderMinimum) {
        // The cache date is set through the Realm accessor on the caller's object before the
        // object is written.
        orderMinimum.realmSet$cacheDate(DateUtil.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss"));
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(orderMinimum));
        realm.close();
    }

    public OrderMinimum getOrderMinimum() {
        OrderMinimum orderMinimum = null;
        Realm realm = Realm.getDefaultInstance();
        // Returns the first stored row, or null when there is none.
        OrderMinimum persistedOrderMinimum = realm.where(OrderMinimum.class).findFirst();
        if (persistedOrderMinimum != null) {
            orderMinimum = realm.copyFromRealm(persistedOrderMinimum);
        }

        realm.close();
        return orderMinimum;
    }

    /**
     * Cards missing from the list are not removed here. deleteWallet clears the whole table.
     */
    void saveWallet(List<WalletCard> walletCards) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(walletCards));
        realm.close();
    }

    /**
     * Returns every stored card as detached copies, in the unsorted query's order.
     */
    public List<WalletCard> getWallet() {
        List<WalletCard> walletCards = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();

        RealmResults<WalletCard> persistedWalletCards = realm.where(WalletCard.class).findAll();
        if (persistedWalletCards != null) {
            walletCards = realm.copyFromRealm(persistedWalletCards);
        }

        realm.close();
        return walletCards;
    }

    public void deleteWallet() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(currentRealm -> currentRealm.delete(WalletCard.class));
        realm.close();
    }

    /**
     * Announcements come back in stored order, and refreshActiveAnnouncement depends on that order
     * when it picks the first eligible one.
     */
    public List<Announcement> getAnnouncements() {
        List<Announcement> announcements = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();

        RealmResults<Announcement> persistedAnnouncements = realm.where(Announcement.class).findAll();
        if (persistedAnnouncements != null) {
            announcements = realm.copyFromRealm(persistedAnnouncements);
        }

        realm.close();
        return announcements;
    }

    /**
     * Merges a fresh announcement list into the stored one, then rewrites the table. The caller's
     * list is modified, and after the call it holds only the brand-new entries. Example: stored A,
     * B and C with B active, incoming A and D. A is updated, and kept only if its date range is
     * active. B is kept with shouldDelete set. C is dropped. D is saved and its image queued,
     * giving D, A, B.
     */
    void saveAnnouncements(List<Announcement> announcements ) {
        Realm realm = Realm.getDefaultInstance();

        // The incoming ids are collected once, so each stored announcement can be checked against
        // them with a plain contains().
        List<String> newAnnouncementIdList = new ArrayList<>();
        for (Announcement announcement : announcements) {
            newAnnouncementIdList.add(announcement.realmGet$id());
        }

        List<Announcement> existingAnnouncements = new ArrayList<>();
        RealmResults<Announcement> persistedAnnouncements = realm.where(Announcement.class).findAll();
        List<String> imageUrls = new ArrayList<>();
        // Stored announcements are copied into a plain list. Removals and field updates during the
        // merge then need no transaction and survive the close.
        if (persistedAnnouncements != null) {
            existingAnnouncements = realm.copyFromRealm(persistedAnnouncements);
            Iterator<Announcement> iterator = existingAnnouncements.iterator();
            while (iterator.hasNext()) {
                Announcement persistedAnnouncement = iterator.next();
                // A stored announcement absent from the incoming list is compared with the active
                // id in preferences, which is read again on each pass.
                if (!newAnnouncementIdList.contains(persistedAnnouncement.realmGet$id())) {
                    if (!persistedAnnouncement.realmGet$id().equals(getActiveAnnouncement())) {
                        // Announcements missing from the new list are dropped, unless it is the
                        // active one, which is only flagged for deletion.
                        iterator.remove();
                    } else {
                        // The flag marks the kept announcement for deletion while leaving it in
                        // the list that gets saved.
                        persistedAnnouncement.realmSet$shouldDelete(true);
                    }
                } else {
                    if (newAnnouncementIdList.contains(persistedAnnouncement.realmGet$id())) {
                        // The scan finds the incoming announcement with the same id. Its values
                        // are merged into the stored copy, so any stored fields that
                        // copyAnnouncementValues leaves alone are kept.
                        for (Announcement newAnnouncement : announcements) {
                            if (newAnnouncement.realmGet$id().equals(persistedAnnouncement.realmGet$id())) {
                                // A matched announcement whose incoming start and end dates are
                                // not active is dropped from the kept list. Its values are still
                                // merged and it still leaves the incoming list below.
                                if (!DateUtil.hasActiveDateRange(newAnnouncement.realmGet$startDate(), newAnnouncement.realmGet$endDate())) {
                                    iterator.remove();
                                }
                                // Only a changed scaled image URL triggers another download, so
                                // unchanged images are not fetched on every refresh. A missing
                                // URL compares as empty and is skipped by the download.
                                if (!StringUtils.compare(newAnnouncement.realmGet$scaledImageUrl(), persistedAnnouncement.realmGet$scaledImageUrl())) {
                                    // image changed, download the new one on a separate thread
                                    imageUrls.add(newAnnouncement.realmGet$scaledImageUrl());
                                }
                                // The incoming values are copied into the stored copy even when it
                                // was just removed from the kept list, so a dropped entry is never
                                // saved.
                                persistedAnnouncement.copyAnnouncementValues(newAnnouncement);

                                // remove annoucements already found in persistedAnnouncements
                                announcements.remove(newAnnouncement);
                                // The incoming list was changed during the for-each over it, so
                                // the loop must stop here. Iterating further would throw
                                // ConcurrentModificationException.
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Whatever remains in the incoming list is brand new. Each one's image URL is queued, and
        // each is saved whether or not its date range is active.
        for (Announcement newAnnouncement : announcements) {
            imageUrls.add(newAnnouncement.realmGet$scaledImageUrl());
        }

        // New announcements come first and kept ones after, and this sequence is the one
        // getAnnouncements will later return.
        List<Announcement> combinedList = new ArrayList<>();
        combinedList.addAll(announcements);
        combinedList.addAll(existingAnnouncements);

        // Delete all before saving
        realm.executeTransaction(currentRealm -> currentRealm.delete(Announcement.class));

        // The table has just been emptied in its own transaction, so exactly the combined list is
        // stored afterwards.
        realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(combinedList));
        // Realm is closed before the image downloads start; the downloads need only the URL
        // strings.
        realm.close();

        // save images on separate thread
        saveAnnouncementImages(imageUrls);
    }

    /**
     * AsyncTask.execute runs the loop off the calling thread, so saveAnnouncements returns without
     * waiting for any download.
     */
    private void saveAnnouncementImages(List<String> imageUrls) {
        AsyncTask.execute(() -> {
            for (String imageUrl : imageUrls) {
                if (!StringUtils.isEmpty(imageUrl)) {
                    // downloadOnly().submit() fetches the image into Glide's cache and returns a
                    // future that is never awaited. A failed download therefore goes unseen here.
                    Glide.with(applicationContext)
                            .downloadOnly()
                            .load(imageUrl)
                            .submit();
                }
            }
        });
    }

    public Announcement getAnnouncement(String announcementId) {
        Announcement announcement = null;
        Realm realm = Realm.getDefaultInstance();

        // Returns null when no announcement has the given id.
        Announcement persistedAnnouncement = realm.where(Announcement.class).equalTo("id", announcementId).findFirst();
        if (persistedAnnouncement != null) {
            announcement = realm.copyFromRealm(persistedAnnouncement);
        }

        realm.close();
        return announcement;
    }

    public void refreshActiveAnnouncement() {
        List<Announcement> announcements = getAnnouncements();
        // The first stored announcement that isEligibleToShow accepts becomes active.
        Announcement eligibleAnnouncement = CollectionUtils.filterFirst(announcements, Announcement::isEligibleToShow);
        // When nothing is eligible, null is written for both keys. SharedPreferences treats
        // putString with null as a removal, so the getters fall back to "".
        setActiveAnnouncement(eligibleAnnouncement != null ? eligibleAnnouncement.realmGet$id() : null);
        setActiveAnnouncementTheme(eligibleAnnouncement != null ? eligibleAnnouncement.realmGet$theme() : null);
    }

    public String getActiveAnnouncement() {
        // Returns "" when no announcement is active.
        return sharedPreferences.getString(ANNOUNCEMENT_TO_SHOW, "");
    }

    public void setActiveAnnouncement(String announcementId) {
        sharedPreferences
                .edit()
                .putString(ANNOUNCEMENT_TO_SHOW, announcementId)
                .apply();
    }

    public Announcement.Theme getActiveAnnouncementTheme() {
        // An unset theme is read as "", and that string is passed to Announcement.Theme.getTheme.
        String activeAnnouncementTheme = sharedPreferences.getString(ACTIVE_ANNOUNCEMENT_THEME, "");
        return Announcement.Theme.getTheme(activeAnnouncementTheme);
    }

    public void setActiveAnnouncementTheme(String theme) {
        sharedPreferences
                .edit()
                .putString(ACTIVE_ANNOUNCEMENT_THEME, theme)
                .apply();
    }

    public void setAnnouncementShown(String announcementId) {
        Realm realm = Realm.getDefaultInstance();
        Announcement persistedAnnouncement = realm.where(Announcement.class).equalTo("id", announcementId).findFirst();
        if (persistedAnnouncement != null) {
            // The detached copy can be changed outside a transaction. Writing it back with
            // insertOrUpdate then persists the shown flag.
            Announcement newAnnouncement = realm.copyFromRealm(persistedAnnouncement);
            newAnnouncement.realmSet$shown(true);
            realm.executeTransaction(currentRealm -> currentRealm.insertOrUpdate(newAnnouncement));
        }

        realm.close();
    }

    public boolean getAnnouncementShown(String announcementId) {
        Announcement announcement = null;
        Realm realm = Realm.getDefaultInstance();

        Announcement persistedAnnouncement = realm.where(Announcement.class).equalTo("id", announcementId).findFirst();
        if (persistedAnnouncement != null) {
            announcement = realm.copyFromRealm(persistedAnnouncement);
        }
        realm.close();
        // An id with no stored announcement reads as already shown, so a missing announcement
        // reports true.
        return announcement == null || announcement.realmGet$shown();
    }

    public void setAnnouncementRefreshingFromStartup() {
        sharedPreferences
                .edit()
                .putBoolean(ANNOUNCEMENT_REFRESHING_FROM_STARTUP, true)
                .apply();
    }

    /**
     * The read also clears the flag, so only the first read after
     * setAnnouncementRefreshingFromStartup returns true. Later reads return false until it is set
     * again.
     */
    public boolean getAnnouncementRefreshingFromStartup() {
        boolean refreshingFromStartup = sharedPreferences.getBoolean(ANNOUNCEMENT_REFRESHING_FROM_STARTUP, false);
        if (refreshingFromStartup) {
            sharedPreferences
                    .edit()
                    .putBoolean(ANNOUNCEMENT_REFRESHING_FROM_STARTUP, false)
                    .apply();
        }
        return refreshingFromStartup;
    }

    Order getMostRecentOrder() {
        Order order = null;
        Realm realm = Realm.getDefaultInstance();

        // Only completed orders without missing items and with a local date-time are candidates;
        // the newest of them is returned, or null if none qualify.
        Order persistedOrder = realm.where(Order.class)
                .equalTo("isOrderComplete", true)
                .equalTo("hasMissingItems", false)
                .isNotNull("orderDateTimeLocal")
                .sort("orderDateTimeLocal", Sort.DESCENDING)
                .findFirst();

        if (persistedOrder != null) {
            order = realm.copyFromRealm(persistedOrder);
        }
        realm.close();
        return order;
    }
}
