/*
 * Hosts the restaurant search screen: a map with markers, a search bar with place suggestions,
 * pickup and delivery result lists, and detail panels that are pushed as fragments over the
 * layout. Location fixes from BoundLocationUtil arrive through lastKnownLocation and
 * updatedLocation, which can start a nearby search on the presenter. The presenter answers through
 * the show* callbacks, which store restaurantList and searchTitle, sort by distance from the
 * stored user location, draw markers on the MapFragment and broadcast results on RestaurantBus.
 * The isSearching flag is shared by these paths and keeps the "search this area" button hidden
 * while a search is running or a detail panel is open. Bus subscriptions are active only between
 * onStart and onStop, and the delivery address form reports back through onActivityResult with
 * request code 5445.
 */
package com.bellavia.ordering.ui.feature.restaurant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.restaurant.FavoriteRestaurantNamedEvent;
import com.bellavia.ordering.model.event.restaurant.RestaurantBus;
import com.bellavia.ordering.model.event.restaurant.SaveAndShowSearchDeliveryFormEvent;
import com.bellavia.ordering.model.event.restaurant.ShowDeliveryFormEvent;
import com.bellavia.ordering.model.restaurant.GeocodedSearchResult;
import com.bellavia.ordering.model.restaurant.Place;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.ui.adapter.GooglePlacesAutocompleteAdapter;
import com.bellavia.ordering.ui.feature.appversion.AppVersionActivity;
import com.bellavia.ordering.ui.feature.base.BaseActivity;
import com.bellavia.ordering.ui.feature.error.ErrorDialogFragment;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryActivity;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryAvailableFragment;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryDetailsFragment;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryUnAvailableFragment;
import com.bellavia.ordering.ui.feature.restaurant.pickup.GetFavoriteRestaurantNameFragment;
import com.bellavia.ordering.ui.feature.restaurant.pickup.RestaurantDetailsFragment;
import com.bellavia.ordering.ui.view.KeyboardAutoCompleteEditText;
import com.bellavia.ordering.util.AddressUtil;
import com.bellavia.ordering.util.BoundLocationUtil;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.PermissionUtil;
import com.bellavia.ordering.util.StoreUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.UIUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Acts as the presenter's view, the listener for child fragments, the receiver of location
 * callbacks, the handler for error dialog buttons and the watcher of keyboard open and close
 * events.
 */
