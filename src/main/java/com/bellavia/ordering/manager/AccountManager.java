/*
 * Coordinates customer account state between the remote service layer and local persistence:
 * sign-in, sign-up and guest sessions, profile and password changes, delivery addresses, favorite
 * and recent restaurants, and marketing subscriptions. Most writes send a request through the
 * service manager and, only when the result carries no errors, refresh the cached profile or
 * address list from the network so local storage mirrors the backend. Session identity is the
 * persisted auth token combined with the persisted guest flag, and many methods branch on that
 * pair. When a guest logs in or signs up, the guest token is captured before the new token
 * replaces it, so the guest's open orders can be reassigned to the new account.
 */
package com.bellavia.ordering.manager;

import android.content.Context;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.auth.ForgotPasswordEmail;
import com.bellavia.ordering.model.auth.LoginCredentials;
import com.bellavia.ordering.model.auth.SignUpCredentials;
import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.CommunicationChannel;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.model.user.FavoriteRestaurant;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.model.user.Subscription;
import com.bellavia.ordering.model.user.SubscriptionContext;
import com.bellavia.ordering.model.user.SubscriptionStatus;
import com.bellavia.ordering.model.user.UpdateProfile;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.network.model.auth.ForgotPasswordResponse;
import com.bellavia.ordering.network.model.auth.LoginResponse;
import com.bellavia.ordering.network.model.auth.ResetPasswordRequest;
import com.bellavia.ordering.network.model.auth.ResetPasswordResponse;
import com.bellavia.ordering.network.model.auth.SignUpResponse;
import com.bellavia.ordering.network.model.auth.UpdatePasswordRequest;
import com.bellavia.ordering.network.model.auth.UpdatePasswordResponse;
import com.bellavia.ordering.network.model.customer.AddDeliveryAddressRequest;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.network.model.order.LastOrderedRestaurantResponse;
import com.bellavia.ordering.network.model.order.UpdateOrderUserRequest;
import com.bellavia.ordering.util.AddressUtil;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.SubscriptionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class AccountManager extends Manager {
    /**
     * Fixed values sent by createGuestUser so the backend receives a complete sign-up record for
     * an anonymous guest.
     */
    private static final String GUEST_USER_FIRST_NAME = "Guest";
    private static final String GUEST_USER_PHONE = "5555555555";
    public static final String GUEST_USER_EMAIL = "GuestUser@guest.example";
    /**
     * Stripped, with surrounding whitespace trimmed, from the stored user token before it goes
     * into an order reassignment request.
     */
    private static final String JWT_PREFIX = "Bearer";

    /**
     * Collaborators supplied once by the constructor; every network call goes through
     * serviceManager and every cached read or write goes through persistenceManager.
     */
    private ServiceManager serviceManager;
    private PersistenceManager persistenceManager;
    private ConfigurationManager configurationManager;
    private OrderManager orderManager;
    private RewardManager rewardManager;
    private SessionManager sessionManager;

    public AccountManager(Context context, ServiceManager serviceManager, PersistenceManager persistenceManager, ConfigurationManager configurationManager, OrderManager orderManager, RewardManager rewardManager, SessionManager sessionManager) {
        super(context);
        this.serviceManager = serviceManager;
        this.persistenceManager = persistenceManager;
        this.configurationManager = configurationManager;
        this.orderManager = orderManager;
        this.rewardManager = rewardManager;
        this.sessionManager = sessionManager;
    }

    // region Login / Sign Up Methods
    public boolean isLoggedIn() {
        // A stored token alone is not enough, because guests also hold a token; the guest flag
        // must also be false.
        return !StringUtils.isEmpty(this.persistenceManager.getAuthToken()) && !isGuestUser();
    }

    public boolean isGuestUser() {
        return this.persistenceManager.isGuest();
    }

    /**
     * True only when the guest flag is set and a guest token is already stored, meaning the guest
     * sign-up has already succeeded on this device.
     */
    public boolean isGuestUserCreated() {
        boolean isGuest = isGuestUser();

        if (isGuest && !StringUtils.isEmpty(this.persistenceManager.getAuthToken())) {
            return true;
        }

        return false;
    }

    public boolean isEnrolledInGuacMode() {
        return this.persistenceManager.isEnrolledInGuacMode();
    }

    /**
     * Creates a guest user in the backend.
     * NOTE: Any data needed by a guest user can be set using the create and update user services.
     */
    public DataResult<SignUpResponse> createGuestUser(){

        // Builds a sign-up flagged as a guest, using the fixed guest constants in place of
        // user-entered details.
        SignUpCredentials credentials = new SignUpCredentials();
        credentials.isGuest = true;
        credentials.emailAddress = GUEST_USER_EMAIL;
        credentials.firstName = GUEST_USER_FIRST_NAME;
        credentials.phoneNumber = GUEST_USER_PHONE;

        DataResult<SignUpResponse> result = this.serviceManager.signUp(credentials);

        // The token and guest flag are persisted only on a successful, error-free response; any
        // other result, including null, is returned unchanged for the caller to inspect.
        if (result != null && result.getErrors() == null && result.getData() != null) {
            if (result.getData().isSuccess) {
                this.persistenceManager.saveAuthToken(result.getData().jwt);
                this.persistenceManager.saveGuestStatus(true);
            }
        }

        return result;
    }

    /**
     * Updates the guest profile info in the backend and reloads it on success.
     */
    public DataResult<CustomerUpdateResponse> updateGuestProfile(String firstName, String email, String phone) {
        UpdateProfile profileUpdate = new UpdateProfile();
        profileUpdate.firstName = firstName;
        profileUpdate.email = email;
        profileUpdate.phone = phone;
        DataResult<CustomerUpdateResponse> result = this.serviceManager.updateProfile(profileUpdate);

        // Reloads the profile only when the update succeeded; any error from that reload is not
        // added to the returned result.
        if (result.getErrors() == null) {
            getProfileInfo(true);
        }

        return result;
    }

    /**
     * Fetches a new guest profile.
     */
    public DataResult<String> continueAsGuest() {
        // Stays null when the device has neither a guest token nor a logged-in session, so callers
        // must handle a null return.
        DataResult<String> dataResult = null;

        // When a guest token already exists, a new guest account is signed up; createGuestUser
        // then overwrites the stored token with the new guest's token.
        if (isGuestUserCreated()) {
            DataResult<SignUpResponse> signUpResult = createGuestUser();

            if (signUpResult != null) {
                if (signUpResult.getErrors() != null) {
                    dataResult = new DataResult<>();
                    dataResult.setErrors(signUpResult.getErrors());
                } else if (signUpResult.getData() != null) {
                    // Marks the previous guest's current order complete locally so the new guest
                    // session does not pick it up.
                    migrateUnorderedOrderToCurrentUser();

                    dataResult = new DataResult<>();
                    // On success the result carries the new guest JWT; on failure it carries only
                    // the sign-up errors.
                    dataResult.setData(signUpResult.getData().jwt);
                }
            }
        } else if (isLoggedIn()) {
            // A logged-in user gets an empty result with neither data nor errors.
            dataResult = new DataResult<>();
        }

        return dataResult;
    }
    // endregion

    // region Account Methods

    /**
     * Returns the profile info for a customer account by attempting to retrieve it locally first.
     *
     * @param forceRefresh if true it fetches info from network
     *
     * @return customer info
     */
    public DataResult<ProfileInfo> getProfileInfo(boolean forceRefresh) {

        // Starts empty so that, when no fetch is needed, the method just returns the cached
        // profile.
        DataResult<ProfileInfo> dataResult = new DataResult<>();

        // first check for saved info locally
        if (forceRefresh || (isLoggedIn() && this.persistenceManager.getProfileInfo() == null)) {

            // fetch data from network
            dataResult = this.serviceManager.getProfileInfo();
            ProfileInfo profileInfo = dataResult.getData();

            // Local state changes only on a clean response; on error the old cached profile is
            // kept and the service errors stay in the result.
            if (dataResult.getErrors() == null && profileInfo  != null) {
                // Clears every stored profile before saving so exactly one cached profile remains;
                // the loyalty and guac flags are derived from the fresh profile at the same
                // moment.
                this.persistenceManager.removeAllProfiles();
                this.persistenceManager.setIsEnrolledInLoyalty(isEnrolledInLoyalty(profileInfo));
                this.persistenceManager.setIsEnrolledInGuacMode(profileInfo.realmGet$isGuacMode());
                // Normalizes the phone number through stripPhoneNumber before caching, so later
                // readers see the stored form.
                profileInfo.realmSet$phone(StringUtils.stripPhoneNumber(profileInfo.realmGet$phone()));
                this.persistenceManager.saveProfileInfo(profileInfo);
            }
        }

        // ensure data is set
        dataResult.setData(this.persistenceManager.getProfileInfo());

        return dataResult;
    }

    /**
     * Updates the customer profile info.
     *
     * @param profileInfo the info to save
     *
     * @return result of pushing data to network
     */
    public DataResult<CustomerUpdateResponse> updateProfileInfo(ProfileInfo profileInfo, boolean forceRefresh) {
        // Copies only these profile fields into the update; favorites and subscriptions are not
        // sent from here.
        UpdateProfile profileUpdate = new UpdateProfile();
        profileUpdate.firstName = profileInfo.realmGet$firstName();
        profileUpdate.lastName = profileInfo.realmGet$lastName();
        profileUpdate.email = profileInfo.realmGet$email();
        profileUpdate.phone = profileInfo.realmGet$phone();
        profileUpdate.birthDate = profileInfo.realmGet$birthDate();
        profileUpdate.zipCode = profileInfo.realmGet$zipCode();
        profileUpdate.countryCode = profileInfo.realmGet$countryCode();
        profileUpdate.restaurantSelectionPreference = profileInfo.realmGet$restaurantSelectionPreference();
        profileUpdate.preferredFavoriteRestaurantNumber = profileInfo.realmGet$preferredFavoriteRestaurantNumber();

        DataResult<CustomerUpdateResponse>  dataResult = this.serviceManager.updateProfile(profileUpdate);

        if (dataResult != null) {
            // With forceRefresh, a successful update is followed by a profile reload; reload
            // errors then replace the update's (empty) errors, so callers see a failure even
            // though the update itself went through.
            if (dataResult.getErrors() == null && forceRefresh) {
                DataResult<ProfileInfo> refreshResult = getProfileInfo(true);
                if (refreshResult != null && refreshResult.getErrors() != null) {
                    dataResult.setErrors(refreshResult.getErrors());
                }
            }
        }

        return dataResult;
    }

    public DataResult<UpdatePasswordResponse> updatePassword(String oldPassword, String newPassword) {
        UpdatePasswordRequest updatePasswordRequest = new UpdatePasswordRequest(oldPassword, newPassword);

        DataResult<UpdatePasswordResponse> result = this.serviceManager.updatePassword(updatePasswordRequest);

        // Only the first error is inspected; a CLIENT_ERROR while an old password was supplied is
        // reported as an incorrect current password.
        if (!CollectionUtils.isEmpty(result.getErrors())) {
            Error error = result.getErrors().get(0);

            if (error.getCode() == ErrorCode.CLIENT_ERROR && oldPassword != null) {
                Error customError = new Error(ErrorCode.UNAUTHORIZED, getApplicationContext().getString(R.string.incorrect_current_password));

                // Replaces the whole error list with the single localized UNAUTHORIZED error.
                result.setErrors(ErrorUtil.getErrorList(customError));
            }
        }

        return result;
    }

    public DataResult<LoginResponse> login(LoginCredentials loginCredentials) {

        DataResult<LoginResponse> result = this.serviceManager.login(loginCredentials);

        if (result != null && result.getErrors() == null && result.getData() != null) {
            if (result.getData().isSuccess) {
                // Must be read before the new token and guest flag are saved, because after those
                // two writes isGuestUser is false and the guest token has been overwritten.
                String guestAuthToken = getGuestAuthToken();
                this.persistenceManager.saveAuthToken(result.getData().jwt);
                this.persistenceManager.saveGuestStatus(false);

                // A saved location choice from the previous session is dropped when the account
                // changes.
                this.persistenceManager.clearLocationPreference();

                // Reassigns the guest's active order first, while the new user token is stored, so
                // migrateOrder can capture it before swapping in the guest token.
                migrateRecentOrderToCurrentUser(guestAuthToken);

                // GET LOYALTY REWARDS TO PRE CACHE
                this.rewardManager.getLoyaltyRewards(true);

                // GET REWARDS TO PRE CACHE
                this.rewardManager.getRewards(true);

                // Also reassigns the guest's current unplaced order; no-op when the previous
                // session was not a guest.
                migrateUnorderedOrderToCurrentUser(guestAuthToken);

                // CLEAR PROFILE INFO THEN RELOAD PROFILE INFO
                this.persistenceManager.removeAllProfiles();
                getProfileInfo(true);

                // Refreshes addresses and, below, the most recent restaurant so the caches match
                // the new account; their results are not checked.
                getDeliveryAddresses(true);

                // REFRESH RECENT ORDER
                this.orderManager.getAndSaveMostRecentRestaurant(-1);
            }
        }

        return result;
    }

    public DataResult<SignUpResponse> signUp(SignUpCredentials signUpCredentials) {
        DataResult<SignUpResponse> result = this.serviceManager.signUp(signUpCredentials);

        if (result != null && result.getErrors() == null && result.getData() != null) {
            if (result.getData().isSuccess) {
                // Captured before the token swap for the same reason as in login.
                String guestAuthToken = getGuestAuthToken();

                this.persistenceManager.saveAuthToken(result.getData().jwt);
                this.persistenceManager.saveGuestStatus(false);

                this.persistenceManager.clearLocationPreference();

                // Mirrors the login sequence, except that it also flags order history for refresh
                // and does not refresh delivery addresses or the recent restaurant.
                migrateRecentOrderToCurrentUser(guestAuthToken);

                // GET LOYALTY REWARDS TO PRE CACHE
                this.rewardManager.getLoyaltyRewards(true);

                // GET REWARDS TO PRE CACHE
                this.rewardManager.getRewards(true);

                migrateUnorderedOrderToCurrentUser(guestAuthToken);

                // CLEAR PROFILE INFO THEN RELOAD PROFILE INFO
                this.persistenceManager.removeAllProfiles();

                // CLEAR ORDER HISTORY
                this.sessionManager.setRefreshOrderHistory(true);

                getProfileInfo(true);
            }
        }

        return result;
    }

    public DataResult<Void> logout() {
        DataResult<Void> result = new DataResult<>();

        try {
            // Order matters: the Realm store is reset and preferences cleared, then the encrypted
            // Realm database is set up again so later persistence calls have a store to use.
            this.persistenceManager.resetRealm();

            this.persistenceManager.clearSharedPreferences();

            this.configurationManager.initEncryptedRealmDatabase();

            // clear order history
            this.sessionManager.setRefreshOrderHistory(true);
        }
        catch (Exception e) {
            // Any exception stops the remaining steps and is returned as a single CONFLICT error
            // carrying the exception text rather than being thrown.
            e.printStackTrace();

            result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.CONFLICT, e.toString())));
        }

        return result;
    }

    public DataResult<ForgotPasswordResponse> sendForgotPasswordLink(String emailAddress) {

        // Thin wrapper: builds the request object and passes the service result through unchanged,
        // with no local state touched.
        ForgotPasswordEmail forgotPasswordEmail = new ForgotPasswordEmail(emailAddress);

        return this.serviceManager.sendForgotPasswordLink(forgotPasswordEmail);
    }

    public DataResult<ResetPasswordResponse> resetPassword(String oneTimePassword, String newPassword) {

        // Thin wrapper over the reset service call; nothing is cached or cleared on success.
        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(oneTimePassword, newPassword);

        return this.serviceManager.resetPassword(resetPasswordRequest);
    }

    // region Delivery address methods

    /**
     * Adds a new delivery address for a customer.
     *
     * @param address - the new address to add
     *
     * @return the newly added delivery address if successful
     */
    public DataResult<DeliveryAddress> addDeliveryAddress(DeliveryAddress address) {
        DataResult<DeliveryAddress> result;

        // Guests, and any address AddressUtil reports as temporary, are stored only on the device
        // and never sent to the backend.
        if (isGuestUser() || AddressUtil.isTemporaryDeliveryAddress(address)) {
            // Save temp address
            this.persistenceManager.removeDeliveryAddress("-1");
            this.persistenceManager.saveDeliveryAddress(address);

            // Create a dataResult and set data to temp delivery address
            result = new DataResult<>();
            // Returns the persisted copy, looked up by the incoming address's id, rather than the
            // object passed in.
            result.setData(this.persistenceManager.getDeliveryAddress(address.addressId));

        } else {
            // If not a temp address then go through service manager
            AddDeliveryAddressRequest request = getAddDeliveryAddressRequest(address);
            // Saved accounts add through the backend; on success the whole address list is
            // re-fetched so the cache includes the new entry, and any re-fetch error is copied
            // into this result.
            result = this.serviceManager.addDeliveryAddress(request);

            if (CollectionUtils.isEmpty(result.getErrors())) {
                // refresh all saved addresses
                DataResult<List<DeliveryAddress>> saveAddressResult = getDeliveryAddresses(true);

                if (!CollectionUtils.isEmpty(saveAddressResult.getErrors())) {
                    result.setErrors(saveAddressResult.getErrors());
                }
            }
        }

        return result;
    }

    /**
     * Gets a list of a customer's saved delivery addresses.
     *
     * @param refresh - determines whether to fetch data from backend or persistence only
     *
     * @return a list of delivery address objects.
     */
    public DataResult<List<DeliveryAddress>> getDeliveryAddresses(boolean refresh) {
        // Without refresh the result starts empty and is filled purely from persistence.
        DataResult<List<DeliveryAddress>> result;

        if (refresh) {
            result = this.serviceManager.getDeliveryAddresses();

            // if delivery addresses were successfully retrieved from backend
            if (!CollectionUtils.isEmpty(result.getData())) {
                // save them to persistence
                this.persistenceManager.saveDeliveryAddresses(result.getData());
            }
        } else {
            result = new DataResult<>();
        }

        // On a fetch error the data stays as the service returned it; otherwise data is always the
        // persisted list.
        if (result.getErrors() == null) {
            List<DeliveryAddress> deliveryAddresses = this.persistenceManager.getDeliveryAddresses();

            // Moves the temporary address to the front; for example [A, B, T] becomes [T, A, B],
            // and a list without one keeps its order.
            DeliveryAddress tempAddress = CollectionUtils.filterFirst(deliveryAddresses, AddressUtil::isTemporaryDeliveryAddress);

            if (tempAddress != null) {
                deliveryAddresses.remove(tempAddress);
                deliveryAddresses.add(0, tempAddress);
            }

            result.setData(deliveryAddresses);
        }

        return result;
    }

    /**
     * Counts a customer's saved delivery addresses, excluding the temporary one.
     *
     * @return the number of saved delivery addresses.
     */
    public DataResult<Integer> getSavedDeliveryAddressCount() {
        DataResult<Integer> result = new DataResult<>();
        // Always refreshes from the network first; a fetch error is returned with no count.
        DataResult<List<DeliveryAddress>> saveAddressResult = getDeliveryAddresses(true);

        if (!CollectionUtils.isEmpty(saveAddressResult.getErrors())) {
            result.setErrors(saveAddressResult.getErrors());
            return result;
        }

        if (CollectionUtils.isEmpty(saveAddressResult.getData())) {
            result.setData(0);
        } else {
            int count = 0;

            // Counts every address except the temporary one; for example [T, A, B] gives 2, and an
            // empty or null list gives 0.
            for (DeliveryAddress address : saveAddressResult.getData()) {
                if (!AddressUtil.isTemporaryDeliveryAddress(address)) {
                    count++;
                }
            }

            result.setData(count);
        }

        return result;
    }

    /**
     * Updates a user's delivery address.
     *
     * @return DataResult with errors populated if any exist.
     */
    public DataResult<Void> updateDeliveryAddress(DeliveryAddress deliveryAddress) {
        DataResult<Void> result;

        // Unlike addDeliveryAddress, there is no guest check here: only the temporary test decides
        // whether the address stays local.
        if (AddressUtil.isTemporaryDeliveryAddress(deliveryAddress)) {
            // Save the temporary address
            result = new DataResult<>();
            this.persistenceManager.saveDeliveryAddress(deliveryAddress);

        } else {
            // Update address using service manager
            AddDeliveryAddressRequest request = getAddDeliveryAddressRequest(deliveryAddress);
            // Backend update, followed on success by a full address refresh whose errors are
            // copied into this result.
            result = this.serviceManager.updateDeliveryAddress(request);

            if (CollectionUtils.isEmpty(result.getErrors())) {
                // refresh all saved addresses
                DataResult<List<DeliveryAddress>> saveAddresses = getDeliveryAddresses(true);

                if (!CollectionUtils.isEmpty(saveAddresses.getErrors())) {
                    result.setErrors(saveAddresses.getErrors());
                }
            }
        }

        return result;
    }

    public String getSelectedDeliveryAddressId() {
        return this.persistenceManager.getSelectedDeliveryId();
    }

    public DataResult<DeliveryAddress> getSelectedDeliveryAddress() {
        // Both lookups read only from persistence; data is null when the id is unset or not
        // stored.
        return getDeliveryAddress(this.persistenceManager.getSelectedDeliveryId());
    }

    public DataResult<DeliveryAddress> getDeliveryAddress(String addressId) {
        DataResult<DeliveryAddress> result = new DataResult<>();
        result.setData(this.persistenceManager.getDeliveryAddress(addressId));
        return result;
    }

    public DataResult<DeliveryAddress> getLastDeliveryAddress() {
        DataResult<DeliveryAddress> result = new DataResult<>();
        result.setData(this.persistenceManager.getLastDeliveryAddress());
        return result;
    }
    // endregion Delivery address methods

    // region Restaurant methods
    public DataResult<Restaurant> addEditFavoriteRestaurant(int restaurantId, String restaurantName) {

        DataResult<Restaurant> result = new DataResult<>();

        List<FavoriteRestaurant> favoriteRestaurants;

        boolean isNewFavorite;

        // Uses the cached profile; when none is cached, the add still proceeds with a fresh list.
        ProfileInfo profileInfo = getProfileInfo(false).getData();

        // With no profile or no favorites, this becomes the first favorite and is also made the
        // preferred restaurant below.
        if (profileInfo == null || CollectionUtils.isEmpty(profileInfo.realmGet$favoriteRestaurants())) {
            isNewFavorite = true;
            favoriteRestaurants = new ArrayList<>();
        } else {
            isNewFavorite = false;
            // Uses the profile's own favorites list, so the add or rename below modifies that list
            // directly.
            favoriteRestaurants = profileInfo.realmGet$favoriteRestaurants();
        }

        // Matches by restaurant number: an unknown id is appended, a known one only has its name
        // changed.
        FavoriteRestaurant favoriteRestaurant = CollectionUtils.find(favoriteRestaurants, eachFavoriteRestaurant -> eachFavoriteRestaurant.restaurantNumber == restaurantId);

        if (favoriteRestaurant == null) {
            favoriteRestaurants.add(new FavoriteRestaurant(restaurantId, restaurantName));
        } else { // name update scenario
            favoriteRestaurant.name = restaurantName;
        }

        UpdateProfile profileUpdate = new UpdateProfile();
        profileUpdate.favoriteRestaurants = favoriteRestaurants;

        if (isNewFavorite) { // This if condition is to add default favorite restaurant when it is the first time
            profileUpdate.preferredFavoriteRestaurantNumber = restaurantId;
        }

        // The whole favorites list is sent, so the backend receives the full replacement list, not
        // a single change.
        DataResult<CustomerUpdateResponse>  dataResult = this.serviceManager.updateProfile(profileUpdate);

        if (dataResult.getErrors() == null) {
            // On success the profile is reloaded, then the restaurant is taken from cache or,
            // failing that, fetched from the network.
            getProfileInfo(true);

            Restaurant restaurant = this.persistenceManager.getRestaurant(restaurantId);

            if (restaurant == null) {
                DataResult<Restaurant> restaurantResult = this.serviceManager.getRestaurant(restaurantId);

                if (restaurantResult != null && restaurantResult.getErrors() == null && restaurantResult.getData() != null) {
                    restaurant = restaurantResult.getData();
                }
                else {
                    Timber.w("Restaurant (" + restaurantId + ") was not able to be retrieved from network.");
                }
            }

            // If neither source returns the restaurant, the result has no data and no errors even
            // though the favorite was saved.
            if (restaurant != null) {
                restaurant.isFavorite = true;
                restaurant.favoriteName = restaurantName;

                this.persistenceManager.saveRestaurant(restaurant);

                result.setData(restaurant);
            }
        } else {
            result.setErrors(dataResult.getErrors());
        }

        return result;
    }

    public DataResult<Restaurant> removeFavoriteRestaurant(int restaurantId) {

        DataResult<Restaurant> result = new DataResult<>();
        // Uses the cached profile and removes every favorite entry matching the id, including
        // duplicates.
        ProfileInfo profileInfo = getProfileInfo(false).getData();

        if (profileInfo.realmGet$favoriteRestaurants() != null) {
            Iterator<FavoriteRestaurant> iterator = profileInfo.realmGet$favoriteRestaurants().iterator();

            while (iterator.hasNext()) {
                FavoriteRestaurant favoriteRestaurant = iterator.next();

                if (favoriteRestaurant.restaurantNumber == restaurantId) {
                    iterator.remove();
                }
            }
        }

        UpdateProfile profileUpdate = new UpdateProfile();
        profileUpdate.favoriteRestaurants = profileInfo.realmGet$favoriteRestaurants();

        // Preferred choice after removal: none left gives 0; exactly one left makes it preferred,
        // e.g. [5, 7] minus 5 gives 7; with several left it is reset to 0 only when the removed
        // one was preferred, e.g. [5, 7, 9] minus preferred 5 gives 0.
        if (CollectionUtils.isEmpty(profileInfo.realmGet$favoriteRestaurants())) {
            profileUpdate.preferredFavoriteRestaurantNumber = 0;
        } else { // This if condition is to update default favorite restaurant when one is deleted
            if (profileInfo.realmGet$favoriteRestaurants().size() == 1) {
                profileUpdate.preferredFavoriteRestaurantNumber = profileInfo.realmGet$favoriteRestaurants().get(0).restaurantNumber;
            } else {
                if (profileInfo.realmGet$preferredFavoriteRestaurantNumber() == restaurantId) { // if current preferred restaurant is being deleted then the default is cleared
                    profileUpdate.preferredFavoriteRestaurantNumber = 0;
                }
            }
        }
        DataResult<CustomerUpdateResponse>  dataResult = this.serviceManager.updateProfile(profileUpdate);

        if (dataResult.getErrors() == null) {
            getProfileInfo(true);

            // Only the cached restaurant record is unflagged; nothing is fetched when it is not
            // cached, and the result then has neither data nor errors.
            Restaurant restaurant = this.persistenceManager.getRestaurant(restaurantId);

            if (restaurant != null) {
                restaurant.isFavorite = false;
                restaurant.favoriteName = null;

                this.persistenceManager.saveRestaurant(restaurant);

                result.setData(restaurant);
            } else {
                Timber.w("Restaurant (" + restaurantId + ") was not found in cache to update.");
            }
        } else {
            result.setErrors(dataResult.getErrors());
        }

        return result;
    }

    public DataResult<List<Restaurant>> getRecentAndFavoriteRestaurants() {
        DataResult<List<Restaurant>> result = new DataResult<>();
        List<Restaurant> combinedList = new ArrayList<>();

        // The most recent restaurant, if any, goes first, followed by the favorites in profile
        // order.
        Restaurant mostRecentRestaurant = getMostRecentRestaurant();

        if (mostRecentRestaurant != null) {
            combinedList.add(mostRecentRestaurant);
        }

        List<Restaurant> favoriteRestaurants = getFavoriteRestaurants();

        if (!CollectionUtils.isEmpty(favoriteRestaurants)) {
            combinedList.addAll(favoriteRestaurants);
        }

        result.setData(combinedList);

        return result;
    }

    // endregion

    // region Subscription Methods
    /**
     * Get a true/false value to determine if the user is subscribed to email marketing
     *
     * @return boolean stating if the user is subscribed to email marketing
     */
    public boolean isSubscribedToEmail() {
        return isSubscribedToEmail(null);
    }

    /**
     * Get a true/false value to determine if the user is subscribed to email marketing
     *
     * @param profile of which to determine the subscription status (Note: will use db profile if param is null)
     *
     * @return boolean stating if the user is subscribed to email marketing
     */
    public boolean isSubscribedToEmail(ProfileInfo profile) {
        // Email counts as subscribed when the last matching marketing subscription is subscribed
        // or pending.
        return SubscriptionUtil.isSubscribedOrPending(getSubscription(CommunicationChannel.EMAIL, profile));
    }

    /**
     * Get a true/false value to determine if the user is subscribed to SMS marketing
     *
     * @return boolean stating if the user is subscribed to SMS marketing
     */
    public boolean isSubscribedToSms() {
        return isSubscribedToSms(null);
    }

    /**
     * Get a true/false value to determine if the user is subscribed to SMS marketing
     *
     * @param profile of which to determine the subscription status (Note: will use db profile if param is null)
     *
     * @return boolean stating if the user is subscribed to SMS marketing
     */
    public boolean isSubscribedToSms(ProfileInfo profile) {
        Subscription subscription = getSubscription(CommunicationChannel.SMS, profile);
        // SMS counts only an exact, case-insensitive SUBSCRIBED status; pending is reported
        // separately by isSmsSubscriptionPending.
        return subscription != null ? SubscriptionStatus.SUBSCRIBED.getValue().equalsIgnoreCase(subscription.realmGet$status()) : false;
    }

    /**
     * Get a true/false value to determine if the user's SMS marketing subscription is pending
     *
     * @return boolean stating if the user's SMS subscription is pending
     */
    public boolean isSmsSubscriptionPending() {
        Subscription subscription = getSubscription(CommunicationChannel.SMS);
        // Both SMS status checks read the cached profile and return false when no SMS marketing
        // subscription exists.
        return subscription != null ? SubscriptionStatus.SUBSCRIBEPENDING.getValue().equalsIgnoreCase(subscription.realmGet$status()) : false;
    }

    /**
     * Get a true/false value to determine if the user's SMS marketing subscription is undeliverable
     *
     * @return boolean stating if the user's SMS status is undeliverable
     */
    public boolean isSmsUndeliverable() {
        Subscription subscription = getSubscription(CommunicationChannel.SMS);
        return subscription != null ? SubscriptionStatus.UNDELIVERABLE.getValue().equalsIgnoreCase(subscription.realmGet$status()) : false;
    }

    /**
     * Get the Subscription of the user if available
     *
     * @param channel - the communication channel to find the specified subscription
     *
     * @return Subscription
     */
    public Subscription getSubscription(CommunicationChannel channel) {
        return getSubscription(channel, null);
    }

    /**
     * Get a true/false value to determine if the user is enrolled in the loyalty program
     *
     * @return boolean stating if the user is enrolled in the loyalty program
     */
    public boolean isEnrolledInLoyalty() {
        // Reads the flag stored by getProfileInfo during the last successful profile fetch, not
        // the live profile.
        return persistenceManager.isEnrolledInLoyalty();
    }

    /**
     * Registers the device's unique identifier with the backend
     *
     * @return DataResult of the register device operation
     */
    public DataResult<Void> registerDeviceId(String deviceId) {
        DataResult<Void> dataResult;

        // Guests and logged-out users get an empty result, and the registered flag is left
        // untouched.
        if (isLoggedIn()) {
            dataResult = serviceManager.registerDeviceID(deviceId);

            // The flag is set only on an error-free response, so a failed registration can be
            // retried later.
            if (dataResult.getErrors() == null) {
                persistenceManager.setHasRegisteredDeviceId(true);
            }
        } else {
            dataResult = new DataResult<>();
        }

        return dataResult;
    }

    /**
     * Determines if the device identifier has been successfully registered
     *
     * @return boolean stating if the device id was already registered successfully
     */
    public boolean hasRegisteredDeviceId() {
        return persistenceManager.hasRegisteredDeviceId();
    }

    private boolean isEnrolledInLoyalty(ProfileInfo profileInfo) {
        if (profileInfo != null) {
            List<Subscription> subscriptions = profileInfo.realmGet$subscriptions();

            if (subscriptions != null) {
                // Looks for an email subscription in the loyalty context; the first one that is
                // subscribed or pending returns true, and anything else gives false.
                for (Subscription subscription : subscriptions) {
                    // check for Email and Loyalty context
                    if (CommunicationChannel.EMAIL.toString().equalsIgnoreCase(subscription.realmGet$channel()) && SubscriptionContext.LOYALTY.getValue().equalsIgnoreCase(subscription.realmGet$context())) {
                        // check for subscribed status
                        if (SubscriptionUtil.isSubscribedOrPending(subscription)) {
                            return true; // they are enrolled in email loyalty
                        }
                    }
                }
            }
        }

        return false;
    }

    private Subscription getSubscription(CommunicationChannel channel, ProfileInfo profile) {
        Subscription subscription = null;

        // A null profile falls back to getProfileInfo(false), which may trigger a network fetch
        // for a logged-in user with no cache.
        if (profile == null) {
            profile = getProfileInfo(false).getData();
        }

        if (profile != null && profile.realmGet$subscriptions() != null) {
            // use the last marketing subscription found for this channel
            for (Subscription eachSubscription : profile.realmGet$subscriptions()) {

                // Only marketing-context entries for the channel match; the loop keeps going, so
                // the last match in the list wins.
                if (channel.toString().equalsIgnoreCase(eachSubscription.realmGet$channel()) && SubscriptionContext.MARKETING.getValue().equalsIgnoreCase(eachSubscription.realmGet$context())) {
                    subscription = eachSubscription;
                }
            }
        }

        return subscription;
    }
    // endregion

    // region Private methods
    private String getGuestAuthToken(){
        String guestAuthToken = null;

        // Returns null for non-guests, which makes both migration methods below do nothing.
        if (isGuestUser()) {
            guestAuthToken = this.persistenceManager.getAuthToken();
        }

        return guestAuthToken;
    }

    private void migrateUnorderedOrderToCurrentUser(){
        // Reads the current order without forcing a refresh and marks the persisted copy complete;
        // nothing is sent to the backend.
        DataResult<Order> guestOrder = this.orderManager.getCurrentOrder(false);
        
        if(guestOrder != null && guestOrder.getErrors() == null && guestOrder.getData() != null){
            Order order = this.persistenceManager.getOrder(guestOrder.getData().getOrderId());
            
            if(order != null){
                order.setOrderComplete(true);
                this.persistenceManager.saveOrder(order);
            }
        }
    }

    private void migrateUnorderedOrderToCurrentUser(String guestAuthToken) {
        // Runs only when a guest token was captured before the session switched to the new
        // account.
        if (guestAuthToken != null) {
            DataResult<Order> guestOrder = this.orderManager.getCurrentOrder(false);

            if (guestOrder != null && CollectionUtils.isEmpty(guestOrder.getErrors())) {
                Order order = guestOrder.getData();

                if (order != null) {
                    // Hands off to migrateOrder, which needs both the guest token and the new user
                    // token.
                    migrateOrder(guestAuthToken, order.getOrderId());
                }
            }
        }
    }

    private void migrateRecentOrderToCurrentUser(String guestAuthToken) {
        if (guestAuthToken != null) {
            // Migrates the active order only when it also holds an inner order; the id passed is
            // the active order's own id.
            DataResult<ActiveOrder> guestActiveOrder = this.orderManager.getCurrentActiveOrder();

            if (guestActiveOrder != null && CollectionUtils.isEmpty(guestActiveOrder.getErrors())) {
                ActiveOrder activeOrder = guestActiveOrder.getData();

                if (activeOrder != null) {
                    Order order = activeOrder.getOrder();

                    if (order != null) {
                        migrateOrder(guestAuthToken, activeOrder.getOrderId());
                    }
                }
            }
        }
    }

    private void migrateOrder(String guestAuthToken, String orderId) {
        // keep the user auth token for later within memory
        String userAuthToken = this.persistenceManager.getAuthToken();

        // save the guest auth token for the migration call
        this.persistenceManager.saveAuthToken(guestAuthToken);

        // migrate order to actual user
        this.orderManager.updateOrderUser(orderId, new UpdateOrderUserRequest(userAuthToken.replace(JWT_PREFIX, "").trim()));

        // put back the actual user auth token
        this.persistenceManager.saveAuthToken(userAuthToken);
    }

    private List<Restaurant> getFavoriteRestaurants() {
        List<Restaurant> restaurants = new ArrayList<>();

        // Guests always get an empty list, as does a user with no cached profile.
        if (isGuestUser()) {
            return restaurants;
        }

        ProfileInfo profileInfo = getProfileInfo(false).getData();

        if (profileInfo == null) {
            return restaurants;
        }

        List<FavoriteRestaurant> trimmedList = new ArrayList<>();

        // Removes duplicate favorite entries using the list's contains check before any lookups.
        for (FavoriteRestaurant restaurant : profileInfo.realmGet$favoriteRestaurants()) {
            if (!trimmedList.contains(restaurant)) {
                trimmedList.add(restaurant);
            }
        }

        List<Restaurant> allStores = this.persistenceManager.getAllRestaurants();

        if (!CollectionUtils.isEmpty(trimmedList)) {
            for (FavoriteRestaurant favoriteRestaurant : trimmedList) {
                int restaurantNumber = favoriteRestaurant.restaurantNumber;
                // A cached restaurant is used as is; only restaurants missing from the cache are
                // fetched, flagged as favorites, named and saved.
                Restaurant foundRestaurant = CollectionUtils.filterFirst(allStores, eachStore -> eachStore.restaurantNumber == restaurantNumber);

                if (foundRestaurant != null) {
                    restaurants.add(foundRestaurant);
                    continue;
                }

                DataResult<Restaurant> dataResult = this.serviceManager.getRestaurant(restaurantNumber);

                // Favorites that can be found neither in cache nor on the network are left out, so
                // the list can be shorter than the profile's favorites.
                if (dataResult != null && dataResult.getErrors() == null && dataResult.getData() != null) {
                    Restaurant restaurant = dataResult.getData();

                    restaurant.isFavorite = true;
                    restaurant.favoriteName = favoriteRestaurant.name;

                    this.persistenceManager.saveRestaurant(restaurant);

                    restaurants.add(restaurant);
                }
            }
        }

        return restaurants;
    }

    private Restaurant getMostRecentRestaurant() {
        DataResult<LastOrderedRestaurantResponse> dataResult = new DataResult<>();

        // Wraps the id returned by the order manager in a fresh response object, so the error
        // check below always passes and only the id is tested.
        dataResult.setData(new LastOrderedRestaurantResponse(this.orderManager.getAndSaveMostRecentRestaurant(this.persistenceManager.getAuthenticMostRecentRestaurantId())));

        if (dataResult.getErrors() == null && dataResult.getData() != null) {
            LastOrderedRestaurantResponse lastOrderedRestaurantResponse = dataResult.getData();

            // An id of zero or less means no recent restaurant, and null is returned.
            if (lastOrderedRestaurantResponse.getRestaurantId() > 0) {
                Restaurant restaurant = this.persistenceManager.getRestaurant(lastOrderedRestaurantResponse.getRestaurantId());

                if (restaurant == null) {
                    DataResult<Restaurant> restaurantResult = this.serviceManager.getRestaurant(lastOrderedRestaurantResponse.getRestaurantId());

                    if (restaurantResult != null && restaurantResult.getData() != null) {
                        restaurant = restaurantResult.getData();

                        if(restaurant != null) {
                            ProfileInfo profileInfo = getProfileInfo(false).getData();
                            List<FavoriteRestaurant> favoriteRestaurantList = null;
                            FavoriteRestaurant favoriteRestaurant;
                            final int restaurantNumber = restaurant.restaurantNumber;

                            if(profileInfo != null){
                                favoriteRestaurantList = profileInfo.realmGet$favoriteRestaurants();
                            }

                            // A restaurant fetched from the network is flagged as a favorite when
                            // its number is in the cached profile's favorites, then saved; a null
                            // favorites list just leaves it unflagged.
                            favoriteRestaurant = CollectionUtils.filterFirst(favoriteRestaurantList, eachFaveStore -> restaurantNumber == eachFaveStore.restaurantNumber);

                            if(favoriteRestaurant != null){
                                restaurant.isFavorite = true;
                            }

                            this.persistenceManager.saveRestaurant(restaurant);
                        }
                    }
                }

                if (restaurant != null) {
                    // isRecent is set after any save, on the object returned to the caller.
                    restaurant.isRecent = true;
                    return restaurant;
                }
            }
        }

        return null;
    }

    private AddDeliveryAddressRequest getAddDeliveryAddressRequest(DeliveryAddress address) {
        AddDeliveryAddressRequest request = new AddDeliveryAddressRequest();
        // Temporary addresses are sent without an id; others carry theirs so the backend can find
        // them.
        if (!AddressUtil.isTemporaryDeliveryAddress(address)) {
            request.addressId = address.addressId;
        }
        // Field-by-field copy, so any new DeliveryAddress field must also be added here to reach
        // the backend.
        request.address1 = address.address1;
        request.address2 = address.address2;
        request.city = address.city;
        request.state = address.state;
        request.zipCode = address.zipCode;
        request.companyName = address.companyName;
        request.customerName = address.customerName;
        request.phoneNumber = address.phoneNumber;
        request.name = address.name;
        request.deliveryNotes = address.deliveryNotes;
        return request;
    }
    // endregion
}
