package com.bellavia.ordering.manager;

import android.content.Context;
import android.location.Location;
import android.util.SparseArray;

import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.restaurant.Address;
import com.bellavia.ordering.model.restaurant.EpopsMessage;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.restaurant.RestaurantSearchCriteria;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.retrocredit.RetroCreditRestaurantSearch;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.model.user.FavoriteRestaurant;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.network.model.auth.SignUpResponse;
import com.bellavia.ordering.network.model.restaurant.delivery.DeliveryEstimate;
import com.bellavia.ordering.network.model.restaurant.delivery.DropOffAddress;
import com.bellavia.ordering.network.model.restaurant.delivery.EstimatesRequest;
import com.bellavia.ordering.util.AddressUtil;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class RestaurantManager extends Manager {

    // Dependencies
    private ServiceManager serviceManager;
    private PersistenceManager persistenceManager;
    private OrderManager orderManager;
    private AccountManager accountManager;
    private SessionManager sessionManager;

    public RestaurantManager(Context context, ServiceManager serviceManager, PersistenceManager persistenceManager,
                             OrderManager orderManager, AccountManager accountManager, SessionManager sessionManager) {
        super(context);
        this.serviceManager = serviceManager;
        this.persistenceManager = persistenceManager;
        this.orderManager = orderManager;
        this.accountManager = accountManager;
        this.sessionManager = sessionManager;
    }

    /**
     * Retrieves the current selected restaurant
     *
     * @return the current selected restaurant
     */
    public Restaurant getCurrentRestaurant() {
        int restaurantId = getCurrentRestaurantId();
        return persistenceManager.getRestaurant(restaurantId);
    }

    /**
     * Retrieves the current selected restaurant id
     *
     * @return the current selected restaurant id
     */
    public int getCurrentRestaurantId() {
        return persistenceManager.getSelectedRestaurantId();
    }

    /**
     * Determines if a restaurant is currently selected
     *
     * @return true if restaurant selected
     */
    public boolean hasSelectedRestaurant() {
        // A selected restaurant id above -1 counts as a selection.
        return getCurrentRestaurantId() > -1;
    }

    /**
     * Determines if the user has ever seen the epops popup.
     *
     * @return true if they have
     */
    public boolean hasDisplayedEpopsMessages() {
        return persistenceManager.hasDisplayedEpopsMessages();
    }

    /**
     * Sets the flag indicating that the user has already seen the popup or not
     *
     * @param hasDisplayed true if they have seen it.
     */
    public void setHasDisplayedEpopsMessages(boolean hasDisplayed) {
        persistenceManager.setHasDisplayedEpopsMessage(hasDisplayed);
    }

    /**
     * Get the list of restaurant ePops messages for the given restaurant.
     *
     * @param restaurantNumber The number of the restaurant to return the messages for.
     * @return A list of operational messages.
     */
    public DataResult<List<EpopsMessage>> getEpopsMessages(int restaurantNumber) {
        DataResult<List<EpopsMessage>> result = serviceManager.getEpopsMessages(restaurantNumber);

        return result;
    }

    /**
     * Retrieves the restaurant for the given order
     *
     * @return the restaurant for the given order.
     */
    public DataResult<Restaurant> getOrderRestaurant(String orderId) {
        DataResult<Restaurant> result = new DataResult<>();
        Order order = persistenceManager.getOrder(orderId);

        // When the order is not in the cache, the result is returned empty and no service call is
        // made.
        if(order != null) {
            Restaurant restaurant = persistenceManager.getRestaurant(order.getRestaurantId());
            if (restaurant != null) {
                result.setData(restaurant);
            } else {
                // Make service call to get restaurant
                result = serviceManager.getRestaurant(order.getRestaurantId());
                if(result != null && result.getData() != null) {
                    // A restaurant fetched from the service is cached with favorite marking, so
                    // the next lookup is served locally.
                    this.saveRestaurant(result.getData(), true);
                }
            }
        }

        return result;
    }

    /**
     * Retrieves search results based on the set of criteria passed as parameter
     *
     * @return the restaurants in the United States found by the criteria.
     */
    public DataResult<List<Restaurant>> getRestaurantSearchResults(RestaurantSearchCriteria criteria) {
        DataResult<List<Restaurant>> result = serviceManager.getRestaurantSearchResults(criteria);

        // Filtering runs only on an error-free result with data. Any other result is returned as
        // the service produced it.
        if(result.getErrors() == null && result.getData() != null) {
            List<Restaurant> list  = result.getData();

            Iterator<Restaurant> iterator = list.iterator();
            while(iterator.hasNext()) {
                Restaurant restaurant = iterator.next();
                // The country check uses only the first address. A restaurant with a null first
                // address is kept.
                Address address = restaurant.addresses.get(0);
                if (address != null && !address.countryCode.equals("US")) {
                    //Remove restaurant that does NOT have United States as the country.
                    iterator.remove();
                }
            }

            // Restaurants in the filtered list are flagged as favorites in place, and the list is
            // not persisted here.
            this.markFavoriteRestaurants(list);

            result.setData(list);
        }

        return result;
    }

    /*
     * API CALLS
     *
     * Below are methods that make service calls to try to retrieve new information. They will,
     * in most cases, use the service data, save the data to persistent storage, then update
     * the DataResult to be returned with the new data.
     */

    /**
     * Saves the location selection for the current order
     * @param restaurant the restaurant to save
     * @param updatePreferredFavorite If true, the system will check if the restaurant matches a favorite and set the
     *                                preferred favorite to that restaurant number. This should typically only be true when
     *                                it is a user selection
     * @return a <code>DataResult<Void></code> with the result.
     */
    public DataResult<Void> saveSelectedRestaurant(Restaurant restaurant, boolean updatePreferredFavorite) {
        DataResult<Void> result = new DataResult<>();

        if(restaurant.isOnlineOrderingEnabled()) {
            // Set the restaurant to the same as the existing orders
            DataResult<Void> updateResult = updateCurrentOrderRestaurant(restaurant.restaurantNumber);

            // Only save selected restaurant if there is no error
            if (updateResult.getErrors() == null) {
                // Deselect existing selection
                List<Restaurant> restaurants = persistenceManager.getAllRestaurants();
                // Deselection must come before trimming, because trimRestaurantCache keeps
                // anything still flagged as selected. If the order were swapped, the previous
                // selection would survive the trim.
                deselectRestaurants(restaurants);

                // Trim cache after deselecting existing selection
                this.trimRestaurantCache(restaurants);

                restaurant.isSelected = true;
                // Saving with markFavorite true sets the favorite flag and name on the new
                // selection before it is persisted.
                saveRestaurant(restaurant, true);

                // Clear old saved ids
                persistenceManager.clearSelectedRestaurantId();
                persistenceManager.clearSelectedDeliveryId();

                if(persistenceManager.isDelivery()) {
                    // Deselecting existing delivery
                    orderManager.deleteOrderDelivery();
                }

                // Save new saved ids
                persistenceManager.saveSelectedRestaurantId(restaurant.restaurantNumber);
                // A newly selected restaurant always means pickup. saveSelectedDelivery sets this
                // back to true afterwards when it selects a restaurant for delivery.
                persistenceManager.saveOrderIsDelivery(false);

                // Make this restaurant the preferred favorite if it is one of the user's favorites
                if (updatePreferredFavorite) {
                    DataResult<ProfileInfo> profileResponse = accountManager.getProfileInfo(false);
                    ProfileInfo profileInfo = profileResponse.getData();
                    if (profileInfo != null && profileInfo.realmGet$favoriteRestaurants() != null
                            && !profileInfo.realmGet$favoriteRestaurants().isEmpty()) {

                        // Each favorite whose number matches the selected restaurant triggers a
                        // profile update followed by a forced profile reload, so the cached
                        // profile shows the new preferred favorite.
                        for (FavoriteRestaurant fr : profileInfo.realmGet$favoriteRestaurants()) {
                            // Changing the preferred favorite to the selected restaurant number.
                            if (fr.restaurantNumber == restaurant.restaurantNumber) {
                                profileInfo.realmSet$preferredFavoriteRestaurantNumber(restaurant.restaurantNumber);

                                accountManager.updateProfileInfo(profileInfo, true);
                                // Need to get updated profileInfo to reflect updates
                                accountManager.getProfileInfo(true);
                            }
                        }
                    }
                }
                // The shown flag is reset so that ePops messages can be shown again for the newly
                // selected restaurant.
                setHasDisplayedEpopsMessages(false); // Clear out the popups for the user so that they can see the epops for the new restaurant
                this.sessionManager.setRefreshOrderHistory(true); //Refresh the order history to indicate the selected restaurant changed.
            } else {
                result.setErrors(updateResult.getErrors());
            }
        } else {
            // A restaurant without online ordering is never selected. The existing selection is
            // also cleared, so the caller gets a PRECONDITION_FAILED error and no restaurant is
            // left selected.
            List<Error> errors = ErrorUtil.getErrorList(
                    new Error(ErrorCode.PRECONDITION_FAILED,
                            "Restaurant isOnlineOrderingEnabled is false, clearing the selected restaurant")
            );
            result.setErrors(errors);
            clearRestaurantSelection();
        }
        return result;
    }

    /**
     * Selects Restaurant the user has scrolled into view at checkout
     * @param restaurantNumber the restaurant number to select
     * @return a <code>DataResult<Restaurant></code> with the result.
     */
    public DataResult<Restaurant> selectRestaurantAtCheckout(int restaurantNumber) {
        DataResult<Restaurant> result = new DataResult<>();

        // Only a cached restaurant can be selected here. An unknown number changes nothing and
        // returns null data.
        Restaurant restaurant = persistenceManager.getRestaurant(restaurantNumber);

        if (restaurant != null) {
            // Deselect existing selection
            List<Restaurant> restaurants = persistenceManager.getAllRestaurants();
            // Same deselect-then-trim order as saveSelectedRestaurant. The current order is not
            // updated, and any delivery on it is not removed.
            deselectRestaurants(restaurants);

            // Trim cache after deselecting existing selection
            this.trimRestaurantCache(restaurants);

            restaurant.isSelected = true;
            saveRestaurant(restaurant, true);

            // Clear old saved ids
            persistenceManager.clearSelectedRestaurantId();
            persistenceManager.clearSelectedDeliveryId();

            // Save new saved ids
            persistenceManager.saveSelectedRestaurantId(restaurant.restaurantNumber);
            persistenceManager.saveOrderIsDelivery(false);

        }

        result.setData(restaurant);

        return result;
    }

    /**
     * Will either receive the restaurant currently stored in the cache, or retrieve it based on flag
     *
     * @param location The location used to find the closest restaurant
     * @param refresh should a refresh be performed
     * @return the selected restaurant based on the user's preferences and GeoLocation.
     */
    public DataResult<Restaurant> getSelectedRestaurant(Location location, boolean refresh) {
        if(refresh) {
            // A refresh may change or clear the selection before the stored selection is read
            // back.
            updateRestaurantSelection(location);
        }

        DataResult<Restaurant> result = new DataResult<>();
        result.setData(persistenceManager.getSelectedRestaurant());

        return result;
    }


    /**
     * Retrieves the cached estimate of when an order may be delivered.
     *
     * @return the cached delivery estimate
     */
    public DataResult<DeliveryEstimate> getDeliveryEstimate() {
        DataResult<DeliveryEstimate> result = new DataResult<>();
        result.setData(persistenceManager.getDeliveryEstimate());
        return result;
    }

    /**
     * Retrieves a estimate of when an order may be delivered according to a given address.
     * This will actually call out to the backend forcing it to get an updated estimate
     *
     * @return delivery estimate based on the address passed
     */
    public DataResult<DeliveryEstimate> getDeliveryEstimates(String address1, String address2, String city, String state, String zipCode) {
        DataResult<DeliveryEstimate> result = new DataResult<>();

        //This will create the user if they haven't already been created.
        if(!accountManager.isLoggedIn() && !accountManager.isGuestUserCreated()) {
            DataResult<SignUpResponse> guestUserResult = accountManager.createGuestUser();
            if(!CollectionUtils.isEmpty(guestUserResult.getErrors())) {
                result.setErrors(guestUserResult.getErrors());
                return result;
            }
        }

        // With no current order, the request carries a value of 0 and a meal count of 0.
        double orderValue = 0;
        int orderCount = 0;
        Order order = null;

        DataResult<Order> orderResult = orderManager.getCurrentOrder(false);
        if(orderResult != null && orderResult.getData() != null) {
            order = orderResult.getData();
        }

        if(order != null) {
            orderValue = order.getOrderMealsExtendedPrice();
            // CollectionUtils.length is used for the meal count, which keeps a missing meal list
            // from being dereferenced here.
            orderCount = CollectionUtils.length(order.getMeals());
        }

        DropOffAddress dropOffAddress = new DropOffAddress(address1, address2, city, state, zipCode);
        EstimatesRequest request = new EstimatesRequest(dropOffAddress, orderValue, orderCount);

        result = serviceManager.retrieveDeliveryEstimate(request);

        //Always remove the old delivery estimate, then save the new estimate if there are no errors.
        persistenceManager.removeDeliveryEstimate();

        if(result.getErrors() == null) {
            persistenceManager.saveDeliveryEstimate(result.getData());
        }

        return result;
    }

    /**
     * Attempts to save the selected delivery address to cache
     *
     * @return results from saving to the cache
     */
    public DataResult<Void> saveSelectedDelivery(String addressId) {
        DataResult<Void> result = new DataResult<>();
        if (addressId != null) {
            DeliveryAddress deliveryAddress = this.persistenceManager.getDeliveryAddress(addressId);
            if(deliveryAddress != null) {
                DataResult<Restaurant> restaurantResult = getEstimateRestaurant(deliveryAddress);
                if (restaurantResult.getErrors() != null) {
                    result.setErrors(restaurantResult.getErrors());
                } else {
                    Restaurant deliveryRestaurant = restaurantResult.getData();

                    // When the current order already belongs to this restaurant and is delivering
                    // to the same address, only the local delivery id and mode are saved, and no
                    // restaurant change or order update call is made.
                    if (hasSameDeliveryAddress(deliveryAddress, deliveryRestaurant)) {
                        persistenceManager.saveSelectedDeliveryId(deliveryAddress.addressId);
                        persistenceManager.saveOrderIsDelivery(true);
                    } else {
                        // false keeps a restaurant chosen for delivery from becoming the preferred
                        // favorite. This call also switches the mode to pickup, and the success
                        // branch below switches it back to delivery.
                        DataResult<Void> selectResult = saveSelectedRestaurant(deliveryRestaurant, false);
                        if (!CollectionUtils.isEmpty(selectResult.getErrors())) {
                            result.setErrors(selectResult.getErrors());
                        } else {
                            DataResult<Void> orderResult = orderManager.updateCurrentOrderDeliveryAddress(deliveryAddress);
                            if (orderResult.getErrors() != null) {
                                result.setErrors(orderResult.getErrors());

                                //If we hit an error clear out the selected restaurant.
                                clearRestaurantSelection();

                                //Checking if have an error on delivery, if so clear the delivery.
                                Error deliveryAlreadyAddedError = CollectionUtils.filterFirst(orderResult.getErrors(), new CollectionUtils.IPredicate<Error>() {
                                    @Override
                                    public boolean apply(Error error) {
                                        return error.getCode() == ErrorCode.DELIVERY_ALREADY_ADDED;
                                    }
                                });

                                // Only a DELIVERY_ALREADY_ADDED error also removes the delivery
                                // from the order. Other errors leave the order's delivery as it
                                // is.
                                if (deliveryAlreadyAddedError != null) {
                                    //This will clear out delivery from order manager and persistence manager
                                    orderManager.deleteOrderDelivery();
                                }
                            } else {
                                // apply delivery address from cache
                                persistenceManager.saveSelectedDeliveryId(deliveryAddress.addressId);
                                persistenceManager.saveOrderIsDelivery(true);
                            }

                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * Attempts to delete the saved delivery address if we can find one that matches the addressId passed in
     *
     * @return results from deleting the cache
     */
    public DataResult<Void> deleteDeliveryAddress(String addressId, boolean getUpdatedAddresses) {
        DataResult<Void> result;

        // Temporary addresses are only removed locally
        if(AddressUtil.isTemporaryDeliveryAddress(addressId)) {
            result = new DataResult<>();
            this.persistenceManager.removeDeliveryAddress(addressId);
        } else {
            result = serviceManager.deleteDeliveryAddress(addressId);
        }

        if(CollectionUtils.isEmpty(result.getErrors())) {
            persistenceManager.removeDeliveryAddress(addressId);

            // If the user has this delivery address selected, just clear out the restaurant/delivery ids
            if (persistenceManager.getSelectedDeliveryId().equals(addressId)) {
                persistenceManager.clearSelectedRestaurantId();
                persistenceManager.clearSelectedDeliveryId();
            }

            // When refreshing the address list fails, the delete itself has already happened, but
            // the result still carries the refresh errors.
            if(getUpdatedAddresses) {
                DataResult<List<DeliveryAddress>> addressesResult = accountManager.getDeliveryAddresses(true);
                if (!CollectionUtils.isEmpty(addressesResult.getErrors())) {
                    result.setErrors(addressesResult.getErrors());
                }
            }
        }

        return result;
    }

    /**
     * Sets the new restaurant for the current Order.
     * If there is a current order it will trigger a service call to update the order to the new restaurant
     *
     * @param restaurantNumber the id of the restaurant to update the order to
     * @return return object to indicate service call success or failure
     */
    public DataResult<Void> updateCurrentOrderRestaurant(int restaurantNumber) {
        // Set the restaurant to the same as the existing orders
        DataResult<Void> result = new DataResult<>();

        DataResult<Order> orderResult = orderManager.getCurrentOrder(false);
        if(orderResult != null && orderResult.getData() != null) {
            // The order is updated only for a valid number (greater than -1) that differs from the
            // order's current restaurant. Otherwise, or when there is no current order, an empty
            // success result is returned.
            if (restaurantNumber > -1 && restaurantNumber != orderResult.getData().getRestaurantId()) {
                // Service call to change the restaurant of the order, if it exists
                DataResult<Void> updateOrderResult = orderManager.updateOrderRestaurant(restaurantNumber);
                if (updateOrderResult.getErrors() != null) {
                    Timber.e("Unable to update order to restaurant ID: %s | error: %s", restaurantNumber, updateOrderResult.getErrors());
                    result.setErrors(updateOrderResult.getErrors());
                } else {
                    //Get the updated order now.
                    DataResult<Order> getOrderResult = orderManager.getOrder(orderResult.getData().getOrderId(), true);
                    if (getOrderResult.getErrors() != null) {
                        result.setErrors(getOrderResult.getErrors());
                    }
                }
            }
        }

        return result;
    }


    /**
     * Retrieves the fulfillment mode for the current order without any service calls
     *
     * @return true if the current order is a delivery order
     */
    public boolean getOrderIsDelivery() {
        return persistenceManager.isDelivery();
    }

    /**
     * Sets the fulfillment mode for the current order without any service calls
     * @param isDelivery: true if delivery, false if pickup
     */
    public void saveOrderIsDelivery(boolean isDelivery) {
        persistenceManager.saveOrderIsDelivery(isDelivery);
    }

    /**
     * Clears fulfillment mode for the current order without any service calls
     * Also clears selected restaurant/delivery
     */
    public void clearDeliverySelection() {
        // Clears the delivery mode as well as both ids, which leaves neither pickup nor delivery
        // chosen.
        persistenceManager.clearOrderIsDelivery();
        persistenceManager.clearSelectedRestaurantId();
        persistenceManager.clearSelectedDeliveryId();
    }

    /**
     * Retrieves the estimate restaurant associated to an address either from a local cache, or from
     * the service if it isn't cached
     * @param address the address to get its restaurant
     * @return a DataResult with the restaurant, or errors
     */
    public DataResult<Restaurant> getEstimateRestaurant(DeliveryAddress address) {
        DataResult<Restaurant> result = new DataResult<>();

        //This will always get a new delivery estimate from the backend
        DataResult<DeliveryEstimate> deliveryEstimateResult = getDeliveryEstimates(address.address1,
                address.address2, address.city, address.state, address.zipCode);

        if(!CollectionUtils.isEmpty(deliveryEstimateResult.getErrors())) {
            result.setErrors(deliveryEstimateResult.getErrors());
        } else if(deliveryEstimateResult.getData() == null) {
            List<Error> errors = ErrorUtil.getErrorList(
                    new Error(ErrorCode.CLIENT_ERROR, "Unable to get delivery estimates for " + address.toString())
            );
            result.setErrors(errors);
        } else {
            DeliveryEstimate deliveryEstimate = deliveryEstimateResult.getData();

            // Check if the store is in the persistence already before bothering to call the service
            Restaurant deliveryRestaurant = persistenceManager.getRestaurant(deliveryEstimate.realmGet$restaurantId());

            if (deliveryRestaurant == null) {
                // We don't know about the store, but can we find it?
                DataResult<Restaurant> restaurantResult = serviceManager.getRestaurant(deliveryEstimate.realmGet$restaurantId());
                if(!CollectionUtils.isEmpty(restaurantResult.getErrors())) {
                    result.setErrors(restaurantResult.getErrors());
                } else if(restaurantResult.getData() == null) {
                    List<Error> errors = ErrorUtil.getErrorList(
                            new Error(ErrorCode.CLIENT_ERROR, "Unable to get delivery restaurant for " + address.toString())
                    );
                    result.setErrors(errors);
                } else {
                    deliveryRestaurant = restaurantResult.getData();
                }
            }

            // When the service lookup fails, deliveryRestaurant is still null, so the result
            // carries errors together with null data.
            result.setData(deliveryRestaurant);
        }

        return result;
    }

    /*
     * NO API CALLS
     *
     * Below are helper methods that will not make any service calls.
     */

    /**
     * Determines which restaurant to select based on the user's location preference
     *
     * @param location location to provide long/lat
     */
    private void updateRestaurantSelection(Location location) {
        // An order in progress keeps the current selection untouched, and no preference is
        // applied.
        if(orderManager.hasOrderInProgress()) {
            // Do nothing because the user already has an order in progress
            return;
        }

        // Determine which restaurant to select based on user's preferences
        if(this.accountManager.isGuestUser()) {
            // Guests use the stored location preference: 0 is closest and 1 is last visited. Any
            // other value clears the selection, so the favorite option only exists for signed-in
            // profiles.
            switch (persistenceManager.getLocationPreference()) {
                case 0:
                    // Find closest restaurant
                    selectClosestRestaurant(location);
                    break;
                case 1:
                    // Last visited restaurant
                    selectMostRecentRestaurant();
                    break;
                default:
                    clearRestaurantSelection();
                    break;
            }
        } else {
            DataResult<ProfileInfo> profileResponse = accountManager.getProfileInfo(false);

            ProfileInfo profileInfo = profileResponse.getData();
            // A negative preference, or a missing profile, clears the selection. Values 0 to 2
            // choose closest, most recent or preferred favorite.
            if(profileInfo != null && profileInfo.realmGet$restaurantSelectionPreference() >= 0) {
                switch (profileInfo.realmGet$restaurantSelectionPreference()) {
                    case 0:
                        // Find closest restaurant
                        selectClosestRestaurant(location);
                        break;
                    case 1:
                        // Last visited restaurant
                        selectMostRecentRestaurant();
                        break;
                    case 2:
                        // Preferred favorite restaurant
                        selectFavoriteRestaurant();
                        break;
                    default:
                        clearRestaurantSelection();
                        break;
                }
            } else {
                clearRestaurantSelection();  //clear selection, no positive preference set
            }
        }
    }

    /**
     * This will select the closest restaurant to the designated location.
     *
     * @param location The location to try to select the restaurant from.
     */
    private void selectClosestRestaurant(Location location) {
        // The order history refresh is requested before any check, so it happens even when no
        // restaurant ends up selected.
        sessionManager.setRefreshOrderHistory(true);
        if(location != null) {
            // Search for the single closest restaurant, sorted by distance
            DataResult<List<Restaurant>> restaurantResult = getRestaurantSearchResults(
                    new RestaurantSearchCriteria(location.getLatitude(), location.getLongitude(), 241402, "distance", 1));
            if(restaurantResult != null && restaurantResult.getData() != null && restaurantResult.getErrors() == null && !restaurantResult.getData().isEmpty()) {
                //Save the selected restaurant without updating the preferred favorite.
                DataResult<Void> selectResult = saveSelectedRestaurant(restaurantResult.getData().get(0), false);
                if(selectResult.getErrors() != null) {
                    //Clear the selection if the closest restaurant could not be selected.
                    clearRestaurantSelection();
                }
            } else {
                clearRestaurantSelection();
            }
        } else {
            clearRestaurantSelection();
        }
    }

    /**
     * Attempts to select the most recent restaurant
     */
    private void selectMostRecentRestaurant() {
        sessionManager.setRefreshOrderHistory(true);

        int restaurantId;
        // Users who are not logged in read the locally stored guest id. Logged-in users go through
        // orderManager, which is given the stored authenticated id.
        if(!this.accountManager.isLoggedIn()) {
            restaurantId = persistenceManager.getGuestMostRecentRestaurantId();
        } else {
            restaurantId = orderManager.getAndSaveMostRecentRestaurant(persistenceManager.getAuthenticMostRecentRestaurantId());
        }
        // Only ids of 1 or more are looked up. Anything lower clears the selection without a
        // service call.
        if(restaurantId >= 1) {
            DataResult<Restaurant> restaurantResult = serviceManager.getRestaurant(restaurantId);
            if(restaurantResult != null && restaurantResult.getData() != null) {
                //Save the selected restaurant without updating the preferred favorite.
                saveSelectedRestaurant(restaurantResult.getData(), false);
                return;
            }
        }
        clearRestaurantSelection();
    }

    /**
     * This will only select the favorite if the favorite restaurant exists in the favorite list.
     * Therefore, if a favorite exists in the favorite list and it has a preferred favorite, the system
     * will attempt to select it as the current restaurant. If any of these fails, the restaurant
     * selection is cleared instead.
     */
    private void selectFavoriteRestaurant() {
        //Refresh the order history in this case even if we fail.
        sessionManager.setRefreshOrderHistory(true);

        DataResult<ProfileInfo> profileResponse = accountManager.getProfileInfo(false);
        ProfileInfo profileInfo = profileResponse.getData();
        if(profileInfo != null) {
            // A preferred favorite number of 0 or less means none is set.
            if(profileInfo.realmGet$preferredFavoriteRestaurantNumber() > 0) {
                Restaurant favoriteRestaurant = null;
                DataResult<Restaurant> restaurantResult = serviceManager.getRestaurant(profileInfo.realmGet$preferredFavoriteRestaurantNumber());
                if(restaurantResult != null && restaurantResult.getData() != null) {
                    favoriteRestaurant = restaurantResult.getData();
                }

                // The fetched restaurant is selected only if it still appears in the profile's
                // favorite list. A preferred number that is no longer a favorite clears the
                // selection.
                if(favoriteRestaurant != null && checkIfRestaurantIsFavorite(profileInfo, favoriteRestaurant)) { //Check for user's favorite
                    saveSelectedRestaurant(favoriteRestaurant, false);
                } else {
                    //The preferred favorite could not be found or is not in the favorite list.
                    clearRestaurantSelection();
                }
            } else {
                //No preferred favorite is set.
                clearRestaurantSelection();
            }
        } else {
            clearRestaurantSelection();
        }
    }

    /**
     * Sets all saved restaurants to non-selected status
     *
     * @param restaurants the restaurants to deselect
     */
    private void deselectRestaurants(List<Restaurant> restaurants) {
        if (restaurants != null) {
            for (Restaurant r : restaurants) {
                r.isSelected = false;
                // Saved without re-marking favorites, which leaves each cached restaurant's
                // favorite flag as stored.
                saveRestaurant(r, false);
            }
        }
    }

    /**
     * Clears the current restaurant selection.
     */
    public void clearRestaurantSelection() {
        List<Restaurant> restaurants = persistenceManager.getAllRestaurants();
        if (restaurants != null) {
            for(Restaurant r : restaurants) {
                if(r.isSelected) {
                    r.isSelected = false;
                    persistenceManager.saveRestaurant(r);
                }
            }
        }
        persistenceManager.clearSelectedRestaurantId();
    }

    /**
     * Destroys restaurants that are:
     * - Not selected
     * - Not marked as a favorite
     * - Not the restaurant of an unexpired active order
     */
    private void trimRestaurantCache(List<Restaurant> restaurants) {
        // Restaurant numbers serve as keys, and the values stay null, so only key membership
        // matters. Anything selected, marked favorite, or used by an unexpired active order ends
        // up as a key, and every other restaurant in the list is removed from persistence.
        SparseArray<Integer> restaurantsToSave = new SparseArray<>();

        for (Restaurant r : restaurants) {
            if (r.isSelected || r.isFavorite) {
                restaurantsToSave.put(r.restaurantNumber, null);
            }
        }

        DataResult<List<ActiveOrder>> orderResult = orderManager.getActiveOrders();
        List<ActiveOrder> orders = orderResult.getData();
        if(!CollectionUtils.isEmpty(orders)) {
            for (ActiveOrder order : orders) {
                if (!order.isExpired()) {
                    restaurantsToSave.put(order.getOrder().getRestaurantId(), null);
                }
            }
        }

        // A restaurant is removed only when indexOfKey returns a negative value, meaning its
        // number was never added as a keep key above.
        for (int i = 0; i < restaurants.size(); i++) {
            if (restaurantsToSave.indexOfKey(restaurants.get(i).restaurantNumber) < 0) {
                persistenceManager.removeRestaurant(restaurants.get(i).restaurantNumber);
            }
        }
    }

    /**
     * Saves a given restaurant to the system cache
     *
     * @param restaurant restaurant to save
     * @param markFavorite true to mark if it's in the user's favorites
     */
    private void saveRestaurant(Restaurant restaurant, boolean markFavorite) {
        // Set favorite if the restaurant is the user's favorite
        if(markFavorite) {
            ProfileInfo profileInfo = persistenceManager.getProfileInfo();
            if (profileInfo != null && profileInfo.realmGet$favoriteRestaurants() != null) {
                for (FavoriteRestaurant fr : profileInfo.realmGet$favoriteRestaurants()) {
                    if (fr.restaurantNumber == restaurant.restaurantNumber) {
                        restaurant.isFavorite = true;
                        restaurant.favoriteName = fr.name;
                    }
                }
            }
        }
        persistenceManager.saveRestaurant(restaurant);
    }

    /**
     * Determines whether a restaurant is in the user's favorites
     *
     * @param profileInfo ProfileInfo object
     * @param restaurant Restaurant object
     * @return true if the restaurant is in the user's favorites
     */
    private boolean checkIfRestaurantIsFavorite(ProfileInfo profileInfo, Restaurant restaurant) {
        boolean isFavorite = false;

        if (profileInfo != null && restaurant != null && profileInfo.realmGet$favoriteRestaurants() != null
                && !profileInfo.realmGet$favoriteRestaurants().isEmpty()) {
            for (FavoriteRestaurant fr : profileInfo.realmGet$favoriteRestaurants()) {
                if (fr.restaurantNumber == restaurant.restaurantNumber) {
                    isFavorite = true;
                    break;
                }
            }
        }

        return isFavorite;
    }

    /**
     * Marks all favorite restaurants from search results
     *
     * @param list list holding all the restaurants
     */
    private void markFavoriteRestaurants(List<Restaurant> list) {
        // Guests never get favorite marks. For each favorite, only the first matching restaurant
        // in the list is marked.
        if (!CollectionUtils.isEmpty(list) && !accountManager.isGuestUser()) {
            ProfileInfo profileInfo = persistenceManager.getProfileInfo();
            if (profileInfo != null) {
                final List<FavoriteRestaurant> frList = profileInfo.realmGet$favoriteRestaurants();
                if (!CollectionUtils.isEmpty(list) && !CollectionUtils.isEmpty(frList)) {
                    for (final FavoriteRestaurant fr : frList) {
                        // Mark favorite restaurant for all the results
                        Restaurant r = CollectionUtils.filterFirst(list, new CollectionUtils.IPredicate<Restaurant>() {
                            @Override
                            public boolean apply(Restaurant restaurant) {
                                return restaurant.restaurantNumber == fr.restaurantNumber;
                            }
                        });

                        if (r != null) {
                            r.isFavorite = true;
                            r.favoriteName = fr.name;
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when the restaurant is the current order's restaurant and that order is eligible
     * for delivery, has a delivery, and is delivering to this address. Any null input gives false.
     */
    private boolean hasSameDeliveryAddress(DeliveryAddress address, Restaurant restaurant) {
        boolean hasSameDeliveryAddress = false;

        if(restaurant != null && address != null) {
            DataResult<Order> orderResult = orderManager.getCurrentOrder(false);
            if(orderResult != null && orderResult.getData() != null) {
                Order order = orderResult.getData();
                if(restaurant.restaurantNumber == order.getRestaurantId()) {
                    if(order.isOrderActuallyEligibleForDelivery() && order.getDelivery() != null && order.getDelivery().isSameAddress(address)) {
                        hasSameDeliveryAddress = true;
                    }
                }
            }
        }

        return hasSameDeliveryAddress;
    }


    /**
     * Same country filtering as the criteria search, but no favorite marking is applied to these
     * results.
     */
    public DataResult<List<Restaurant>> getRestaurantSearchResults(RetroCreditRestaurantSearch retroCreditRestaurantSearch) {
        DataResult<List<Restaurant>> result = serviceManager.getRestaurantSearchResults(retroCreditRestaurantSearch);

        if(result.getErrors() == null && result.getData() != null) {
            List<Restaurant> list  = result.getData();

            Iterator<Restaurant> iterator = list.iterator();
            while(iterator.hasNext()) {
                Restaurant restaurant = iterator.next();
                Address address = restaurant.addresses.get(0);
                if (address != null && !address.countryCode.equals("US")) {
                    //Remove restaurant that does NOT have United States as the country.
                    iterator.remove();
                }
            }

            result.setData(list);
        }

        return result;
    }

    public void setShouldRefreshFulfillmentFromStartup(boolean shouldRefreshFulfillmentFromStartup) {
        persistenceManager.setShouldRefreshFulfillmentFromStartup(shouldRefreshFulfillmentFromStartup);
    }

    public boolean getShouldRefreshFulfillmentFromStartup() {
        return persistenceManager.getShouldRefreshFulfillmentFromStartup();
    }

    public Restaurant getRestaurant(int restaurantNumber) {
        return persistenceManager.getRestaurant(restaurantNumber);
    }

    public void saveGuestMostRecentRestaurantId(int restaurantId) {
        persistenceManager.saveGuestMostRecentRestaurantId(restaurantId);
    }

    public void clearMostRecentRestaurant() {
        persistenceManager.clearAuthenticMostRecentRestaurant();
    }
}
