package com.bellavia.ordering.ui.feature.restaurant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.restaurant.Address;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.ui.feature.base.NoPresenter;
import com.bellavia.ordering.util.ActivityUtils;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.SphericalUtil;
import com.bellavia.ordering.util.StoreUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.UIUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A Fragment class to handle map functionality.
 */
public class MapFragment extends BaseFragment implements OnMapReadyCallback {

   private static final int STREET_ZOOM       = 15;
   private static final int DEFAULT_ZOOM      = 13;
   private static final int FOCUSED_RESTAURANT_COUNT = 3;

   /**
    * Annotation interface created for using marker type.
    */
   @IntDef({MarkerType.USER_LOCATION, MarkerType.PICKUP_MARKER, MarkerType.SEARCH_DELIVERY_MARKER,
         MarkerType.SEARCH_LOCATION_MARKER, MarkerType.SAVED_DELIVERY_MARKER})
   @Retention(RetentionPolicy.SOURCE)
   private @interface Type{
   }

   /**
    * interface/class are used to save the type of marker.
    * type of the marker is used to handle some actions on the marker.
    */
   private static class MarkerType{
      static final int USER_LOCATION = 1;
      static final int PICKUP_MARKER = 2;
      static final int SEARCH_DELIVERY_MARKER = 3;
      static final int SEARCH_LOCATION_MARKER = 4;
      static final int SAVED_DELIVERY_MARKER = 5;
   }

   private GoogleMap                         map;
   private HashMap<Integer, List<Marker>>    markerMap = new HashMap<>();
   private Marker                            lastSelectedMarker;
   private Location                          userLocation;


   public MapFragment() {
      // Required empty public constructor
   }

   @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
      // Inflate the layout for this fragment
      final View rootView = inflater.inflate(R.layout.fragment_map, container, false);

      MapsInitializer.initialize(getActivity());
      SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
      mapFragment.getMapAsync(this);

