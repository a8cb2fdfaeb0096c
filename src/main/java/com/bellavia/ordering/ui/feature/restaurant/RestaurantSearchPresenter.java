/*
 * Turns restaurant search requests into view updates: each public method asks a repository for an
 * RxJava stream, subscribes a DisposableSubscriber into the base presenter's composite disposable,
 * and routes what it emits to one of the view's show methods. A search can start from free text, a
 * coordinate pair, an Address, or a GeocodedSearchResult. geocodeSelectedSearchResult builds that
 * last form from a chosen suggestion, and getDeliveryAndPickupInfo sends it to either the
 * address-based or the coordinate-based lookup. Every subscriber checks isViewAttached before
 * touching the view, so results arriving after detach are dropped, and the private processing
 * helpers rely on that check having already run. Favorite toggling and saved delivery addresses go
 * through the account repository and share the same error display.
 */
package com.bellavia.ordering.ui.feature.restaurant;

import android.location.Address;
import android.location.Location;

import com.bellavia.ordering.model.restaurant.GeocodedRestaurantSearchResult;
import com.bellavia.ordering.model.restaurant.GeocodedSearchResult;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.network.model.restaurant.delivery.DeliveryEstimate;
import com.bellavia.ordering.network.model.restaurant.delivery.DeliveryPickUpWrapper;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.AddressUtil;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Holds no search state between calls; each request's inputs live only in its subscriber closure,
 * so overlapping requests each reach the view in whatever order their streams emit.
 */
