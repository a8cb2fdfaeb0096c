/*
 * Wraps blocking restaurant, order, account and status manager calls in RxJava Flowables that run
 * the call on the io scheduler and deliver the single result on the Android main thread, and holds
 * the current fulfillment choice in a BehaviorSubject. Free-text searches are first geocoded to an
 * Address, whose coordinates then drive a distance-sorted restaurant search. Coordinate-based
 * delivery lookups reverse-geocode first, and delivery estimates are requested only when the
 * online ordering status reports delivery online. getDeliveryAndPickupInfo zips a delivery
 * estimate with a pickup search into one wrapper. refreshFulfillment replaces any running
 * fulfillment job: it first re-emits the last value flagged as refreshing, then optionally clears
 * selections and emits the newly resolved fulfillment.
 */
package com.bellavia.ordering.repository;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.RestaurantManager;
import com.bellavia.ordering.manager.StatusManager;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.restaurant.EpopsMessage;
import com.bellavia.ordering.model.restaurant.GeocodedRestaurantSearchResult;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.restaurant.RestaurantSearchCriteria;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.retrocredit.RetroCreditRestaurantSearch;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.model.user.Fulfillment;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.network.model.restaurant.delivery.DeliveryEstimate;
import com.bellavia.ordering.network.model.restaurant.delivery.DeliveryPickUpWrapper;
import com.bellavia.ordering.util.AddressUtil;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class RestaurantRepository extends BaseRepository {
  public static final int RESTAURANT_SEARCH_RADIUS = 241402; //in meters (150 miles)
  /**
   * Page size used by every search built here, both the coordinate searches and the zip-code
   * search.
   */
  private static final int RESTAURANT_SEARCH_PAGE_SIZE = 10;
  private RestaurantManager restaurantManager;
  private OrderManager orderManager;
  private AccountManager accountManager;
  private StatusManager statusManager;
  /**
   * Holds the in-flight fulfillment subscription; calling remove() on it disposes the subscription
   * as well as dropping it.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * The most recent fulfillment subscriber, or null once it has finished; it is read and written
   * only inside the synchronized methods.
   */
  private Disposable fulfillmentDisposable;
  /**
   * Starts with type 5, no restaurant, no address and not refreshing, so getValue() is non-null on
   * the first refresh. New subscribers get the latest value at once; values produced by a refresh
   * arrive on the io scheduler, not the main thread.
   */
  public BehaviorSubject<Fulfillment> fulfillmentBehaviorSubject =
      BehaviorSubject.createDefault(new Fulfillment(5, null, null, false));

  public RestaurantRepository(Context applicationContext,
      RestaurantManager restaurantManager,
      OrderManager orderManager,
      AccountManager accountManager,
      StatusManager statusManager) {
    super(applicationContext);
    this.restaurantManager = restaurantManager;
    this.orderManager = orderManager;
    this.accountManager = accountManager;
    this.statusManager = statusManager;
  }

  public Flowable<DataResult<List<EpopsMessage>>> getEpopsMessages(int restaurantId) {
    // The id check runs when the method is called, so a non-positive id throws
    // IllegalStateException straight to the caller instead of reaching the stream as an error.
    if (restaurantId > 0) {
      return Flowable.fromCallable(() ->
              restaurantManager.getEpopsMessages(restaurantId))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
    }
    else {
      throw new IllegalStateException("RestaurantId must be set.");
    }
  }


  public Flowable<DataResult<GeocodedRestaurantSearchResult>> getRestaurantSearchResults(
      String searchCriteria) {
    // Geocoding runs inside the callable on the io thread, so the blocking Geocoder lookup stays
    // off the main thread.
    return Flowable.fromCallable(() ->
            geocodeSearchCriteria(searchCriteria))
        .flatMap(result -> {
          DataResult<GeocodedRestaurantSearchResult> finalResult = new DataResult<>();
          // Geocoder errors pass through unchanged. A hit with coordinates leads to a restaurant
          // search, and a hit without them becomes a BAD_DATA error. When nothing matched, the
          // result has neither data nor errors, and the emitted DataResult is empty as well.
          if (result.getErrors() != null) {
            finalResult.setErrors(result.getErrors());
          }
          else if (result.getData() != null) {
            if (result.getData().hasLatitude() && result.getData().hasLongitude()) {
              RestaurantSearchCriteria criteria = new RestaurantSearchCriteria(
                  result.getData().getLatitude(),
                  result.getData().getLongitude(),
                  RESTAURANT_SEARCH_RADIUS,
                  "distance",
                  RESTAURANT_SEARCH_PAGE_SIZE);
              DataResult<List<Restaurant>> restaurantResult =
                  restaurantManager.getRestaurantSearchResults(criteria);
              // A null search result, or one with neither errors nor data, also leaves finalResult
              // empty rather than flagged as an error.
              if (restaurantResult != null) {
                if (restaurantResult.getErrors() != null) {
                  finalResult.setErrors(restaurantResult.getErrors());
                }
                else if (restaurantResult.getData() != null) {
                  GeocodedRestaurantSearchResult searchResult = new GeocodedRestaurantSearchResult();
                  searchResult.restaurants = restaurantResult.getData();
                  // The geocoded coordinates are copied into the result along with the restaurant
                  // list.
                  searchResult.latitude = result.getData().getLatitude();
                  searchResult.longitude = result.getData().getLongitude();
                  finalResult.setData(searchResult);
                }
              }
            }
            else {
              finalResult.setErrors(ErrorUtil.getErrorList(
                  new com.bellavia.ordering.network.model.Error(ErrorCode.BAD_DATA,
                      String.format("No latitude and/or longitude returned from geocoder for search criteria: %s.", searchCriteria))));
            }
          }
          // flatMap over a single-item source yields exactly one DataResult per subscription.
          return Flowable.just(finalResult);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Flowable<DataResult<List<Restaurant>>> getRestaurantSearchResults(double latitude,
      double longitude) {
    // The criteria are built at call time, but the search itself runs only when the Flowable is
    // subscribed, on the io thread.
    RestaurantSearchCriteria criteria = new RestaurantSearchCriteria(
        latitude,
        longitude,
        RESTAURANT_SEARCH_RADIUS,
        "distance",
        RESTAURANT_SEARCH_PAGE_SIZE);
    return Flowable.fromCallable(() -> restaurantManager.getRestaurantSearchResults(criteria))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Flowable<DataResult<Void>> saveSelectedRestaurant(Restaurant pickupRestaurant) {
    return Flowable.fromCallable(() ->
        restaurantManager.saveSelectedRestaurant(pickupRestaurant, true))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Flowable<DataResult<Restaurant>> selectRestaurantFromCurrentOrder() {
    return Flowable.fromCallable(() -> {
      DataResult<Restaurant> result = new DataResult<>();
      // The returned DataResult is dereferenced without a null check, so getCurrentOrder must
      // return a non-null result.
      DataResult<Order> currentOrderResult = orderManager.getCurrentOrder(false);
      // With no current order, the emitted result is an empty DataResult, not an error.
      if (currentOrderResult.getData() != null) {
        result = restaurantManager.selectRestaurantAtCheckout(currentOrderResult.getData().getRestaurantId());
      }
      return result;
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Flowable<DataResult<Restaurant>> getSelectedRestaurant() {
    // Passes no location and false; getFulfillment calls the same manager method with a location
    // and true.
    return Flowable.fromCallable(() -> restaurantManager.getSelectedRestaurant(null, false)).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Flowable<DataResult<Restaurant>> getOrderRestaurant(String orderRestaurantId) {
    return Flowable.fromCallable(() -> restaurantManager.getOrderRestaurant(orderRestaurantId)).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Flowable<DataResult<DeliveryEstimate>> getDeliveryEstimates(final Address address) {
    // The status is checked first, so no estimate request is made while delivery is reported
    // offline.
    return Flowable.fromCallable(() -> statusManager.retrieveOnlineOrderingStatus())
        .flatMap(result -> {
          DataResult<DeliveryEstimate> finalResult = new DataResult<>();
          // A null status result or null status data is treated like delivery being offline and
          // yields the "Delivery disabled" error.
          if (result != null && result.getData() != null && result.getData().deliveryOnline) {
            if (address != null) {
              // Fields are read straight from the Address, using only its first address line; the
              // coordinate overload goes through AddressUtil instead.
              String addressLineOne = address.getAddressLine(0);
              String city = address.getLocality();
              String state = address.getAdminArea();
              String zipCode = address.getPostalCode();
              DataResult<DeliveryEstimate> estimateResult =
                  restaurantManager.getDeliveryEstimates(addressLineOne, null, city, state, zipCode);
              // On failure the caller still gets a DeliveryEstimate that carries the address,
              // together with the manager's errors.
              if (estimateResult.getData() != null) {
                estimateResult.getData().address = address;
                finalResult = estimateResult;
              }
              else {
                DeliveryEstimate estimate = new DeliveryEstimate();
                estimate.address = address;
                finalResult.setData(estimate);
                finalResult.setErrors(estimateResult.getErrors());
              }
            }
            else {
              // Reached only when the caller passes a null Address.
              finalResult.setErrors(ErrorUtil.getErrorList(
                  new com.bellavia.ordering.network.model.Error(ErrorCode.GEOCODE_FAILED, "Reverse geocode failed.")));
            }
          }
          else {
            finalResult.setErrors(ErrorUtil.getErrorList(
                new com.bellavia.ordering.network.model.Error(ErrorCode.PICKUP_TIME_EXPIRED, "Delivery disabled")));
          }

          return Flowable.just(finalResult);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Flowable<DataResult<DeliveryEstimate>> getDeliveryEstimates(
      final double latitude,
      final double longitude) {
    return Flowable.fromCallable(() -> statusManager.retrieveOnlineOrderingStatus())
        .flatMap(result -> {
          DataResult<DeliveryEstimate> finalResult = new DataResult<>();
          if (result != null && result.getData() != null && result.getData().deliveryOnline) {
            // Reverse geocoding uses Locale.US, whereas forward geocoding in geocodeSearchCriteria
            // uses the device default locale.
            Geocoder geocoder = new Geocoder(applicationContext, Locale.US);
            // Only the first match is requested. An IOException from getFromLocation is not caught
            // here, so it reaches subscribers through onError rather than as a GEOCODE_FAILED
            // entry.
            Address address = CollectionUtils.firstElement(
                geocoder.getFromLocation(latitude, longitude, 1));
            if (address != null) {
              String addressLineOne = AddressUtil.getAddressLineOne(address);
              String city = AddressUtil.getCity(address);
              String state = AddressUtil.getState(address);
              String zipCode = AddressUtil.getZipCode(address);
              DataResult<DeliveryEstimate> estimateResult =
                  restaurantManager.getDeliveryEstimates(addressLineOne, null, city, state, zipCode);
              if (estimateResult.getData() != null) {
                estimateResult.getData().address = address;
                finalResult = estimateResult;
              }
              else {
                DeliveryEstimate estimate = new DeliveryEstimate();
                estimate.address = address;
                finalResult.setData(estimate);
                finalResult.setErrors(estimateResult.getErrors());
              }
            }
            else {
              // Reached when the geocoder returns no address for the coordinates.
              finalResult.setErrors(ErrorUtil.getErrorList(
                  new com.bellavia.ordering.network.model.Error(ErrorCode.GEOCODE_FAILED, "reverse geocode failed")));
            }
          }
          else {
            finalResult.setErrors(ErrorUtil.getErrorList(
                new com.bellavia.ordering.network.model.Error(ErrorCode.PICKUP_TIME_EXPIRED, "Delivery disabled")));
          }
          return Flowable.just(finalResult);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Flowable<DeliveryPickUpWrapper> getDeliveryAndPickupInfo(Address address) {
    // zip pairs the single emission of each source, so one wrapper is emitted once both have
    // produced their result, and an error from either source errors the combined stream. The
    // address must be non-null, because its coordinates are read when this method is called.
    return Flowable.zip(getDeliveryEstimates(address),
        getRestaurantSearchResults(address.getLatitude(), address.getLongitude()),
        (estimateResult, pickupResult) -> {
          DeliveryPickUpWrapper wrapper = new DeliveryPickUpWrapper();
          // Each part is handed over as a whole DataResult, errors included, so callers must check
          // each part on its own.
          if (estimateResult != null) wrapper.setEstimate(estimateResult);
          if (pickupResult != null) wrapper.setPickupList(pickupResult);
          return wrapper;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Flowable<DeliveryPickUpWrapper> getDeliveryAndPickupInfo(double lat, double lng) {
    // Works like the Address overload, except that the delivery side reverse-geocodes the
    // coordinates itself.
    return Flowable.zip(getDeliveryEstimates(lat, lng),
        getRestaurantSearchResults(lat, lng),
        (estimateResult, pickupResult) -> {
          DeliveryPickUpWrapper wrapper = new DeliveryPickUpWrapper();
          if (estimateResult != null) wrapper.setEstimate(estimateResult);
          if (pickupResult != null) wrapper.setPickupList(pickupResult);
          return wrapper;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Flowable<DataResult<Void>> saveSelectedDelivery(String addressId) {
    return Flowable.fromCallable(() ->
        restaurantManager.saveSelectedDelivery(addressId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Gets a delivery estimate from the restaurant manager.
   *
   * @return a Flowable with the estimate in its data, or errors
   */
  public Flowable<DataResult<DeliveryEstimate>> getDeliveryEstimate() {
    return Flowable.fromCallable(() -> restaurantManager.getDeliveryEstimate())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Flowable<DataResult<Address>> getGeocoderAddress(final String searchText) {
    // Emits the raw geocoder outcome: an Address, a GEOCODE_FAILED error, or an empty result when
    // nothing matched.
    return Flowable.fromCallable(() -> {
      return geocodeSearchCriteria(searchText);
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public synchronized void refreshFulfillment(boolean forceRestaurantRefresh, Location location) {
    //Dispose the current subscription if it exists.
    if (fulfillmentDisposable != null) {
      // Removing the subscription from the CompositeDisposable also disposes it, so an older
      // lookup that has not yet emitted is cancelled.
      compositeDisposable.remove(fulfillmentDisposable);
    }
    //Emit a new value with refreshing == true (so listeners can clear their UIs and show a progress bar)
    //but with all past values persisted.
    Fulfillment currentFulfillment = fulfillmentBehaviorSubject.getValue();
    // getValue() is non-null here because the subject was created with a default value and only
    // non-null values are pushed.
    fulfillmentBehaviorSubject.onNext(new Fulfillment(currentFulfillment.getType(), currentFulfillment.getRestaurant(), currentFulfillment.getDeliveryAddress(), true));
    //Create a new subscription.
    fulfillmentDisposable = Flowable.fromCallable(() -> {
      // The startup flag is read once and reused below, so the clearing step, the flag reset and
      // the type choice all see the same value.
      boolean shouldRefreshFulfillmentFromStartup = restaurantManager.getShouldRefreshFulfillmentFromStartup();
      if (shouldRefreshFulfillmentFromStartup || forceRestaurantRefresh) {
        // Clearing runs before getFulfillment, so the lookup does not return the selection that is
        // being dropped.
        clearFulfillmentSelection();
      }
      if (shouldRefreshFulfillmentFromStartup) {
        // The flag is reset right after it is used, so later refreshes clear selections only when
        // forced.
        restaurantManager.setShouldRefreshFulfillmentFromStartup(false);
      }
      // For example, a forced refresh not triggered by startup that locates a nearby restaurant
      // yields type 3; the same lookup triggered by the startup flag yields type 2.
      return getFulfillment(forceRestaurantRefresh, location, shouldRefreshFulfillmentFromStartup);
    }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeWith(
            new DisposableSubscriber<Fulfillment>() {
              // Runs on the io scheduler because observeOn is io, and the value always has
              // refreshing false, since getFulfillment builds it that way.
              @Override
              public void onNext(Fulfillment fulfillment) {
                fulfillmentBehaviorSubject.onNext(fulfillment);
              }

              // On error the last values are emitted again with refreshing == false, and
              // onComplete does not run.
              @Override
              public void onError(Throwable throwable) {
                // The subscriber is released first; then the last value is re-emitted with
                // refreshing false, so listeners are not left in the refreshing state.
                releaseFulfillmentDisposable(this);
                Fulfillment last = fulfillmentBehaviorSubject.getValue();
                fulfillmentBehaviorSubject.onNext(new Fulfillment(last.getType(), last.getRestaurant(), last.getDeliveryAddress(), false));
              }

              @Override
              public void onComplete() {
                // On completion the finished subscriber is released, so the composite does not
                // keep holding it.
                releaseFulfillmentDisposable(this);
              }
            });
    // This is added under the same lock that onComplete and onError take, so the add always
    // happens before they remove it.
    compositeDisposable.add(fulfillmentDisposable);
  }

  /**
   * The identity check stops an earlier subscriber that finishes late from clearing the field that
   * now holds a newer one.
   */
  private synchronized void releaseFulfillmentDisposable(Disposable disposable) {
    compositeDisposable.remove(disposable);
    if (fulfillmentDisposable == disposable) {
      fulfillmentDisposable = null;
    }
  }

  public void refreshFulfillment(boolean forceRestaurantRefresh) {
    // The null location is passed on to getSelectedRestaurant when no restaurant is selected.
    refreshFulfillment(forceRestaurantRefresh, null);
  }

  public void setHasDisplayedEpopsMessages(boolean hasDisplayedMessage) {
    restaurantManager.setHasDisplayedEpopsMessages(hasDisplayedMessage);
  }

  public boolean hasDisplayedEpopsMessages() {
    return restaurantManager.hasDisplayedEpopsMessages();
  }

  public boolean hasSelectedRestaurant() {
    return restaurantManager.hasSelectedRestaurant();
  }

  public int getCurrentRestaurantId() {
    return restaurantManager.getCurrentRestaurantId();
  }

  public boolean getOrderIsDelivery() {
    return restaurantManager.getOrderIsDelivery();
  }


  //location based searching with geocoder
  private DataResult<Address> geocodeSearchCriteria(String searchCriteria) {
    DataResult<Address> result = new DataResult<>();
    // Forward geocoding uses the device default locale and asks for at most one match.
    Geocoder geocoder = new Geocoder(applicationContext, Locale.getDefault());
    try {
      List<Address> geocoderRestaurants = geocoder.getFromLocationName(searchCriteria, 1);
      // A null or empty match list leaves the result with neither data nor errors, which
      // getRestaurantSearchResults then passes on as an empty result.
      if (geocoderRestaurants != null && geocoderRestaurants.size() > 0) {
        result.setData(geocoderRestaurants.get(0));
      }
    } catch (IOException e) {
      e.printStackTrace();
      result.setErrors(ErrorUtil.getErrorList(
          new com.bellavia.ordering.network.model.Error(ErrorCode.GEOCODE_FAILED, "Geocoding failed.")));
    }
    return result;
  }

  public void saveOrderIsDelivery(boolean isDelivery) {
    restaurantManager.saveOrderIsDelivery(isDelivery);
  }

  public Flowable<DataResult<List<Restaurant>>> getRestaurantZipCodeSearchResults(String zipCode) {
    // The zip code is wrapped as a one-element array, sorted by distance and capped by the shared
    // page size; this uses the manager overload that takes RetroCreditRestaurantSearch.
    RetroCreditRestaurantSearch criteria = new RetroCreditRestaurantSearch(new String[]{zipCode},
        "distance", RESTAURANT_SEARCH_PAGE_SIZE);
    return Flowable.fromCallable(() ->
        restaurantManager.getRestaurantSearchResults(criteria))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public void setShouldRefreshFulfillmentFromStartup(boolean shouldRefresh) {
    restaurantManager.setShouldRefreshFulfillmentFromStartup(shouldRefresh);
  }

  public void clearMostRecentRestaurant() {
    restaurantManager.clearMostRecentRestaurant();
  }

  //fulfillment types: 1 selected pickup restaurant, 2/3 located pickup restaurant, 4 delivery, 5 none
  private Fulfillment getFulfillment(boolean forceRestaurantRefresh, Location location, boolean shouldRefreshFulfillmentFromStartup) {
    Restaurant restaurant;
    DeliveryAddress deliveryAddress = null;
    // The type stays 5, with a null restaurant and address, when there is no delivery order, no
    // selected restaurant and no located restaurant.
    int type = 5;
    if (restaurantManager.getOrderIsDelivery()) {
      // The delivery address is cast from the account manager's result data, while the restaurant
      // still comes from the manager's current restaurant.
      deliveryAddress = (DeliveryAddress) accountManager.getSelectedDeliveryAddress().getData();
      restaurant = restaurantManager.getCurrentRestaurant();
      type = 4;
    } else {
      if (restaurantManager.hasSelectedRestaurant()) {
        restaurant = restaurantManager.getCurrentRestaurant();
        type = 1;
      } else {
        // Reached only when no restaurant is selected; the location may be null, as it is when the
        // call comes through refreshFulfillment(boolean).
        DataResult<Restaurant> getSelectedRestaurantResult = restaurantManager.getSelectedRestaurant(location, true);
        restaurant = getSelectedRestaurantResult.getData();
        if (restaurant != null) {
          // A forced refresh not caused by the startup flag gives 3; a forced refresh from startup
          // and an ordinary refresh both give 2.
          type = forceRestaurantRefresh && !shouldRefreshFulfillmentFromStartup ? 3 : 2;
        }
      }
    }
    // refreshing is always false here, which ends the refreshing state that refreshFulfillment set
    // earlier.
    return new Fulfillment(type, restaurant, deliveryAddress, false);
  }

  private void clearFulfillmentSelection() {
    //The fulfillment selections are never cleared here while an order is in progress.
    if (!orderManager.hasOrderInProgress()) {
      //If the user's selected delivery address is temporary, delete the temporary address.
      if (AddressUtil.isTemporaryDeliveryAddress(accountManager.getSelectedDeliveryAddressId())) {
        // The temporary address is deleted before the restaurant and delivery selections are
        // cleared.
        restaurantManager.deleteDeliveryAddress("-1", false);
      }
      restaurantManager.clearRestaurantSelection();
      restaurantManager.clearDeliverySelection();
      // Setting this to false makes hasDisplayedEpopsMessages report false again after the
      // selections are cleared.
      restaurantManager.setHasDisplayedEpopsMessages(false);
    }
  }
}