      return rootView;
   }

   /**
    * Markers and listeners are released with the view because the map object can outlive it; map
    * is nulled so later public calls return early.
    */
   @Override public void onDestroyView() {
      super.onDestroyView();
      if (lastSelectedMarker != null) {
         lastSelectedMarker.remove();
         lastSelectedMarker = null;
      }

      userLocation = null;

      if (map != null) {
         map.setOnMarkerClickListener(null);
         map.setOnCameraMoveStartedListener(null);
         map.setInfoWindowAdapter(null);
         map.setOnCameraIdleListener(null);
         map.stopAnimation();
         map.clear();
         markerMap.clear();
         map = null;
      }
   }

   @Override public Contract.Presenter injectPresenter(ManagerComponent managerComponent) {
      return new NoPresenter();
   }

   @Override public void onMapReady(GoogleMap googleMap) {
      // The map can become ready after the fragment is detached; in that case no map reference or
      // listeners are kept.
      if (!isAdded()) {
         return;
      }

      map = googleMap;

      // center map over 48 contiguous US states
      LatLng latLng = new LatLng(39.8283, -98.5795);
      CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
      map.moveCamera(cameraUpdate);

      // Hide map toolbar containing 'maps' and 'directions' icons
      map.getUiSettings().setMapToolbarEnabled(false);

      // Turn off tilt gestures for map
      map.getUiSettings().setTiltGesturesEnabled(false);

      // Disable 3D map models (buildings)
      map.setBuildingsEnabled(false);

      // Turn off rotate gestures for map
      map.getUiSettings().setRotateGesturesEnabled(false);

      final RestaurantChildListener listener = ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);

      // Returning true consumes the click, which stops the default behavior of centering on the
      // marker and opening its info window; with no listener it returns false and the default
      // runs.
      map.setOnMarkerClickListener(marker -> {
         if (null == listener) {
            return false;
         }

         // remove the focus from the previously selected marker and show its normal icon
         if (lastSelectedMarker != null) {
            // This unfocus call leaves lastSelectedMarker on the old marker, so types that
            // don't set it below, such as search location, leave it pointing at the previous
            // selection.
            setMapMarker(lastSelectedMarker, false);
         }

         TagData tagData = null;
         if (marker.getTag() != null && marker.getTag() instanceof TagData) {
            tagData = (TagData) marker.getTag();
         }

         if (tagData != null) {
            if (tagData.getMarkerType() == MarkerType.PICKUP_MARKER) {
               Restaurant restaurant = getPickupDataFromMarker(marker);
               if (restaurant != null) {
                  listener.showRestaurantDetails(restaurant, false);

                  // Redundant with the last assignment inside setMapMarker, but it also records
                  // selection where setMapMarker isn't called here.
                  lastSelectedMarker = marker;
               }
            } else if(tagData.getMarkerType() == MarkerType.SEARCH_DELIVERY_MARKER) {
               LatLng searchLocation = marker.getPosition();

               listener.checkDeliveryAvailability(false, searchLocation.latitude, searchLocation.longitude);

               lastSelectedMarker = marker;
            } else if(tagData.getMarkerType() == MarkerType.USER_LOCATION) {
               LatLng searchLocation = marker.getPosition();

               listener.checkDeliveryAvailability(true, searchLocation.latitude, searchLocation.longitude);

               lastSelectedMarker = marker;
            } else if(tagData.getMarkerType() == MarkerType.SAVED_DELIVERY_MARKER) {
               DeliveryAddress deliveryAddress = getDeliveryAddressDataFromMarker(marker);
               if (deliveryAddress != null) {
                  listener.showDeliveryAddressDetails(deliveryAddress);

                  lastSelectedMarker = marker;
               }
            }
         }

         return true;
      });


      // assign listener for camera moved action
      map.setOnCameraMoveStartedListener(i -> {
         if (listener != null) {
            listener.onCameraMoveStarted();
         }
      });
   }

   /**
    * Method to set the location of the user's location.
    * @param location latLng of user location
    */
   public void setUserLocation(Location location) {
      // The location is dropped unless the map is ready, so a fix that arrives earlier is never
      // kept for the next createMarkers.
      if (!isAdded() || map == null || location == null) {
         return;
      }

      userLocation = location;

      createUserLocationMarker();

      Marker userLocationMarker = getUserLocationMarker();
      if (userLocationMarker != null) {
         animateLatLngZoom(userLocationMarker.getPosition(), DEFAULT_ZOOM, userLocationMarker);
      }
   }

   /**
    * Method to show nearby markers when clicked on map icon.
    * Also assigns user's location marker
    * @param restaurants near by restaurants
    * @param deliveryAddresses near by delivery addresses
    */
   public void showNearByMarkers(List<Restaurant> restaurants, List<DeliveryAddress> deliveryAddresses) {
      if (!isAdded() || map == null) {
         return;
      }

      // populate the map, with restaurant markers and remove others
      createMarkers(restaurants, deliveryAddresses, null, null);

      // populate the selectable markers, restaurant, saved delivery, search delivery, search location
      populateAllMarkers();

      //  zoom into user location, and show [FOCUSED_RESTAURANT_COUNT] closes restaurants
      showPickupSearchMarkers(restaurants, true, true);
   }


   /**
    * Method to show markers on restaurant search feature
    * @param restaurants restaurants list
    * @param deliveryAddresses any saved delivery addresses (can be NULL)
    * @param searchLocation lat-long location of user search, using search button/search field (in restaurant search feature)
    */
   public void showSearchAreaMarkers(List<Restaurant> restaurants, List<DeliveryAddress> deliveryAddresses,
         Location searchLocation) {

      if (!isAdded() || map == null) {
         return;
      }

      createMarkers(restaurants, deliveryAddresses, searchLocation, null);

      // populate the selectable markers, restaurant, saved delivery, search delivery, search location
      populateAllMarkers();

      // show restaurants which are meet the given criteria.
      showPickupSearchMarkers(restaurants, true, false);
   }

   /**
    * Method to show marker on delivery search feature
    * @param restaurants restaurants to show as pickup markers
    * @param deliveryAddresses saved delivery addresses to show as markers
    * @param showUserLocation if true - always show the user location (when searching from my location icon)
    *                         if false - always show the searched location (when searching using given address field)
    * @param inRangeLocation final address location that was searched/user location (calculated as a valid delivered address)
    */
   public void showDeliverySearchAreaMarkers(List<Restaurant> restaurants, List<DeliveryAddress> deliveryAddresses,
         boolean showUserLocation, Location inRangeLocation) {

      if (!isAdded() || map == null) {
         return;
      }

      // Only one of the two markers exists: with showUserLocation the user marker is focused,
      // otherwise a search delivery marker is made at inRangeLocation.
      createMarkers(restaurants, deliveryAddresses, null, showUserLocation ? null : inRangeLocation);

      // populate the selectable markers, restaurant, saved delivery, search delivery, search location
      populateAllMarkers();

      Marker userLocationMarker;
      if (showUserLocation) {
         userLocationMarker = getUserLocationMarker();
      } else {
         userLocationMarker = getDeliverySearchLocationMarker();
      }

      if (userLocationMarker != null)  {
         // setMapMarker has no branch for the user location type, so for that marker this call
         // only records it as lastSelectedMarker.
         setMapMarker(userLocationMarker, true);
         animateLatLngZoom(userLocationMarker.getPosition(), STREET_ZOOM, userLocationMarker);
      }
   }

   /**
    * Method to remove search delivery marker and populate again
    */
   public void removeSearchDeliveryMarkers() {
      // markerMap is set at its declaration and never set to null, so that part of the check never
      // stops the method.
      if (!isAdded() || map == null || markerMap == null) {
         return;
      }

      // Remove search delivery marker from hash map
      clearMarkerList(MarkerType.SEARCH_DELIVERY_MARKER);

      // refresh other marker icons
      populateAllMarkers();
   }


   /**
    * Method to remove saved delivery markers and refresh the remaining marker icons
    */
   public void removeSavedDeliveryMarkers() {
      if (!isAdded() || map == null || markerMap == null) {
         return;
      }

      clearMarkerList(MarkerType.SAVED_DELIVERY_MARKER);

      populateAllMarkers();
   }

   /**
    * Method to create saved delivery address markers and set icon .
    */
   public void showSavedDeliveryAddressMarkers(List<DeliveryAddress> deliveryAddresses) {
      if (!isAdded() || map == null) {
         return;
      }

      createSavedDeliveryMarkers(deliveryAddresses);

      populateAllMarkers();
   }

   /**
    * Method to handle selecting a marker and show the data box
    * @param restaurant restaurant to select
    */
   public void selectPickUpMarker(Restaurant restaurant) {
      if (!isAdded() || map == null || restaurant == null) {
         return;
      }

      Marker selectedPickupMarker = getPickupMarker(restaurant);

      if (selectedPickupMarker != null) {
         // focus the selected marker
         setMapMarker(selectedPickupMarker, true);

         //animate the zoom onto the pickup restaurant
         animateLatLngZoom(selectedPickupMarker.getPosition(), DEFAULT_ZOOM, selectedPickupMarker);

      } else {
         // no existing marker for this restaurant, so add a restaurant marker and then select it
         Address restaurantAddress = null;
         if (!CollectionUtils.isEmpty(restaurant.realmGet$addresses())) {
            restaurantAddress = restaurant.realmGet$addresses().first();
         }

         if (restaurantAddress != null  && restaurantAddress.realmGet$latitude() != null && restaurantAddress.realmGet$longitude() != null) {

            Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(restaurantAddress.realmGet$latitude(), restaurantAddress.realmGet$longitude())));
            // A marker added here is not in the list the caller passed to createMarkers, so the
            // next createMarkers call drops it.
            marker.setTag(new TagData(MarkerType.PICKUP_MARKER, restaurant));

            // add the newly selected marker to marker map
            if (CollectionUtils.isEmpty(markerMap.get(MarkerType.PICKUP_MARKER))) {
               markerMap.put(MarkerType.PICKUP_MARKER, new ArrayList<>());
            }

            markerMap.get(MarkerType.PICKUP_MARKER).add(marker);

            // set the map marker info visible
            setMapMarker(marker, true);

            //animate the zoom onto the pickup restaurant
            animateLatLngZoom(marker.getPosition(), DEFAULT_ZOOM, marker);
         }
      }
   }


   /**
    * Method to update existing pickup marker's tag with new data, and re-focus the marker if it is the selected marker.
    * @param restaurant restaurant object to update marker with
    */
   public void updatePickupMarker(Restaurant restaurant) {
      if (!isAdded() || map == null  || restaurant == null) {
         return;
      }

      Marker existingPickupMarker = getPickupMarker(restaurant);
      if (existingPickupMarker != null) {

         existingPickupMarker.setTag(new TagData(MarkerType.PICKUP_MARKER, restaurant));

         // The focus state is worked out before the call, since setMapMarker overwrites
         // lastSelectedMarker with this marker when focusing it.
         setMapMarker(existingPickupMarker, existingPickupMarker == lastSelectedMarker); // if this marker was focused, then re-focus the marker.
      }
   }

   /**
    * Method to select searched delivery marker and bring its existence on screen
    * @param searchedLocation searched delivery location
    */
   public void selectSearchedDeliveryMarker(Location searchedLocation) {
      if (!isAdded() || map == null || searchedLocation == null) {
         return;
      }

      Marker userLocationMarker = getUserLocationMarker();
      if (userLocationMarker != null) {
         LatLng userLocation = userLocationMarker.getPosition();

         // if the searched location equals user location, then just focus user location marker and center to it
         if (userLocation.latitude == searchedLocation.getLatitude() && userLocation.longitude == searchedLocation.getLongitude()) {
            animateLatLngZoom(userLocationMarker.getPosition(), STREET_ZOOM, userLocationMarker);
            return;
         }

      }

      // handle search location marker
      Marker searchDeliveryMarker = getDeliverySearchLocationMarker();
      if (searchDeliveryMarker != null) {
         LatLng searchDeliveryLocation = searchDeliveryMarker.getPosition();

         // if the searched location equals this search location, then just focus it
         if (searchDeliveryLocation.latitude == searchedLocation.getLatitude()
               && searchDeliveryLocation.longitude == searchedLocation.getLongitude()) {
            setMapMarker(searchDeliveryMarker, true);
            animateLatLngZoom(searchDeliveryMarker.getPosition(), STREET_ZOOM, searchDeliveryMarker);
         }
      }
   }

   /**
    * Method to select given saved delivery marker, zooms into it and focus it
    * @param searchedAddress searched delivery address
    */
   public void selectSavedDeliveryAddressMarker(DeliveryAddress searchedAddress) {
      if (!isAdded() || map == null || searchedAddress == null) {
         return;
      }

      Marker searchedDeliveryMarker = getSavedDeliveryAddressMarker(searchedAddress);

      if (searchedDeliveryMarker != null) {
         // focus the marker
         setMapMarker(searchedDeliveryMarker, true);

         // animate the zoom into it
         animateLatLngZoom(searchedDeliveryMarker.getPosition(), DEFAULT_ZOOM, searchedDeliveryMarker);
      }
   }

   /**
    * Method to reset camera to zoom out and unselect the selected marker
    */
   public void resetCamera() {
      if (!isAdded() || map == null) {
         return;
      }

      // remove focus from selected marker
      if (lastSelectedMarker != null) {
         setMapMarker(lastSelectedMarker, false);

         // This recenters on the marker rather than zooming out over all markers.
         animateLatLngZoom(lastSelectedMarker.getPosition(), DEFAULT_ZOOM, lastSelectedMarker);
      }
   }

   /**
    * Method to set padding allowed on bottom of the screen
    * @param paddingBottom max padding allowed
    */
   public void setBottomPadding(int paddingBottom) {
      if (!isAdded()) {
         return;
      }

      if (map != null) {
         // Padding shifts the center used by later camera moves, so markers centered by
         // animateLatLngZoom sit above the bottom panel.
         map.setPadding(0, 0, 0, paddingBottom);
      }
   }

   /**
    *
    * @return Retrieves the current location of the map's camera.
    */
   public LatLng getMapCenterLocation() {
      if (isAdded() && map != null) {
         return map.getCameraPosition().target;
      }
      return null;
   }


   // ----------------------------------------------------------------------------------
   // --------------------------- Private support methods ------------------------------
   // ----------------------------------------------------------------------------------

   /**
    * Method to set the icons of all created markers.
    */
   private void populateAllMarkers() {
      Marker userMarker = getUserLocationMarker();
      if (userMarker != null) {
         userMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_current_position));
      }

      Marker searchLocationMarker = getSearchLocationMarker();
      if (searchLocationMarker != null) {
         searchLocationMarker.setIcon(UIUtil.vectorToBitmap(getActivity(), R.drawable.ic_marker_searched_location));
      }

      // search delivery marker
      Marker searchDeliveryMarker = getDeliverySearchLocationMarker();
      if (searchDeliveryMarker != null) {
         setMapMarker(searchDeliveryMarker, false);
      }

      List<Marker> restaurantMarkers = markerMap.get(MarkerType.PICKUP_MARKER);
      if (!CollectionUtils.isEmpty(restaurantMarkers)) {
         for (Marker marker : restaurantMarkers) {
            setMapMarker(marker, false);
         }
      }

      List<Marker> savedDeliveryMarkers = markerMap.get(MarkerType.SAVED_DELIVERY_MARKER);
      if (!CollectionUtils.isEmpty(savedDeliveryMarkers)) {
         for (Marker marker : savedDeliveryMarkers) {
            setMapMarker(marker, false);
         }
      }
   }

   /**
    * Method to set the custom icon of the marker.
    *
    * @param marker marker to set the customized icon
    * @param isMarkerFocused whether to use the selected (focused) marker icon
    */
   private void setMapMarker(Marker marker, boolean isMarkerFocused) {
      // Only focusing calls record lastSelectedMarker, so the unfocus calls from
      // populateAllMarkers leave the marker the user picked in place.
      if (isMarkerFocused) {
         lastSelectedMarker = marker;
      }

      // Only pickup, search delivery and saved delivery markers get their icon here; user location
      // and search location markers get theirs in populateAllMarkers.
      if (marker != null && marker.getTag() != null && marker.getTag() instanceof TagData) {
         TagData tagData = (TagData) marker.getTag();
         if (tagData.getMarkerType() == MarkerType.PICKUP_MARKER && tagData.getMarkerData() instanceof Restaurant) {
            Restaurant restaurant = (Restaurant) tagData.getMarkerData();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The marker icon is built by inflating a layout and rendering it to a bitmap, because
            // a marker accepts only a bitmap descriptor, not a view.
            View customView = inflater.inflate(R.layout.partial_map_marker, null);

            ((View) customView.findViewById(R.id.ch_image)).setVisibility(StoreUtil.isChipotlaneRestaurant(getContext(), restaurant) ? View.VISIBLE : View.GONE);

            int drawableId;
            // Closed takes priority over favorite: a closed favorite, or one without online
            // ordering, shows the closed icon.
            if (!StoreUtil.isRestaurantOpen(restaurant) || !restaurant.isOnlineOrderingEnabled()) {
               drawableId = isMarkerFocused ? R.drawable.ic_marker_closed_pickup_selected : R.drawable.ic_marker_closed_pickup_normal;
            } else if (restaurant.realmGet$isFavorite()){
               drawableId = isMarkerFocused ? R.drawable.ic_marker_favorite_pickup_selected : R.drawable.ic_marker_favorite_pickup_normal;
            } else {
               drawableId = isMarkerFocused ? R.drawable.ic_marker_pickup_selected : R.drawable.ic_marker_pickup_normal;
            }
            ImageView markerIcon = ((ImageView) customView.findViewById(R.id.marker_icon));
            markerIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(customView)));
         }

         if (tagData.getMarkerType() == MarkerType.SEARCH_DELIVERY_MARKER || tagData.getMarkerType() == MarkerType.SAVED_DELIVERY_MARKER) {
            marker.setIcon(BitmapDescriptorFactory.fromResource(isMarkerFocused ? R.drawable.ic_marker_delivery_selected : R.drawable.ic_marker_delivery_normal));
         }
      }
   }

   /**
    * Method to convert custom view into bitmap, used to set the custom marker icon
    *
    * @param view customized view which to be set as marker icon
    * @return Bitmap
    */
   private Bitmap createDrawableFromView(View view) {
      // UNSPECIFIED lets the view take its natural size, which then sets the bitmap size. A layout
      // that measures to zero width or height makes createBitmap throw.
      view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
      Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
            view.getMeasuredHeight(),
            Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(bitmap);
      // layout must follow measure, or draw paints a view with zero bounds.
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
      view.draw(canvas);
      return bitmap;
   }

   /**
    * Method to create marks for all the pickup restaurants, also creates other marks for delivery address and user location
    * @param restaurants restaurants list
    * @param deliveryAddresses delivery address list
    * @param searchLocation search location (can be null)
    * @param inRangeDeliverable valid delivery address that is calculated (can be null)
    */
   private void createMarkers(List<Restaurant> restaurants, List<DeliveryAddress> deliveryAddresses, Location searchLocation, Location inRangeDeliverable) {
      // Clearing the map removes every marker object, so markerMap is cleared at once to avoid
      // holding removed markers. The clearMarkerList calls later in this method then find nothing
      // to remove.
      map.clear();
      markerMap.clear();
      // Any held marker was removed by map.clear(), so keeping it would let later code restyle a
      // dead marker.
      lastSelectedMarker = null; // re assign last selected marker as null to avoid selected marker stroke.

      // Only the stored userLocation is redrawn; a null location leaves the map with no user
      // marker after the clear.
      if (userLocation != null) {
         createUserLocationMarker();
      }

      // remove existing pickup markers before creating new ones
      clearMarkerList(MarkerType.PICKUP_MARKER);
      if (!CollectionUtils.isEmpty(restaurants)) {
         List<Marker> restaurantMarkers = new ArrayList<>();
         for (Restaurant restaurant : restaurants) {

            Address restaurantAddress = null;
            if (!CollectionUtils.isEmpty(restaurant.realmGet$addresses())) {
               restaurantAddress = restaurant.realmGet$addresses().first();
            }

            if(restaurantAddress == null  || restaurantAddress.realmGet$latitude() == null || restaurantAddress.realmGet$longitude() == null) {
               continue;
            }

            Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(restaurantAddress.realmGet$latitude(), restaurantAddress.realmGet$longitude())));
            marker.setTag(new TagData(MarkerType.PICKUP_MARKER, restaurant));

            restaurantMarkers.add(marker);
         }
         // This is put even when every restaurant was skipped, so the key can map to an empty
         // list; the getters check for emptiness as well as presence.
         markerMap.put(MarkerType.PICKUP_MARKER, restaurantMarkers);
      }

      createSavedDeliveryMarkers(deliveryAddresses);

      // create search location marker if a search location is available
      clearMarkerList(MarkerType.SEARCH_LOCATION_MARKER);
      if (searchLocation != null) {
         Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(searchLocation.getLatitude(), searchLocation.getLongitude())));

         marker.setTag(new TagData(MarkerType.SEARCH_LOCATION_MARKER, searchLocation));

         List<Marker> searchLocationMarkers = new ArrayList<>();
         searchLocationMarkers.add(marker);

         markerMap.put(MarkerType.SEARCH_LOCATION_MARKER, searchLocationMarkers);
      }

      // create search delivery marker if an in-range location is available
      clearMarkerList(MarkerType.SEARCH_DELIVERY_MARKER);
      if (inRangeDeliverable != null) {
         Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(inRangeDeliverable.getLatitude(), inRangeDeliverable.getLongitude())));

         marker.setTag(new TagData(MarkerType.SEARCH_DELIVERY_MARKER, inRangeDeliverable));

         List<Marker> searchDeliverableMarkers = new ArrayList<>();
         searchDeliverableMarkers.add(marker);

         markerMap.put(MarkerType.SEARCH_DELIVERY_MARKER, searchDeliverableMarkers);
      }
   }


   /**
    * Method to create marks for the saved delivery address
    * @param deliveryAddresses delivery address list
    */
   private void createSavedDeliveryMarkers (List<DeliveryAddress> deliveryAddresses) {
      // create saved used address (delivery addresses) markers
      clearMarkerList(MarkerType.SAVED_DELIVERY_MARKER);
      if (!CollectionUtils.isEmpty(deliveryAddresses)) {
         List<Marker> deliveryAddressMarkers = new ArrayList<>();
         for (DeliveryAddress savedAddress : deliveryAddresses) {
            if (savedAddress != null && !StringUtils.isEmpty(savedAddress.realmGet$latitude()) && !StringUtils.isEmpty(savedAddress.realmGet$longitude())) {
               // parseDouble throws NumberFormatException on a non-empty string that is not a
               // number, and the isEmpty check does not guard against that.
               Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(savedAddress.realmGet$latitude()),
                     Double.parseDouble(savedAddress.realmGet$longitude()))));

               marker.setTag(new TagData(MarkerType.SAVED_DELIVERY_MARKER, savedAddress));
               deliveryAddressMarkers.add(marker);
            }
         }
         // As with pickup markers, an empty list is stored when every address is skipped.
         markerMap.put(MarkerType.SAVED_DELIVERY_MARKER, deliveryAddressMarkers);
      }
   }


   /**
    * Method to create marks for the user location
    */
   private void createUserLocationMarker() {
      if(userLocation != null) {
         // Only one user location marker is kept; the old one is removed from the map before the
         // new one is added.
         clearMarkerList(MarkerType.USER_LOCATION); // remove the existing location marker before creating a new one
         Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(userLocation.getLatitude(), userLocation.getLongitude())));
         marker.setTag(new TagData(MarkerType.USER_LOCATION, userLocation));

         List<Marker> userLocationMarkers = new ArrayList<>();
         userLocationMarkers.add(marker);
         markerMap.put(MarkerType.USER_LOCATION, userLocationMarkers);
         marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_current_position));
      }
   }

   /**
    * Method to clear marker list by marker type
    * @param markerType marker type to clear
    */
   private void clearMarkerList(@Type int markerType) {
      if (markerMap != null) {
         List<Marker> markers = markerMap.get(markerType);
         // An empty list is left in markerMap, but the getters treat an empty list like a missing
         // key.
         if (!CollectionUtils.isEmpty(markers)) {
            for (Marker marker : markers) {
               if (marker != null) {
                  marker.remove();
               }
            }
            if (markers.contains(lastSelectedMarker)) {
               lastSelectedMarker = null;
            }
            markerMap.remove(markerType);
         }
      }
   }

   /**
    * Method to focus the camera on up to [FOCUSED_RESTAURANT_COUNT] restaurants around the user or search location
    *
    * @param restaurants restaurants data retrieved from server base on current or last search input
    * @param fromSearch whether the camera should be focused on the restaurants
    * @param fromMyLocation if true - center on the user location marker, otherwise on the search location marker
    */
   private void showPickupSearchMarkers(List<Restaurant> restaurants, boolean fromSearch, boolean fromMyLocation) {
      Marker userLocationMarker;
      if (fromMyLocation) {
         userLocationMarker = getUserLocationMarker();
      } else {
         userLocationMarker = getSearchLocationMarker();
      }

      Location userLocation = null;
      if (userLocationMarker != null && userLocationMarker.getTag() != null) {
         // This cast holds because only user location and search location markers are passed in,
         // and both are tagged with a Location.
         userLocation = (Location) ((TagData)userLocationMarker.getTag()).getMarkerData();
      }

      if (fromSearch) {
         double latitude, longitude;
         double distance = 0;
         // Copied before sorting so the caller's list keeps its order; a null list throws here.
         List<Restaurant> restaurantsLoaded = new ArrayList<>(restaurants);

         // sort based on search name more closer then move to further
         StoreUtil.sortRestaurantsBySearchTerm(restaurantsLoaded);

         Location location;
         int count = 0;
         for (Restaurant restaurant : restaurantsLoaded) {
            Address restaurantAddress = null;
            if (!CollectionUtils.isEmpty(restaurant.realmGet$addresses())) {
               restaurantAddress = restaurant.realmGet$addresses().first();
            }

            // Restaurants with no coordinates are skipped without counting toward
            // FOCUSED_RESTAURANT_COUNT.
            if (restaurantAddress == null || restaurantAddress.realmGet$latitude() == null || restaurantAddress.realmGet$longitude() == null
                  || restaurant.realmGet$restaurantName().contains("QA Test")) {
               continue;
            }

            if (count < FOCUSED_RESTAURANT_COUNT) {
               latitude = restaurantAddress.realmGet$latitude();
               longitude = restaurantAddress.realmGet$longitude();

               location = new Location(restaurant.realmGet$restaurantName());
               location.setLatitude(latitude);
               location.setLongitude(longitude);

               if (userLocation != null) {
                  // distance ends as the distance to the farthest of up to
                  // FOCUSED_RESTAURANT_COUNT counted restaurants. With three counted restaurants
                  // at 800 m, 2500 m and 1200 m, the radius is 2500 m.
                  distance = Math.max(distance, location.distanceTo(userLocation));
               }
               count++;
            } else {
               break;
            }
         }

         // If no restaurant qualifies, distance stays 0 and the bounds collapse to the center
         // point. The 100 is padding in pixels around the bounds.
         if (userLocation != null) {
            LatLngBounds bounds = SphericalUtil.calculateBoundsFromCenterToRadius(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()), distance);
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
         }
      }
   }

   /**
    * Method to get user location marker object
    * @return user location marker
    */
   private Marker getUserLocationMarker() {
      // The presence check and the emptiness check are both needed, because clearMarkerList
      // removes the key but createMarkers can store an empty list.
      if (markerMap.containsKey(MarkerType.USER_LOCATION) && !CollectionUtils.isEmpty(markerMap.get(MarkerType.USER_LOCATION))) {
         return CollectionUtils.firstElement(markerMap.get(MarkerType.USER_LOCATION));
      }

      return null;
   }

   /**
    * Method to get search location marker object
    * @return search location marker
    */
   private Marker getSearchLocationMarker() {
      if (markerMap.containsKey(MarkerType.SEARCH_LOCATION_MARKER) && !CollectionUtils.isEmpty(markerMap.get(MarkerType.SEARCH_LOCATION_MARKER))) {
         return CollectionUtils.firstElement(markerMap.get(MarkerType.SEARCH_LOCATION_MARKER));
      }

      return null;
   }

   /**
    * Method to search delivery location marker object
    * @return search delivery location marker
    */
   private Marker getDeliverySearchLocationMarker() {
      if (markerMap.containsKey(MarkerType.SEARCH_DELIVERY_MARKER) && !CollectionUtils.isEmpty(markerMap.get(MarkerType.SEARCH_DELIVERY_MARKER))) {
         return CollectionUtils.firstElement(markerMap.get(MarkerType.SEARCH_DELIVERY_MARKER));
      }

      return null;
   }

   /**
    * Method to get pickup restaurant marker object
    * @param restaurant restaurant pickup marker to search for
    * @return pickup marker
    */
   private Marker getPickupMarker(Restaurant restaurant) {
      if (markerMap.containsKey(MarkerType.PICKUP_MARKER) && !CollectionUtils.isEmpty(markerMap.get(MarkerType.PICKUP_MARKER))) {
         return CollectionUtils.filterFirst(markerMap.get(MarkerType.PICKUP_MARKER), new CollectionUtils.IPredicate<Marker>() {
            @Override public boolean apply(Marker marker) {
               Restaurant pickupItem = getPickupDataFromMarker(marker);
               // Restaurants match by restaurantNumber, not identity, so a newer Restaurant object
               // for the same store finds the marker made from the old one.
               return pickupItem != null && pickupItem.realmGet$restaurantNumber() == restaurant.realmGet$restaurantNumber();
            }
         });
      }

      return null;
   }

   /**
    * Method to get saved delivery marker object
    * @param deliveryAddress delivery address marker to search for
    * @return delivery marker
    */
   private Marker getSavedDeliveryAddressMarker(DeliveryAddress deliveryAddress) {
      if (markerMap.containsKey(MarkerType.SAVED_DELIVERY_MARKER) && !CollectionUtils.isEmpty(markerMap.get(MarkerType.SAVED_DELIVERY_MARKER))) {
         return CollectionUtils.filterFirst(markerMap.get(MarkerType.SAVED_DELIVERY_MARKER), new CollectionUtils.IPredicate<Marker>() {
            @Override public boolean apply(Marker marker) {
               DeliveryAddress pickupItem = getDeliveryAddressDataFromMarker(marker);
               // A null addressId on either side would fail here; marker addresses come from the
               // list given to createSavedDeliveryMarkers.
               return pickupItem != null && pickupItem.realmGet$addressId().equalsIgnoreCase(deliveryAddress.realmGet$addressId());
            }
         });
      }

      return null;
   }

   /**
    * Method to get restaurant/pickup data from the marker.
    * @param marker marker to check tag date
    * @return pickup restaurant data
    */
   private Restaurant getPickupDataFromMarker(Marker marker) {
      if (marker != null) {
         TagData tagData = null;
         if (marker.getTag() != null && marker.getTag() instanceof TagData) {
            tagData = (TagData) marker.getTag();
         }

         if (tagData != null && tagData.getMarkerType() == MarkerType.PICKUP_MARKER && tagData.getMarkerData() instanceof Restaurant) {
            return (Restaurant) tagData.getMarkerData();
         }
      }

      return null;
   }

   /**
    *  Method to get saved delivery address data from the marker.
    * @param marker marker to check tag date
    * @return saved delivery address data
    */
   private DeliveryAddress getDeliveryAddressDataFromMarker(Marker marker) {
      if (marker != null) {
         TagData tagData = null;
         if (marker.getTag() != null && marker.getTag() instanceof TagData) {
            tagData = (TagData) marker.getTag();
         }

         if (tagData != null && tagData.getMarkerType() == MarkerType.SAVED_DELIVERY_MARKER && tagData.getMarkerData() instanceof DeliveryAddress) {
            return (DeliveryAddress) tagData.getMarkerData();
         }
      }

      return null;
   }

   /**
    * Method to animate the camera onto the marker position at the given zoom level.
    *
    * @param latLng marker latlng
    * @param zoom zoom level to set
    * @param marker marker for which the animation to be prepared
    */
   private void animateLatLngZoom(LatLng latLng, final int zoom, Marker marker) {
      animateLatLngZoom(latLng, zoom, 0, 0, marker);
   }

   /**
    * Method to animate map camera to provide center marker view of required offset and zoom level
    * @param latLng user current location
    * @param zoom zoom level required
    * @param offsetX adjust the center position by moving view position from px offset X
    * @param offsetY adjust the center position by moving view position from px offset Y
    * @param marker marker for which the move the animation to be prepared
    */
   private void animateLatLngZoom(LatLng latLng, final int zoom, int offsetX, int offsetY, Marker marker) {
      if(map == null || latLng == null) {
         return;
      }

      float previousZoom = map.getCameraPosition().zoom;

      // Let’s assume that initially zoom=16 and we want to animate to zoom=14
      // We would like to avoid the intermediate zoomout to 13, 12, 11 then showing again zoom=14 , after the camera is moved to new location
      map.moveCamera(CameraUpdateFactory.zoomTo(zoom)); // initially move the camera to reach the target zoom level to compute the offset position
      Point point = map.getProjection().toScreenLocation(latLng); // point of the marker location
      Point newPoint = new Point();
      // With the overload that passes 0 and 0 the offset is zero and newLatLng equals latLng apart
      // from projection rounding.
      newPoint.x = point.x + offsetX;
      newPoint.y = point.y + offsetY;

      LatLng newLatLng = map.getProjection().fromScreenLocation(newPoint);
      // Restoring previousZoom before animating keeps the visible camera unchanged up to this
      // point, so the user sees a single combined pan and zoom.
      map.moveCamera(CameraUpdateFactory.zoomTo(previousZoom)); // move the camera to previous zoom level, this will maintain the movement of camera
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, zoom)); // once we have the new position of the marker, zoom and move the camera at once.

      // This replaces any idle listener set by an earlier call, so only the marker from the latest
      // animation opens its info window. The listener is never removed here, so later idle events,
      // such as after a user drag, show that marker's window again.
      map.setOnCameraIdleListener(() -> {
         if (marker != null) {
            marker.showInfoWindow();
         }
      });
   }



   //------------------------------------------------------------------------------------------
   // ---------------------------------- Private Class  ----------------------------------------
   //------------------------------------------------------------------------------------------

   /**
    * class is used to save the type and data of a map marker.
    */
   private class TagData{
      private int      markerType;
      private Object   markerData;

      private TagData(int markerType, Object markerData) {
         this.markerType = markerType;
         this.markerData = markerData;
      }

      private int getMarkerType() {
         return markerType;
      }

      private Object getMarkerData() {
         return markerData;
      }
   }
}