public class RestaurantSearchPresenter extends BasePresenter<RestaurantSearchContract.View>
                                       implements RestaurantSearchContract.Presenter {

    /**
     * Provider name given to Location objects for queried restaurant results; the delivery lookups
     * name theirs with the separate literal "SearchedLocation" instead.
     */
    public static final String SEARCHED_LOCATION = "searched_location";

    /**
     * Source of login state, favorite changes and saved delivery addresses.
     */
    private AccountRepository accountRepository;
    /**
     * Source of restaurant searches, geocoding and the combined delivery and pickup lookups.
     */
    private RestaurantRepository restaurantRepository;

    public RestaurantSearchPresenter(AccountRepository accountRepository, RestaurantRepository restaurantRepository) {
        this.accountRepository = accountRepository;
        this.restaurantRepository = restaurantRepository;
    }

    /**
     * Nothing is loaded on start; each search begins only when the view calls one of the request
     * methods below.
     */
    @Override
    public void start() {

    }

    @Override
    public void getPickupLocations(String locationSearchQuery) {

        // The emitted result carries both the restaurants and the coordinates the query resolved
        // to, and those coordinates become the searched location passed to the view.
        getCompositeDisposable().add(restaurantRepository.getRestaurantSearchResults(locationSearchQuery)
                            .subscribeWith(new DisposableSubscriber<DataResult<GeocodedRestaurantSearchResult>>() {
                                @Override
                                protected void onStart() {
                                    super.onStart();

                                    // onStart runs on subscribe, before any emission, so the
                                    // indicator appears once per request; onNext and onError hide
                                    // it again.
                                    if(isViewAttached()) {
                                        getView().showLoadingIndicator(true);
                                    }
                                }

                                @Override
                                public void onNext(DataResult<GeocodedRestaurantSearchResult> result) {
                                    // Results arriving after the view detaches are dropped, and
                                    // the indicator is left as it was.
                                    if (!isViewAttached()) return;

                                    getView().showLoadingIndicator(false);

                                    // Rewraps the geocoded result as a plain restaurant list so
                                    // the same processing helper as the coordinate search can
                                    // judge it; errors are copied even when data is missing.
                                    DataResult<List<Restaurant>> restaurantResult = new DataResult<>();
                                    restaurantResult.setErrors(result.getErrors());

                                    // The coordinates come from the search result itself, not from
                                    // the query text.
                                    if(result.getData() != null) {
                                        restaurantResult.setData(result.getData().restaurants);
                                        processSearchLocationPickupResult(restaurantResult, result.getData().latitude, result.getData().longitude);
                                    } else {
                                        // Without data the restaurant list stays unset and zero
                                        // coordinates are passed; the processing helper checks the
                                        // list before it uses any coordinates.
                                        processSearchLocationPickupResult(restaurantResult, 0, 0);
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    if(isViewAttached()) {
                                        getView().showLoadingIndicator(false);
                                        // A stream failure sends a null error list rather than a
                                        // specific Error, unlike the empty-result paths.
                                        getView().showErrors(null);
                                    }

                                    // Logged even when the view is gone, so failures after detach
                                    // still leave a trace.
                                    Timber.e(throwable, "RestaurantSearchPres.getPickupLocations.onError");
                                }

                                @Override
                                public void onComplete() {
                                }
                            }));

    }

    /**
     *
     * @param latitude
     * @param longitude
     * @param isUserLocation - indicates that latLng is the user location obtained from location service
     *                       as opposed to a searched location
     */
    @Override
    public void getPickupLocations(double latitude, double longitude, final boolean isUserLocation) {

        // The nearby flow and the queried flow use the same repository call; isUserLocation only
        // decides which processing helper interprets the list.
        getCompositeDisposable().add(restaurantRepository.getRestaurantSearchResults(latitude, longitude)
                .subscribeWith(new DisposableSubscriber<DataResult<List<Restaurant>>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();

                        if(isViewAttached()) {
                            getView().showLoadingIndicator(true);
                        }
                    }

                    @Override
                    public void onNext(DataResult<List<Restaurant>> result) {
                        if (!isViewAttached()) return;

                        getView().showLoadingIndicator(false);

                        // Example: a device fix with no restaurants yields
                        // NEARBY_RESTAURANT_SEARCH_EMPTY, while the same empty list for a searched
                        // point yields QUERIED_RESTAURANT_SEARCH_EMPTY.
                        if(isUserLocation) {
                            processUserLocationPickupResult(result);
                        } else {
                            processSearchLocationPickupResult(result, latitude, longitude);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(isViewAttached()) {
                            getView().showLoadingIndicator(false);
                            getView().showErrors(null);
                        }

                        Timber.e(throwable, "RestaurantSearchPres.getPickupLocations.onError");
                    }
                }));

    }

    @Override
    public void getDeliveryAndPickupInfo(GeocodedSearchResult geocodedSearchResult, final boolean isUserLocation) {
        // Requires searchCriteria to be non-null and non-empty whenever address is set, since
        // charAt(0) would throw otherwise. Criteria that start with a digit but fail
        // StringUtils.isValidZip go to the Address-based delivery and pickup lookup. All other
        // criteria, including those that pass isValidZip, go to the coordinate pickup search,
        // which produces no delivery estimate. A null result or null address does nothing.
        if(geocodedSearchResult != null && geocodedSearchResult.address != null) {
            //If search string starts with Zip code, not an address, call location based endpoint.
            if(Character.isDigit(geocodedSearchResult.searchCriteria.charAt(0)) && !StringUtils.isValidZip(geocodedSearchResult.searchCriteria)) {
                getDeliveryAndPickupInfo(geocodedSearchResult.address,isUserLocation);
            } else {
                getPickupLocations(geocodedSearchResult.address.getLatitude(), geocodedSearchResult.address.getLongitude(), isUserLocation);
            }
        }
    }

    @Override
    public void getDeliveryAndPickupInfo(Address address, final boolean isUserLocation) {
        // An empty pickup list is flagged only for the user's own location here; a searched
        // address with no restaurants gets no error and still goes on to the delivery estimate.
        getCompositeDisposable().add(restaurantRepository.getDeliveryAndPickupInfo(address)
                .subscribeWith(new DisposableSubscriber<DeliveryPickUpWrapper>() {
                    @Override
                    protected void onStart() {
                        super.onStart();

                        if(isViewAttached()) {
                            getView().showLoadingIndicator(true);
                        }
                    }

                    @Override
                    public void onNext(DeliveryPickUpWrapper deliveryPickupWrapper) {
                        if (!isViewAttached()) return;

                        getView().showLoadingIndicator(false);

                        if (deliveryPickupWrapper != null) {
                            DataResult<List<Restaurant>> restaurantsResult = deliveryPickupWrapper.getPickupList();
                            // Stays null when the wrapper has no pickup result, and the view
                            // methods below then receive null.
                            List<Restaurant> restaurants = null;

                            if (restaurantsResult != null) {
                                restaurants = restaurantsResult.getData();
                                // This error does not stop processing; the estimate below may
                                // still lead to a second view call.
                                if (isUserLocation && CollectionUtils.isEmpty(restaurants)) {
                                    getView().showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.NEARBY_RESTAURANT_SEARCH_EMPTY, "nearby restaurant search empty")));
                                }
                            }

                            DataResult<DeliveryEstimate> estimateResult = deliveryPickupWrapper.getEstimate();

                            if (estimateResult != null) {
                                // The searched position comes from the input address, not from the
                                // estimate, so the view gets both the point that was searched and
                                // the address the estimate returned.
                                Location searchedLocation = new Location("SearchedLocation");
                                searchedLocation.setLatitude(address.getLatitude());
                                searchedLocation.setLongitude(address.getLongitude());

                                DeliveryEstimate estimate = estimateResult.getData();
                                Address estimatedAddress = null;
                                if (estimate != null) {
                                    estimatedAddress = estimate.address;
                                }
                                // Only the first estimate error decides the outcome; the whole
                                // list is still passed wherever errors are shown.
                                Error nonBlockingError = CollectionUtils.firstElement(estimateResult.getErrors());

                                // Example outcomes: a first error of PICKUP_TIME_EXPIRED shows
                                // delivery as available even if the estimate address is null, and
                                // GEOCODE_FAILED shows the errors. Any other code shows delivery
                                // as unavailable when an address came back, and shows the errors
                                // otherwise. With no error, delivery is shown as available only
                                // when both the estimate and its address exist; if either is
                                // missing, the view gets no delivery call at all.
                                if (nonBlockingError != null) {

                                    if (nonBlockingError.getCode() == ErrorCode.PICKUP_TIME_EXPIRED) {
                                        getView().showDeliveryAvailable(restaurants, estimatedAddress, searchedLocation, isUserLocation);
                                    } else if (nonBlockingError.getCode() == ErrorCode.GEOCODE_FAILED) {
                                        getView().showErrors(estimateResult.getErrors());
                                    } else if (estimatedAddress != null) {
                                        getView().showDeliveryUnAvailable(restaurants, estimatedAddress, searchedLocation, isUserLocation);
                                    } else {
                                        getView().showErrors(estimateResult.getErrors());
                                    }

                                } else if (estimate != null && estimatedAddress != null) {
                                    getView().showDeliveryAvailable(restaurants, estimatedAddress, searchedLocation, isUserLocation);
                                }
                            }

                        }
                    }

                    // Hides the indicator and shows a generic error; unlike the pickup searches,
                    // nothing is logged here.
                    @Override
                    public void onError(Throwable throwable) {
                        if(isViewAttached()) {
                            getView().showLoadingIndicator(false);
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getDeliveryAndPickupInfo(double latitude, double longitude, final boolean isUserLocation) {

        // Follows the same flow as the Address overload, with the given coordinates as the
        // searched location. Here an empty pickup list is flagged for both user and searched
        // locations, with a different error code for each.
        getCompositeDisposable().add(restaurantRepository.getDeliveryAndPickupInfo(latitude, longitude)
                .subscribeWith(new DisposableSubscriber<DeliveryPickUpWrapper>() {
                    @Override
                    protected void onStart() {
                        super.onStart();

                        if(isViewAttached()) {
                            getView().showLoadingIndicator(true);
                        }
                    }

                    @Override
                    public void onNext(DeliveryPickUpWrapper deliveryPickupWrapper) {
                        if (!isViewAttached()) return;

                        getView().showLoadingIndicator(false);

                        if(deliveryPickupWrapper != null) {
                            DataResult<List<Restaurant>> restaurantsResult = deliveryPickupWrapper.getPickupList();
                            List<Restaurant> restaurants = null;

                            if(restaurantsResult != null) {

                                restaurants = restaurantsResult.getData();

                                if(isUserLocation) {
                                    if (CollectionUtils.isEmpty(restaurants)) {
                                        getView().showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.NEARBY_RESTAURANT_SEARCH_EMPTY, "nearby restaurant search empty")));
                                    }
                                } else {
                                    if(CollectionUtils.isEmpty(restaurants)) {
                                        getView().showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.QUERIED_RESTAURANT_SEARCH_EMPTY, "queried restaurant search empty")));
                                    }
                                }
                            }

                            DataResult<DeliveryEstimate> estimateResult = deliveryPickupWrapper.getEstimate();

                            if(estimateResult != null) {
                                Location searchedLocation = new Location("SearchedLocation");
                                searchedLocation.setLatitude(latitude);
                                searchedLocation.setLongitude(longitude);

                                DeliveryEstimate estimate = estimateResult.getData();
                                Address address = null;
                                if(estimate != null) {
                                    address = estimate.address;
                                }
                                Error nonBlockingError = CollectionUtils.firstElement(estimateResult.getErrors());

                                // The branches repeat the Address overload's decision order
                                // exactly; the worked outcomes there apply here too.
                                if(nonBlockingError != null) {

                                    if (nonBlockingError.getCode() == ErrorCode.PICKUP_TIME_EXPIRED) {
                                        getView().showDeliveryAvailable(restaurants, address, searchedLocation, isUserLocation);
                                    } else if (nonBlockingError.getCode() == ErrorCode.GEOCODE_FAILED) {
                                        getView().showErrors(estimateResult.getErrors());
                                    } else if (address != null) {
                                        getView().showDeliveryUnAvailable(restaurants, address, searchedLocation, isUserLocation);
                                    } else {
                                        getView().showErrors(estimateResult.getErrors());
                                    }

                                } else if (estimate != null && address != null) {
                                    getView().showDeliveryAvailable(restaurants, address, searchedLocation, isUserLocation);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(isViewAttached()) {
                            getView().showLoadingIndicator(false);
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void favoriteRestaurant(int storeId, String storeKey) {
        // A request with a non-positive id or an empty key is dropped without any view feedback.
        if(storeId > 0 && !StringUtils.isEmpty(storeKey)) {
            // A fresh subscriber is built for each call because an RxJava DisposableSubscriber can
            // be subscribed only once.
            getCompositeDisposable().add(accountRepository.addFavoriteRestaurant(storeId, storeKey)
                                     .subscribeWith(getFavoriteSubscriber()));
        }
    }

    @Override
    public void unfavoriteRestaurant(int storeId) {
        // A non-positive id is ignored silently, the same as in favoriteRestaurant.
        if(storeId > 0) {
            getCompositeDisposable().add(accountRepository.removeFavoriteRestaurant(storeId)
                                      .subscribeWith(getFavoriteSubscriber()));
        }
    }

    @Override
    public void geocodeSelectedSearchResult(final String selectedAddress) {

        // An empty selection returns before any loading indicator is shown.
        if(StringUtils.isEmpty(selectedAddress)) return;

        getCompositeDisposable().add(restaurantRepository.getGeocoderAddress(selectedAddress)
                .subscribeWith(new DisposableSubscriber<DataResult<Address>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();

                        if(isViewAttached()) {
                            getView().showLoadingIndicator(true);
                        }
                    }

                    @Override
                    public void onNext(DataResult<Address> result) {
                        if (!isViewAttached()) return;

                        getView().showLoadingIndicator(false);

                        // A successful call that returns no Address is treated the same as a
                        // geocode failure.
                        if(result.getData() != null) {
                            // Keeps the selected text together with the geocoded Address, in the
                            // GeocodedSearchResult form that getDeliveryAndPickupInfo accepts.
                            GeocodedSearchResult searchResult = new GeocodedSearchResult(selectedAddress, result.getData());
                            getView().showSelectedSearchResult(searchResult);
                        } else {
                            getView().showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.GEOCODE_FAILED, "Geocode failed")));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(isViewAttached()) {
                            getView().showLoadingIndicator(false);
                            // Unlike the other flows, a stream failure here reports GEOCODE_FAILED
                            // instead of a null error list, so the view sees one error for both a
                            // missing address and a failed call.
                            getView().showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.GEOCODE_FAILED, "Geocode failed")));
                        }
                        Timber.e(throwable, "RestaurantSearchPresenter.geocodeLocationSearchQuery.onError");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void searchRestaurantsForLocation(double latitude, double longitude) {
        // Makes the same request as the coordinate pickup search, but judges the result inline by
        // the same rules as processSearchLocationPickupResult.
        getCompositeDisposable().add(restaurantRepository.getRestaurantSearchResults(latitude, longitude)
                                  .subscribeWith(new DisposableSubscriber<DataResult<List<Restaurant>>>() {
                                      @Override
                                      protected void onStart() {
                                          super.onStart();

                                          if(!isViewAttached()) return;

                                          getView().showLoadingIndicator(true);
                                      }

                                      @Override
                                      public void onNext(DataResult<List<Restaurant>> result) {
                                          if(!isViewAttached()) return;

                                          if(result != null) {

                                              getView().showLoadingIndicator(false);
                                              List<Restaurant> restaurants = result.getData();

                                              // Emptiness is checked before errors, so an empty
                                              // list with errors reports the empty-search code. A
                                              // non-empty list with any non-null error list, even
                                              // an empty one, reports RESTAURANT_SEARCH_ERROR.
                                              if (CollectionUtils.isEmpty(restaurants)) {
                                                  getView().showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.QUERIED_RESTAURANT_SEARCH_EMPTY, "queried restaurant search empty")));
                                              } else if (result.getErrors() != null) {
                                                  getView().showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.RESTAURANT_SEARCH_ERROR, "restaurant search error")));
                                              } else {
                                                  // The coordinates passed in become the Location
                                                  // handed to the view, under the SEARCHED_LOCATION
                                                  // provider name.
                                                  Location searchedLocation = new Location(SEARCHED_LOCATION);
                                                  searchedLocation.setLatitude(latitude);
                                                  searchedLocation.setLongitude(longitude);

                                                  getView().showQueriedRestaurants(restaurants, searchedLocation);
                                              }
                                          } else {
                                              getView().showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.RESTAURANT_SEARCH_ERROR, "restaurant search error")));
                                          }
                                      }

                                      @Override
                                      public void onError(Throwable throwable) {
                                          if(isViewAttached()) {
                                              getView().showLoadingIndicator(false);
                                              getView().showErrors(null);
                                          }

                                          Timber.e(throwable, "RestaurantSearchPresenter.searchRestaurantsForLocation.onError");
                                      }

                                      @Override
                                      public void onComplete() {

                                      }
                                  }));
    }

    /**
     * Shared by favorite and unfavorite and used without a loading indicator. A result with a
     * non-null error list shows those errors; otherwise the returned restaurant goes to
     * updateRestaurant.
     */
    private DisposableSubscriber<DataResult<Restaurant>> getFavoriteSubscriber() {
        return new DisposableSubscriber<DataResult<Restaurant>>() {
            @Override
            public void onNext(DataResult<Restaurant> result) {
                if (!isViewAttached()) return;

                if (result != null) {

                    if (result.getErrors() != null) {
                        getView().showErrors(result.getErrors());
                    } else {
                        getView().updateRestaurant(result.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    getView().showErrors(null);
                }

                Timber.e(throwable, "RestaurantSearchPresenter.getFavoriteSubscriber.onError");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getDeliveryAddressList() {
         // Passes null, which in the saved-address path means no loading indicator and no address
         // selected.
         getDeliveryAddressList(null);
    }

    @Override
    public void getDeliveryAddressList(final String selectedAddressId) {

        // A temporary address is fetched on its own instead of being looked up in the saved list.
        if(AddressUtil.isTemporaryDeliveryAddress(selectedAddressId)) {

            fetchTemporaryDeliveryAddress();

        } else {

            // The login state is read at call time and passed to the repository with the request.
            getCompositeDisposable().add(accountRepository.getDeliveryAddresses(isLoggedIn())
                    .subscribeWith(new DisposableSubscriber<DataResult<List<DeliveryAddress>>>() {
                        @Override
                        protected void onStart() {
                            super.onStart();

                            // The indicator appears only when a specific address is to be
                            // selected, yet onNext and onError hide it on every path.
                            if (isViewAttached() && !StringUtils.isEmpty(selectedAddressId)) {
                                getView().showLoadingIndicator(true);
                            }
                        }

                        @Override
                        public void onNext(DataResult<List<DeliveryAddress>> addressListResult) {
                            if (isViewAttached()) {
                                // addressListResult is used without a null check, so the
                                // repository must emit a non-null DataResult.
                                if (!CollectionUtils.isEmpty(addressListResult.getData())) {
                                    List<DeliveryAddress> addressList = addressListResult.getData();

                                    getView().showDeliveryAddressList(addressList);

                                    getView().showLoadingIndicator(false);

                                    if (!StringUtils.isEmpty(selectedAddressId)) {
                                        // The id is compared ignoring case; if
                                        // CollectionUtils.filterFirst finds no match, the list is
                                        // shown with nothing selected.
                                        DeliveryAddress selectedAddress = CollectionUtils.filterFirst(addressList, item -> selectedAddressId.equalsIgnoreCase(item.realmGet$addressId()));

                                        if (selectedAddress != null) {
                                            getView().showDeliveryAddress(selectedAddress);
                                        }
                                    }

                                } else {
                                    // An empty or missing list clears the view's saved addresses
                                    // rather than showing an error.
                                    getView().resetSavedDeliveryAddressList();
                                    getView().showLoadingIndicator(false);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (isViewAttached()) {
                                getView().showLoadingIndicator(false);
                                getView().showErrors(null);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    private void fetchTemporaryDeliveryAddress() {
        getCompositeDisposable().add(accountRepository.getDeliveryAddress("-1")
                .subscribeWith(new DisposableSubscriber<DataResult<DeliveryAddress>>() {
                    @Override
                    public void onNext(DataResult<DeliveryAddress> dataResult) {

                        if (isViewAttached()) {
                            // Any error, or a missing address, shows a generic error. Otherwise
                            // the single address is shown as a one-item list and selected, so the
                            // view gets the same calls as in the saved-address path.
                            if (!CollectionUtils.isEmpty(dataResult.getErrors()) || dataResult.getData() == null) {
                                getView().showErrors(null);
                            } else {
                                DeliveryAddress tempAddress = dataResult.getData();
                                List<DeliveryAddress> addressList =  new ArrayList<>();
                                addressList.add(tempAddress);
                                getView().showDeliveryAddressList(addressList);
                                getView().showDeliveryAddress(tempAddress);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        if (isViewAttached()) {
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Reads the repository on each call; the presenter caches no login flag.
     */
    @Override
    public boolean isLoggedIn(){
        return accountRepository.isLoggedIn();
    }

    /**
     * Called only from onNext after the attach check, so getView() is used without another check.
     * A list is shown only when it is non-empty and its error list is null; an empty list and a
     * list with errors both report NEARBY_RESTAURANT_SEARCH_EMPTY.
     */
    private void processUserLocationPickupResult(DataResult<List<Restaurant>> result) {
        if(result != null) {
            List<Restaurant> restaurants = result.getData();
            if (!CollectionUtils.isEmpty(restaurants) && result.getErrors() == null) {
                getView().showNearbyRestaurants(restaurants);
            } else {
                getView().showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.NEARBY_RESTAURANT_SEARCH_EMPTY, "nearby restaurant search empty")));
            }
        } else {
            getView().showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.RESTAURANT_SEARCH_ERROR, "restaurant search error")));
        }
    }

    /**
     * Also called only after the attach check. It checks the list for emptiness first, then for
     * any non-null error list, and otherwise shows the restaurants with a Location built from the
     * given coordinates.
     */
    private void processSearchLocationPickupResult(DataResult<List<Restaurant>> result, double latitude, double longitude) {

        if(result != null) {
            List<Restaurant> restaurants = result.getData();

            if (CollectionUtils.isEmpty(restaurants)) {
                getView().showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.QUERIED_RESTAURANT_SEARCH_EMPTY, "queried restaurant search empty")));
            } else if (result.getErrors() != null) {
                getView().showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.RESTAURANT_SEARCH_ERROR, "restaurant search error")));
            } else {
                Location searchedLocation = new Location(SEARCHED_LOCATION);
                searchedLocation.setLatitude(latitude);
                searchedLocation.setLongitude(longitude);

                getView().showQueriedRestaurants(restaurants, searchedLocation);
            }
        } else {
            // A null result means nothing came back at all, and it is reported as a general search
            // error.
            getView().showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.RESTAURANT_SEARCH_ERROR, "restaurant search error")));
        }
    }

}