public class RestaurantSearchActivity extends BaseActivity<RestaurantSearchContract.Presenter> implements
        RestaurantSearchContract.View, RestaurantChildListener,
        BoundLocationUtil.BoundLocationUtilListener, ErrorDialogFragment.ErrorDialogListener,
        KeyboardAutoCompleteEditText.KeyboardListener {
    public static final String TAG = RestaurantSearchActivity.class.getSimpleName();
    /**
     * When this text is submitted from the keyboard's search action, compared after trimming and
     * ignoring case, the app version screen opens and no restaurant search runs.
     */
    private static final String APP_VERSION_SEARCH_KEY = "spill the beans";
    /**
     * Intent extra written by createListIntent and read once by initUIState, which removes it
     * after use.
     */
    private static final String ARG_SELECTED_TAB = "selected_tab";
    /**
     * Length in milliseconds of the search bar slide and fade in showSearchBarWithAnimation.
     */
    private static final int DURATION_SEARCH_ANIMATION = 300;

    /**
     * Filled by component.inject in injectPresenter and handed back to BaseActivity, which serves
     * it through getPresenter.
     */
    @Inject RestaurantSearchContract.Presenter presenter;
    @Inject AnalyticsManager analyticsManager;

    @BindView(R.id.parent) View parent;
    @BindView(R.id.search_request_permission) View requestPermissionView;
    @BindView(R.id.search_no_location_container) View noLocationView;
    @BindView(R.id.bottom_bar) View bottomBar;
    @BindView(R.id.search_container) View searchContainer;
    @BindView(R.id.search_input) KeyboardAutoCompleteEditText searchInput;
    @BindView(R.id.search_nav) ImageView searchNav;
    @BindView(R.id.search_clear) View searchClear;
    /**
     * "Search this area" button; onCameraMoveStarted shows it, and every path that starts a search
     * hides it.
     */
    @BindView(R.id.search_this_area) View searchThisArea;
    /**
     * Visible only while the keyboard is open, as set in onStateChanged.
     */
    @BindView(R.id.search_info_container) View searchInfoContainer;
    @BindView(R.id.search_location_fab) FloatingActionButton fabLocation;
    @BindView(R.id.main_loading_indicator) View loadingIndicator;

    /**
     * Used as searchTitle for searches around the user's own location.
     */
    @BindString(R.string.whats_nearby) String whatsNearby;
    /**
     * Used as searchTitle for searches around the map's center.
     */
    @BindString(R.string.this_area) String thisArea;

    /**
     * Set when a search or a detail expansion starts and cleared when results, errors or a
     * collapse arrive; while it is set, camera moves do not bring back the search-this-area
     * button.
     */
    private boolean isSearching;
    /**
     * Created in onCreate and registered as a lifecycle observer; onDestroy unregisters it before
     * dropping the reference.
     */
    private BoundLocationUtil boundLocation;
    /**
     * Last known user location; the show* callbacks measure each restaurant's distance from it,
     * and getLocation returns it.
     */
    private Location location;
    private GooglePlacesAutocompleteAdapter placesAutocompleteAdapter;
    /**
     * Current result list; each show* callback replaces it, and updateRestaurant swaps single
     * entries in place.
     */
    private List<Restaurant> restaurantList;
    /**
     * Restaurant shown in the pickup details panel; VIEW_PICKUP_DETAILS does nothing while this is
     * null.
     */
    private Restaurant selectedRestaurant;
    /**
     * Label broadcast with the results: whatsNearby, thisArea, the typed query, the geocoded
     * search criteria or an address line.
     */
    private String searchTitle;
    /**
     * Address from the last delivery check; the delivery available and unavailable states need it,
     * and the save-and-show form event opens the form with it.
     */
    private Address searchedDeliveryAddress;
    /**
     * Built from the coordinates of the last searched address, so that fragment types 2 and 3 can
     * highlight its marker.
     */
    private Location searchedDeliveryLocation;
    /**
     * Saved delivery addresses from the presenter; null until loaded and again after
     * resetSavedDeliveryAddressList, and passed to the map with each result set.
     */
    private List<DeliveryAddress> deliveryAddresses;
    /**
     * Saved address shown in the delivery detail panel; VIEW_DELIVERY_DETAIL does nothing while
     * this is null.
     */
    private DeliveryAddress selectedDeliveryAddress;

    /**
     * Intent without a tab extra, so initUIState pushes no list and the map screen stays in front.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, RestaurantSearchActivity.class);
    }

    /**
     * Opens on tab 0, which initUIState treats as the pickup list.
     */
    public static Intent createListIntent(Context context) {
        return createListIntent(context, 0);
    }

    /**
     * A selectedColumn of 1 opens the delivery list; any other value opens the pickup list.
     */
    public static Intent createListIntent(Context context, int selectedColumn) {
        Intent intent = new Intent(context, RestaurantSearchActivity.class);
        intent.putExtra(ARG_SELECTED_TAB, selectedColumn);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_search);
        ButterKnife.bind(this);
        // Dismisses a detail fragment and pops a result pager the fragment manager may have
        // restored, so that the screen starts from the map.
        clearFragments();

        // This activity is passed both as the host and as the listener that receives the location
        // callbacks below.
        boundLocation = new BoundLocationUtil(this, getLifecycle(), this, true);
        // The observer lets the utility follow the activity's lifecycle; onDestroy removes it
        // again.
        getLifecycle().addObserver(boundLocation);
        initUIState();
        initAutocompleteSearch();
        // Loads saved delivery addresses early, so that markers and list fragments have them; they
        // arrive in showDeliveryAddressList.
        getPresenter().getDeliveryAddressList();
    }

    @Override
    public void onDestroy() {
        // The observer is removed while the field still holds the instance; the fields after it
        // are then set to null, and callbacks that may run later check them for null.
        getLifecycle().removeObserver(boundLocation);
        boundLocation = null;
        searchInput = null;
        placesAutocompleteAdapter = null;
        onItemClickListener = null;
        searchInfoContainer = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // @Subscribe handlers below receive events only while the activity is started.
        Bus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Bus.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // With fragments on the back stack, an open detail fragment handles the back press itself;
        // otherwise the top entry, such as the result pager, is popped. An empty stack falls
        // through to the default behavior.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment baseDetailFragment = CollectionUtils.filterFirst(getSupportFragmentManager().getFragments(),
                    fragment -> (fragment instanceof BaseSearchDetailsFragment));
            if (baseDetailFragment != null) {
                ((BaseSearchDetailsFragment) baseDetailFragment).onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled; other permission results are ignored here.
        if (requestCode == 0) {
            // An empty grant array means the request was cancelled, which is treated like a denial
            // but without the denial message.
            if (grantResults.length <= 0) {
                boundLocation.setEnableLocationUpdates(false);
                setUIState(ViewType.VIEW_EMPTY);
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //proceed with location
                boundLocation.setEnableLocationUpdates(true);
                setUIState(ViewType.VIEW_MAP);
            } else {
                boundLocation.setEnableLocationUpdates(false);
                PermissionUtil.showLocationPermissionDeniedMessage(this);
                setUIState(ViewType.VIEW_EMPTY);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1: location updates are enabled only when that result is RESULT_OK, and
        // disabled for any other result.
        if (requestCode == 1) {
            boundLocation.setEnableLocationUpdates(resultCode == Activity.RESULT_OK);
        }

        // 5445 is the request code showDeliveryForm uses; a result without a delivery_address_id
        // extra is ignored.
        if (requestCode == 5445 && data != null && data.hasExtra("delivery_address_id")) {
            String deliveryId = data.getStringExtra("delivery_address_id");
            // Result 104 passes RESULT_OK back to this activity's caller and closes the search
            // screen.
            if (resultCode == 104) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (resultCode == 103) {
                //delivery address is saved fetch updated delivery addresses
                dismissDetailFragment();
                // The search marker is removed before the reload, so the saved address can take
                // its place when getDeliveryAddressList(deliveryId) returns.
                if (getMapFragment() != null) {
                    getMapFragment().removeSearchDeliveryMarkers();
                }
                getPresenter().getDeliveryAddressList(deliveryId);
            } else if (resultCode == 101) {
                //delivery address is edited fetch updated delivery addresses
                new Handler().postDelayed(() -> {
                    RestaurantBus.deliveryAddressEdited(deliveryId);
                    getPresenter().getDeliveryAddressList();
                }, 1);

            } else if (resultCode == 102) {
                //delivery address is deleted fetch updated delivery addresses
                new Handler().postDelayed(() -> {
                    RestaurantBus.deliveryAddressDeleted();
                }, 1);

                // For a deleted address the open detail panel is closed at once, while the bus
                // event waits on the queue.
                dismissDetailFragment();
                getPresenter().getDeliveryAddressList();
            }
        }
    }

    @Override
    public RestaurantSearchContract.Presenter injectPresenter(ManagerComponent component) {
        // Injects presenter and analyticsManager together; the returned presenter becomes the one
        // BaseActivity hands out.
        component.inject(this);
        return presenter;
    }

    @Override
    public void clearPresenter() {
        presenter = null;
    }

    @Override
    public void onStateChanged(KeyboardAutoCompleteEditText editText, boolean isOpen) {
        // Keyboard events can arrive while the activity is closing, or after onDestroy has set
        // searchInfoContainer to null, so both cases are skipped.
        if (isFinishing()) {
            return;
        }

        if (searchInfoContainer != null) {
            searchInfoContainer.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }

    private void initUIState() {
        // Without location permission the request-permission panel is shown; otherwise the views
        // keep their layout defaults until a location arrives.
        if (!new PermissionUtil(this).hasLocationPermission()) {
            setUIState(ViewType.VIEW_REQUEST_PERMISSION);
        }

        Bundle extras = getIntent().getExtras();
        // A tab extra overrides the start screen by pushing the result pager; it is removed so the
        // tab request is used only once.
        if (extras != null && extras.containsKey(ARG_SELECTED_TAB)) {
            int selectedTab = extras.getInt(ARG_SELECTED_TAB);
            if (selectedTab == 1) {
                setUIState(ViewType.VIEW_DELIVERY_LIST);
            } else {
                setUIState(ViewType.VIEW_PICKUP_LIST);
            }
            getIntent().removeExtra(ARG_SELECTED_TAB);
        }
    }
    /**
     * onItemClickListener is a field initializer, so it is already set when onCreate reaches this
     * method.
     */
    private void initAutocompleteSearch() {
        searchInput.setOnKeyboardListener(this);
        placesAutocompleteAdapter = new GooglePlacesAutocompleteAdapter(this);
        // Suggestions appear only after three characters are typed, and the drop-down hangs 24
        // pixels below the search input container.
        searchInput.setThreshold(3);
        searchInput.setDropDownAnchor(R.id.search_input_container);
        searchInput.setDropDownVerticalOffset(24);
        searchInput.setAdapter(placesAutocompleteAdapter);
        searchInput.setOnItemClickListener(onItemClickListener);
    }

    /**
     * States 1 to 3 only switch overlay views inside this layout. States 4 to 9 push fragments
     * onto android.R.id.content and return early, and the detail states do nothing while their
     * selection is null.
     */
    private void setUIState(@ViewType.Type int viewType) {
        switch(viewType) {
            case ViewType.VIEW_REQUEST_PERMISSION: {
                showSearchBar(false);
                requestPermissionView.setVisibility(View.VISIBLE);
                noLocationView.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                fabLocation.setVisibility(View.GONE);
                loadingIndicator.setVisibility(View.GONE);
                searchThisArea.setVisibility(View.GONE);
                break;
            }
            case ViewType.VIEW_EMPTY: {
                showSearchBar(true);
                noLocationView.setVisibility(View.VISIBLE);
                requestPermissionView.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                fabLocation.setVisibility(View.INVISIBLE);
                loadingIndicator.setVisibility(View.GONE);
                searchThisArea.setVisibility(View.GONE);
                break;
            }
            // The map state leaves the loading indicator and the search-this-area button as they
            // were.
            case ViewType.VIEW_MAP: {
                showSearchBar(true);
                noLocationView.setVisibility(View.GONE);
                requestPermissionView.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                fabLocation.setVisibility(View.VISIBLE);
                break;
            }
            case ViewType.VIEW_PICKUP_LIST: {
                showList(0);
                return;
            }
            case ViewType.VIEW_DELIVERY_LIST: {
                showList(1);
                return;
            }
            case ViewType.VIEW_PICKUP_DETAILS: {
                if (selectedRestaurant == null) return;
                // setDetailUI returns true when an open detail fragment was dismissed; the new
                // fragment gets the negation, so it receives true only when no detail panel was
                // open before.
                boolean backPressEvent = setDetailUI();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(android.R.id.content, RestaurantDetailsFragment.newInstance(!backPressEvent), RestaurantDetailsFragment.TAG)
                        .addToBackStack(null)
                        .commit();
                return;
            }
            case ViewType.VIEW_DELIVERY_DETAIL: {
                if (selectedDeliveryAddress == null) return;
                boolean backPressEvent = setDetailUI();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(android.R.id.content, DeliveryDetailsFragment.newInstance(!backPressEvent), DeliveryDetailsFragment.TAG)
                        .addToBackStack(null)
                        .commit();
                return;
            }
            // These two states only hide the map overlays; showDeliveryAvailable and
            // showDeliveryUnAvailable push their fragment right after calling this.
            case ViewType.VIEW_DELIVERY_AVAILABLE:
            case ViewType.VIEW_DELIVERY_UNAVAILABLE: {
                if (searchedDeliveryAddress == null) return;
                setDetailUI();
                return;
            }
        }
    }

    /**
     * Closes the keyboard, hides the map overlays and dismisses any open detail fragment. The
     * search bar slides out when no detail was open and is hidden at once when one detail replaces
     * another; the return value tells the caller which case happened.
     */
    private boolean setDetailUI() {
        UIUtil.closeKeyboard(this, searchInput.getWindowToken());
        searchThisArea.setVisibility(View.GONE);
        noLocationView.setVisibility(View.GONE);
        requestPermissionView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        fabLocation.setVisibility(View.VISIBLE);
        boolean backPressEvent = dismissDetailFragment();
        if (!backPressEvent) {
            showSearchBarWithAnimation(false);
        } else {
            showSearchBar(false);
        }
        return backPressEvent;
    }

    /**
     * A tapped suggestion fills the input, drops focus and closes the keyboard, then the full text
     * goes to the presenter for geocoding; the answer comes back through showSelectedSearchResult.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                final long id) {
            Place item = (Place) parent.getItemAtPosition(position);
            // A null item at the tapped position is ignored before anything is recorded.
            if (item == null) {
                return;
            }
            analyticsManager.recordLocationSearch(AnalyticsManager.Event.LOCATOR_AUTOCOMPLETE_SELECTED,
                    item.getFullText());
            searchInput.setText(item.getFullText());
            searchInput.clearFocus();
            UIUtil.closeKeyboard(getApplicationContext(),
                    getWindow().getDecorView().getRootView().getWindowToken());
            getPresenter().geocodeSelectedSearchResult(item.getFullText());
        }
    };

    /**
     * Skipped once the activity is finishing or destroyed, because the transaction could not be
     * committed then.
     */
    private void showList(int tabPosition) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // When a result pager is already present, the top back stack entry is popped before the
        // new pager is added, so a repeated tap on a tab does not stack pager over pager.
        if(getSupportFragmentManager().findFragmentByTag(RestaurantResultPagerFragment.TAG) != null) {
            getSupportFragmentManager().popBackStack();
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, RestaurantResultPagerFragment.newInstance(tabPosition), RestaurantResultPagerFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Returns whatever the first detail fragment's onBackPressed returns, or false when no detail
     * fragment is attached; callers use this to tell whether a panel was open.
     */
    private boolean dismissDetailFragment() {
        Fragment baseDetailFragment = CollectionUtils.filterFirst(getSupportFragmentManager().getFragments(),
                fragment -> (fragment instanceof BaseSearchDetailsFragment));
        if (baseDetailFragment != null) {
            return ((BaseSearchDetailsFragment) baseDetailFragment).onBackPressed();
        }
        return false;
    }

    /**
     * Returns null when the map container holds no fragment or a fragment of another type, so
     * callers check for null before each use.
     */
    private MapFragment getMapFragment() {
        Fragment mapFragment = getSupportFragmentManager().findFragmentById(R.id.search_map_fragment);
        return mapFragment != null && (mapFragment instanceof MapFragment)
                ? (MapFragment) mapFragment
                : null;
    }

    /**
     * The bus event is sent before the presenter request, so listeners learn of the removal when
     * the user confirms it.
     */
    private void unfavoriteRestaurantConfirmed(final int restaurantNumber, final String restaurantName) {
        RestaurantBus.restaurantUnfavoriteConfirmed(restaurantNumber, restaurantName);
        getPresenter().unfavoriteRestaurant(restaurantNumber);
    }

    private void showSearchBar(boolean visible) {
        searchContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * View.Y is the absolute position in the parent. With a margin of 16 px, entering moves the
     * bar from y = -16 to 16 while it fades in; leaving moves it from 16 to -16 while it fades
     * out, and it ends INVISIBLE. Both animations run together for 300 ms.
     */
    private void showSearchBarWithAnimation(final boolean enter) {
        final int margin = getResources().getDimensionPixelSize(R.dimen.margin_medium);
        final ObjectAnimator translationY, alpha;
        if (enter) {
            searchContainer.setAlpha(0f);
            searchContainer.setVisibility(View.VISIBLE);
            searchContainer.setY(-margin);
            translationY = ObjectAnimator.ofFloat(searchContainer, View.Y, margin);
            alpha = ObjectAnimator.ofFloat(searchContainer, View.ALPHA, 0f, 1f);
        } else {
            searchContainer.setAlpha(1.0f);
            searchContainer.setY(margin);
            translationY = ObjectAnimator.ofFloat(searchContainer, View.Y, -margin);
            alpha = ObjectAnimator.ofFloat(searchContainer, View.ALPHA, 1.0f, 0.0f);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only the exit animation hides the bar at the end; the null check covers an
                // animation that ends after the view is gone.
                if (!enter && searchContainer != null) {
                    searchContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
        animatorSet.setDuration(DURATION_SEARCH_ANIMATION);
        animatorSet.playTogether(translationY, alpha);
        animatorSet.start();
    }

    /**
     * Runs in onCreate before any new fragment is added, so that fragments restored by the
     * fragment manager do not sit over the fresh map state.
     */
    private void clearFragments() {
        dismissDetailFragment();
        if(getSupportFragmentManager().findFragmentByTag(RestaurantResultPagerFragment.TAG) != null) {
            getSupportFragmentManager().popBackStack();
        }
    }
    /**
     * Matches by restaurantNumber alone, so a newer copy of the same restaurant counts as present;
     * a null restaurant never matches.
     */
    private boolean containsRestaurant(Restaurant restaurant) {
        return restaurant != null && CollectionUtils.filterFirst(restaurantList,
                r -> (restaurant.restaurantNumber == r.restaurantNumber)) != null;
    }

    /**
     * The map always moves to the new location. Only when updateSearchResult is set does a nearby
     * search start, which also resets the title to whatsNearby and hides the search-this-area
     * button.
     */
    private void showCurrentLocation(Location location, boolean updateSearchResult) {
        if (location == null) {
            return;
        }

        this.location = location;
        if (updateSearchResult) {
            isSearching = true;
            getPresenter().getPickupLocations(location.getLatitude(), location.getLongitude(), true);
            searchTitle = whatsNearby;
            searchThisArea.setVisibility(View.GONE);
        }
        MapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            mapFragment.setUserLocation(location);
        }
    }


    /* -- RestaurantSearchContract.View --------------------------------------------------------- */

    @Override
    public void lastKnownLocation(Location location) {
        // Stores the cached fix without starting a search; a null fix is stored, but the map is
        // left unchanged.
        this.location = location;
        showCurrentLocation(this.location, false);
    }

    @Override
    public void updatedLocation(final Location location, final boolean initialLocation) {
        // Each non-null update starts a fresh nearby search. A null update still clears the stored
        // location, which the next distance calculation then uses. initialLocation is not read.
        this.location = location;
        if (location != null) {
            showCurrentLocation(location, true);
        }
    }

    @Override
    public void locationRequestError() {
        Timber.d("Could not get current user location");
    }

    @Override
    public void locationSettingStatus(final boolean isEnabled) {
        // A disabled location setting or a missing permission brings up the permission panel; when
        // enabled, the UI is left for the location callbacks to update.
        if (!isEnabled) {
            setUIState(ViewType.VIEW_REQUEST_PERMISSION);
        }
        Timber.d("Location permission and setting status %s", isEnabled);
    }

    @Override
    public void requestLocationUpdate() {
        boundLocation.requestLocationUpdate();
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // A late callback after finish() is ignored so that it does not touch views of a closing
        // screen.
        if (isFinishing()) {
            return;
        }

        loadingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrors(List<Error> errors) {
        if (isFinishing()) {
            return;
        }
        // Any error ends the current search. While the result pager is shown, a list that contains
        // an empty-nearby-search error is dropped whole, including any other errors in it.
        isSearching = false;
        if (getSupportFragmentManager().findFragmentByTag(RestaurantResultPagerFragment.TAG) != null){
            Error error = CollectionUtils.filterFirst(errors, e -> e.getCode() == ErrorCode.NEARBY_RESTAURANT_SEARCH_EMPTY);
            if (error != null) return;
        }
        ErrorUtil.showErrors(this, getLayoutInflater(), errors);
    }

    @Override
    public void onErrorButtonClick(ErrorCode errorCode) {
        if (isFinishing()) {
            return;
        }

        // For every error code the input gets focus with all its text selected, so the user can
        // type over the failed query at once.
        if (searchInput != null) {
            UIUtil.showKeyboardWithDelay(searchInput);
            searchInput.selectAll();
        }
    }

    @Override
    public void showNearbyRestaurants(final List<Restaurant> restaurants) {
        // A null or empty list keeps the previous results on screen; only the search flag is
        // cleared.
        if (isFinishing() || CollectionUtils.isEmpty(restaurants)) {
            isSearching = false;
            return;
        }
        this.restaurantList = restaurants;
        this.searchTitle = whatsNearby;

        // Distances are measured from the user's location and the list is then sorted by them, in
        // that order, so the sort sees fresh values.
        StoreUtil.injectUserLocationDistance(restaurantList, this.location);
        StoreUtil.sortRestaurantsByUserLocation(restaurantList);

        MapFragment mapFragment = getMapFragment();
        // Without a map fragment the map state and markers are skipped, but listeners still get
        // the results through the bus.
        if (mapFragment != null) {
            setUIState(ViewType.VIEW_MAP);
            mapFragment.showNearByMarkers(restaurants, deliveryAddresses);
        }
        RestaurantBus.restaurantSearchResult(this.restaurantList, this.searchTitle);
        isSearching = false;
    }

    @Override
    public void showQueriedRestaurants(final List<Restaurant> restaurants, final Location location) {
        if (isFinishing() || CollectionUtils.isEmpty(restaurants)) {
            isSearching = false;
            return;
        }

        this.restaurantList = restaurants;

        StoreUtil.injectUserLocationDistance(restaurants, this.location);
        StoreUtil.sortRestaurantsByUserLocation(restaurantList);
        MapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            setUIState(ViewType.VIEW_MAP);
            mapFragment.showSearchAreaMarkers(restaurants, deliveryAddresses, location);
        }
        RestaurantBus.restaurantSearchResult(this.restaurantList, this.searchTitle);
        isSearching = false;
    }

    @Override
    public void showDeliveryAvailable(final List<Restaurant> restaurants, final Address deliveryAddress,
                                      final Location location, boolean includePickup) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (deliveryAddress == null) {
            return;
        }

        this.searchedDeliveryAddress = deliveryAddress;
        this.restaurantList = restaurants;
        // The title is the first address line, or the second when the first is empty; for example,
        // a first line "12 Elm St" gives "12 Elm St", and an empty first line gives the second
        // line.
        this.searchTitle = !StringUtils.isEmpty(AddressUtil.getAddressLineOne(deliveryAddress)) ?
                AddressUtil.getAddressLineOne(deliveryAddress) :
                AddressUtil.getAddressLineTwo(deliveryAddress);

        StoreUtil.injectUserLocationDistance(restaurants, this.location);
        StoreUtil.sortRestaurantsByUserLocation(restaurantList);

        MapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            setUIState(ViewType.VIEW_MAP);
            mapFragment.showDeliverySearchAreaMarkers(restaurants, deliveryAddresses, includePickup, location);
        }

        // Called after searchedDeliveryAddress is stored, because this state returns early while
        // it is null; it also dismisses any open detail before the new fragment is pushed.
        setUIState(ViewType.VIEW_DELIVERY_AVAILABLE);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, DeliveryAvailableFragment
                        .newInstance(
                                includePickup,
                                AddressUtil.getAddressLineOne(deliveryAddress),
                                AddressUtil.getAddressLineTwo(deliveryAddress)
                        ), DeliveryAvailableFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void showDeliveryUnAvailable(final List<Restaurant> restaurants, final Address deliveryAddress,
                                        final Location location, boolean hasRestaurants) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (deliveryAddress == null) {
            return;
        }

        this.searchedDeliveryAddress = deliveryAddress;
        this.restaurantList = restaurants;
        this.searchTitle = !StringUtils.isEmpty(AddressUtil.getAddressLineOne(deliveryAddress)) ?
                AddressUtil.getAddressLineOne(deliveryAddress) :
                AddressUtil.getAddressLineTwo(deliveryAddress);

        StoreUtil.injectUserLocationDistance(this.restaurantList, this.location);
        StoreUtil.sortRestaurantsByUserLocation(this.restaurantList);

        MapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            setUIState(ViewType.VIEW_MAP);
            mapFragment.showDeliverySearchAreaMarkers(this.restaurantList, null, hasRestaurants, location);
        }

        setUIState(ViewType.VIEW_DELIVERY_UNAVAILABLE);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, DeliveryUnAvailableFragment
                        .newInstance(
                                AddressUtil.getAddressLineOne(deliveryAddress),
                                AddressUtil.getAddressLineTwo(deliveryAddress)
                        ), DeliveryAvailableFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void showRestaurantDetails(final Restaurant restaurant, boolean animated) {
        // The animated flag is not read; the pickup details fragment is always shown through
        // setUIState.
        if (isFinishing() || restaurant == null) {
            return;
        }
        this.selectedRestaurant = restaurant;
        setUIState(ViewType.VIEW_PICKUP_DETAILS);
    }

    @Override
    public void showDeliveryAddressDetails(DeliveryAddress address) {
        if (isFinishing() || address == null) {
            return;
        }
        this.selectedDeliveryAddress = address;
        setUIState(ViewType.VIEW_DELIVERY_DETAIL);
    }

    @Override
    public void showDeliveryAddress(DeliveryAddress deliveryAddress) {
        showDeliveryAddressDetails(deliveryAddress);
    }

    @Override
    public void resetSavedDeliveryAddressList() {
        if (isFinishing()) {
            return;
        }

        selectedDeliveryAddress = null;
        deliveryAddresses = null;
        if (getMapFragment() != null) {
            getMapFragment().removeSavedDeliveryMarkers();
        }

        RestaurantBus.fetchDeliveryAddress(null);
    }

    @Override
    public void updateRestaurant(Restaurant restaurant) {
        if (restaurant == null) {
            return;
        }

        if (!CollectionUtils.isEmpty(restaurantList) && containsRestaurant(restaurant)) {
            int restaurantListIndex = -1;
            for (int i = 0; i < restaurantList.size(); i++) {
                if (restaurant.restaurantNumber == restaurantList.get(i).restaurantNumber) {
                    restaurant.distance = restaurantList.get(i).distance;
                    restaurant.distanceFromUser = restaurantList.get(i).distanceFromUser;
                    restaurantListIndex = i;
                }
            }

            if (restaurantListIndex > -1) {
                restaurantList.set(restaurantListIndex, restaurant);
            }
        }

        MapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            mapFragment.updatePickupMarker(restaurant);
        }

        if (selectedRestaurant != null && selectedRestaurant.restaurantNumber == restaurant.restaurantNumber) {
            selectedRestaurant = restaurant;
        }

        RestaurantBus.restaurantUpdated();
    }

    @Override
    public void onCameraMoveStarted() {
        // The button appears only while it is hidden and no search or detail expansion is running;
        // the non-short-circuit & evaluates both operands.
        if ((searchThisArea.getVisibility() == View.GONE) & !isSearching) {
            searchThisArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void favoriteRestaurant(final int restaurantNumber) {
        GetFavoriteRestaurantNameFragment fragment = (GetFavoriteRestaurantNameFragment) getSupportFragmentManager().findFragmentByTag(GetFavoriteRestaurantNameFragment.TAG);
        if (fragment == null) {
            GetFavoriteRestaurantNameFragment.newInstance(restaurantNumber, null).show(getSupportFragmentManager(),
                    GetFavoriteRestaurantNameFragment.TAG);
        }
    }

    @Override
    public void unfavoriteRestaurant(final int restaurantNumber, final String restaurantName) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_remove_confirmation, null);
        if (dialogView != null) {
            TextView title = dialogView.findViewById(R.id.confirmation_dialog_title);
            if (title != null) {
                title.setText(getString(R.string.restaurant_remove_favorite_confirmation_title,
                        restaurantName));
            }
        }
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setCancelable(false)
                .setView(dialogView)
                .setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        unfavoriteRestaurantConfirmed(restaurantNumber, restaurantName);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                    }
                })
                .create().show();
    }

    /* -- RestaurantChildListener --------------------------------------------------------------- */
    @Override
    public void onDetailsExpanded(int paddingBottom, int fragmentType) {
        MapFragment mapFragment = getMapFragment();
        this.isSearching = true;
        if (mapFragment != null) {
            mapFragment.setBottomPadding(paddingBottom);

            // fragment types: 1 pickup details, 2/3 searched delivery address, 4 saved delivery address
            switch (fragmentType) {
                case 1:
                    mapFragment.selectPickUpMarker(selectedRestaurant);
                    break;
                case 2:
                case 3:
                    mapFragment.selectSearchedDeliveryMarker(searchedDeliveryLocation);
                    break;
                case 4:
                    mapFragment.selectSavedDeliveryAddressMarker(selectedDeliveryAddress);
                    break;
            }
        }
    }

    @Override
    public void showDeliveryAddressList(List<DeliveryAddress> deliveryAddresses) {
        this.deliveryAddresses = deliveryAddresses;
        if (!CollectionUtils.isEmpty(deliveryAddresses)) {
            MapFragment mapFragment = getMapFragment();
            if (mapFragment != null) {
                mapFragment.showSavedDeliveryAddressMarkers(deliveryAddresses);
            }
        }
        RestaurantBus.fetchDeliveryAddress(deliveryAddresses);
    }

    @Override
    public void onDetailsCollapsed(int fragmentType) {
        showSearchBarWithAnimation(true);
        MapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            mapFragment.setBottomPadding(0);
            mapFragment.resetCamera();
        }
        isSearching = false;
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkDeliveryAvailability(boolean includePickup, double latitude, double
            longitude) {
        if (isFinishing()) {
            return;
        }

        dismissDetailFragment();

        searchedDeliveryLocation = new Location("SearchedLocation");
        searchedDeliveryLocation.setLatitude(latitude);
        searchedDeliveryLocation.setLongitude(longitude);

        getPresenter().getDeliveryAndPickupInfo(latitude, longitude, includePickup);
    }

    @Override
    public void resetSearch() {
        if (isFinishing()) {
            return;
        }

        dismissDetailFragment();
        searchInput.getText().clear();
    }

    @Override
    public List<Restaurant> getRestaurants() {
        return restaurantList;
    }

    @Override
    public Restaurant getSelectedRestaurants() {
        return selectedRestaurant;
    }

    @Override
    public String getSearchTitle() {
        return searchTitle;
    }

    @Override
    public List<DeliveryAddress> getDeliveryAddresses() {
        return deliveryAddresses;
    }

    @Override
    public DeliveryAddress getSelectedDeliveryAddress() {
        return selectedDeliveryAddress;
    }

    @Override
    public void showSelectedSearchResult(final GeocodedSearchResult result) {
        if (isFinishing()) {
            return;
        }

        if (result == null || result.address == null || !result.address.hasLatitude() || !result
                .address.hasLongitude()) {
            showErrors(ErrorUtil.getErrorList(new Error(ErrorCode.GEOCODE_FAILED, "Geocode failed")));
            return;
        }

        // The location is recorded before the presenter call, so types 2 and 3 in
        // onDetailsExpanded can highlight this address.
        searchedDeliveryLocation = new Location("SearchedLocation");
        searchedDeliveryLocation.setLatitude(result.address.getLatitude());
        searchedDeliveryLocation.setLongitude(result.address.getLongitude());

        getPresenter().getDeliveryAndPickupInfo(result, false);
        isSearching = true;
        searchTitle = result.searchCriteria;
        searchThisArea.setVisibility(View.GONE);
    }

    @Subscribe
    public void favoriteRestaurantNamed(final FavoriteRestaurantNamedEvent event) {
        getPresenter().favoriteRestaurant(event.restaurantId, event.favoriteName);
    }

    @Subscribe
    public void saveAndShowDeliveryAddressForm(final SaveAndShowSearchDeliveryFormEvent event) {
        showDeliveryForm(null, searchedDeliveryAddress);
    }

    @Subscribe
    public void showDeliveryAddressForm(final ShowDeliveryFormEvent event) {
        showDeliveryForm(event.getDeliveryAddressId(), null);
    }


    /* -- ClickHelpers -------------------------------------------------------------------------- */
    @OnClick(R.id.search_location_fab)
    void onUserLocationClicked() {
        // The new fix arrives in updatedLocation, which starts the nearby search; the input is
        // cleared so it does not show a stale query.
        boundLocation.requestLocationUpdate();
        searchInput.setText("");
        searchThisArea.setVisibility(View.GONE);
    }

    @OnClick(R.id.search_pickup_container)
    void onPickupClicked() {
        setUIState(ViewType.VIEW_PICKUP_LIST);
    }

    @OnClick(R.id.search_delivery_container)
    void onDeliveryClicked() {
        setUIState(ViewType.VIEW_DELIVERY_LIST);
    }

    @OnClick(R.id.search_this_area)
    void onSearchAreaClicked() {
        searchThisArea.setVisibility(View.GONE);
        MapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            LatLng locationLatLng = mapFragment.getMapCenterLocation();
            if (locationLatLng != null) {
                isSearching = true;
                getPresenter().getPickupLocations(locationLatLng.latitude, locationLatLng.longitude,
                        false);
                searchTitle = thisArea;
            }
        }
    }

    @OnClick(R.id.search_clear)
    void clearSearchCriteria() {
        searchInput.setText("");
    }

    @OnClick(R.id.search_nav)
    void onSearchNavClicked() {
        // With focus the icon acts as a back button: it closes the suggestions, clears the text
        // and the info panel and hides the keyboard. Without focus it opens the search input with
        // the keyboard.
        if (searchInput.hasFocus()) {
            searchInput.dismissDropDown();
            searchInput.setText("");
            searchInput.clearFocus();
            searchInfoContainer.setVisibility(View.GONE);
            UIUtil.closeKeyboard(this, searchInput.getWindowToken());
        } else {
            searchInput.requestFocus();
            UIUtil.showKeyboard(searchInput);
        }
    }

    @OnTextChanged(R.id.search_input)
    void onTextChanged(final CharSequence s) {
        searchClear.setVisibility(
                StringUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
    }

    @OnEditorAction(R.id.search_input)
    boolean onEditorAction(final int action) {
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            String text = searchInput.getText().toString();

            if (StringUtils.isEmpty(text)) {
                return false;
            }

            // The app version phrase opens that screen and records no analytics, and no search
            // runs.
            if (!StringUtils.isEmpty(text) && text.trim().equalsIgnoreCase(APP_VERSION_SEARCH_KEY)) {
                showAppVersion();
            } else {
                analyticsManager.recordLocationSearch(AnalyticsManager.Event.LOCATOR_KEYBOARD_SEARCH_SELECTED,
                        text);
                searchInput.clearFocus();
                UIUtil.closeKeyboard(this, searchInput.getWindowToken());
                // The flag is set before the presenter call and the title right after; the results
                // land in showQueriedRestaurants, which keeps this title.
                isSearching = true;
                getPresenter().getPickupLocations(text);
                searchTitle = text;
                searchThisArea.setVisibility(View.GONE);
            }
        }
        return true;
    }

    @OnFocusChange(R.id.search_input)
    void onFocusChange(boolean hasFocus) {
        if (hasFocus) {
            AnimatedVectorDrawable avd = (AnimatedVectorDrawable) getResources().getDrawable(
                    R.drawable.anim_avd_search_to_back, getTheme());
            searchNav.setImageDrawable(avd);
        } else {
            AnimatedVectorDrawable avd = (AnimatedVectorDrawable) getResources().getDrawable(
                    R.drawable.anim_avd_back_to_search, getTheme());
            searchNav.setImageDrawable(avd);
            UIUtil.closeKeyboard(getApplicationContext(),
                    getWindow().getDecorView().getRootView().getWindowToken());
        }
        Drawable drawable = searchNav.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }

    }

    private void showAppVersion() {
        startActivity(AppVersionActivity.Companion.createIntent(getApplicationContext()));
    }

    /**
     * An address takes priority over an id; both cases use request code 5445, which
     * onActivityResult handles.
     */
    private void showDeliveryForm(String deliveryId, Address deliveryAddress) {
        startActivityForResult(deliveryAddress != null ? DeliveryActivity.createIntent(this,
                deliveryAddress) : DeliveryActivity.createIntent(this, deliveryId), 5445);
    }

    /**
     * Integer screen states for setUIState; the IntDef annotation lets lint flag other values, and
     * source retention keeps it out of the compiled code.
     */
    private static class ViewType {
        static final int VIEW_REQUEST_PERMISSION = 1;
        static final int VIEW_EMPTY = 2;
        static final int VIEW_MAP = 3;
        static final int VIEW_PICKUP_LIST = 4;
        static final int VIEW_DELIVERY_LIST = 5;
        static final int VIEW_PICKUP_DETAILS = 6;
        static final int VIEW_DELIVERY_AVAILABLE = 7;
        static final int VIEW_DELIVERY_UNAVAILABLE = 8;
        static final int VIEW_DELIVERY_DETAIL = 9;

        @IntDef({VIEW_REQUEST_PERMISSION, VIEW_EMPTY, VIEW_MAP, VIEW_PICKUP_LIST, VIEW_DELIVERY_LIST, VIEW_PICKUP_DETAILS, VIEW_DELIVERY_AVAILABLE, VIEW_DELIVERY_UNAVAILABLE, VIEW_DELIVERY_DETAIL})
        @Retention(RetentionPolicy.SOURCE)
        @interface Type {
        }
    }
}
