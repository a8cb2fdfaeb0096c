/*
 * Shows a pickup restaurant list with up to three sections in one RecyclerView with sticky
 * headers: recent, favorites (signed-in users only) and search results. The injected presenter
 * loads recent and favorite restaurants and pushes them to showRecentAndFavoriteRestaurants. That
 * method adds distances from the host's location and rebuilds the flat item list. Search results
 * and the search title come from the parent through RestaurantChildListener. Event bus
 * subscriptions, registered only between onStart and onStop, toggle the loading indicator, reload
 * after restaurant updates and forward favorite changes to the parent.
 */
package com.bellavia.ordering.ui.feature.restaurant.pickup;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.menu.FavoriteRestaurantFavoriteEvent;
import com.bellavia.ordering.model.event.menu.FavoriteRestaurantUnfavoriteEvent;
import com.bellavia.ordering.model.event.restaurant.FavoriteRestaurantNamedEvent;
import com.bellavia.ordering.model.event.restaurant.RestaurantUnfavoriteConfirmedEvent;
import com.bellavia.ordering.model.event.restaurant.RestaurantUpdatedEvent;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.restaurant.RestaurantItem;
import com.bellavia.ordering.ui.adapter.PickupListAdapter;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.feature.login.LoginActivity;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantChildListener;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity;
import com.bellavia.ordering.ui.feature.signup.SignUpActivity;
import com.bellavia.ordering.ui.view.StickyHeaderItemDecoration;
import com.bellavia.ordering.util.ActivityUtils;
import com.bellavia.ordering.util.BoundLocationUtil;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StoreUtil;
import com.bellavia.ordering.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class PickupListFragment extends BaseFragment<PickupListContract.Presenter>
    implements PickupListContract.View {
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.loading_indicator) View loadingIndicator;
  @BindView(R.id.subtitle) TextView loginFavoriteSubtitle;

  @BindView(R.id.login_container) View loginView;

  /**
   * Resource strings filled by the view binding, used as section headers and empty-section
   * messages.
   */
  @BindString(R.string.whats_nearby) String searchDefaultHeader;
  @BindString(R.string.most_recent) String recentHeader;
  @BindString(R.string.favorites) String favoritesHeader;
  @BindString(R.string.your_most_recent_locations) String recentEmptyMessage;
  @BindString(R.string.saved_favorites_will_show) String favoriteEmptyMessage;
  @BindString(R.string.start_a_search) String searchEmptyMessage;
  @BindString(R.string.to_save_favorites) String toSaveFavorite;

  /**
   * Filled by managerComponent.inject inside injectPresenter.
   */
  @Inject PickupListContract.Presenter presenter;

  private Unbinder unbinder;
  private PickupListAdapter adapter;
  /**
   * Latest list from the presenter, null until the first result arrives; both the recent and the
   * favorites sections are filtered from it.
   */
  private List<Restaurant> recentAndFavoriteRestaurantList;

  public static Fragment newInstance() {
    return new PickupListFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_pickup_list, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    // Hidden at first; populateRestaurants shows it again for guest users.
    loginView.setVisibility(View.GONE);
    // The adapter must exist before start(), because the load's result reaches
    // populateRestaurants, which calls adapter.setRestaurants.
    initRecyclerView();
    getPresenter().start();
  }

  @Override public void onStart() {
    super.onStart();
    // Bus events are received only while the fragment is started.
    Bus.register(this);
  }

  @Override public void onStop() {
    super.onStop();
    Bus.unregister(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releases the bound views; the unbinder reference itself is cleared in onDestroy.
    unbinder.unbind();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    unbinder = null;
    adapter = null;
  }

  @Override
  public PickupListContract.Presenter injectPresenter(ManagerComponent managerComponent) {
    // Fills the @Inject presenter field, then hands that same presenter to the base class.
    managerComponent.inject(this);
    return presenter;
  }

  //region Implementation of PickupListContract.View
  @Override public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
    ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
  }

  @Override public void showRecentAndFavoriteRestaurants(
      List<Restaurant> recentAndFavoriteRestaurants) {
    // A result arriving after the fragment is detached is dropped.
    if (!isAdded()) return;

    recentAndFavoriteRestaurantList = recentAndFavoriteRestaurants;

    // The null checks let the list show without distances when the host offers no location
    // listener or has no location yet.
    BoundLocationUtil.BoundLocationUtilListener listener =
        ActivityUtils.parentAsRequiredType(this, BoundLocationUtil.BoundLocationUtilListener.class);
    if (listener != null) {
      Location userLocation = listener.getLocation();
      if (userLocation != null) {
        // Distances are added before populateRestaurants, so the sections are built from the
        // updated restaurants.
        StoreUtil.injectUserLocationDistance(recentAndFavoriteRestaurants, userLocation);
      }
    }

    populateRestaurants();
  }

  /**
   * Rebuilds with the stored recent and favorite list plus the parent's current search results.
   */
  public void showSearchedRestaurant() {
    populateRestaurants();
  }

  @Override public void showLoadingIndicator(boolean show) {
    if (isAdded()) {
      // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
      loadingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }
  }
  //endregion

  //region Click Methods
  @SuppressWarnings("unused") @OnClick(R.id.login) void onLoginClicked() {
    // LoginActivity gets a second intent, a restaurant search list intent built with 0, made from
    // the application context; sign-up below does the same.
    startActivity(LoginActivity.Companion.createIntent(getContext(),
        RestaurantSearchActivity.createListIntent(getContext().getApplicationContext(), 0)));
  }

  @SuppressWarnings("unused") @OnClick(R.id.signup) void onSignUpClicked() {
    startActivity(SignUpActivity.Companion.createIntent(getContext(),
        RestaurantSearchActivity.createListIntent(getContext().getApplicationContext(), 0)));
  }
  //endregion

  //region Event Methods
  @SuppressWarnings("unused") @Subscribe
  public void favoriteRestaurant(FavoriteRestaurantFavoriteEvent event) {
    RestaurantChildListener listener =
        ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);
    // Favoriting is handled by the parent; this fragment only forwards the restaurant id.
    listener.favoriteRestaurant(event.restaurantId);
  }

  @SuppressWarnings("unused") @Subscribe
  public void unfavoriteRestaurant(FavoriteRestaurantUnfavoriteEvent event) {
    RestaurantChildListener listener =
        ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);
    // Unfavoriting forwards both the id and the favorite's name to the parent.
    listener.unfavoriteRestaurant(event.restaurantId, event.favoriteName);
  }

  @SuppressWarnings("unused") @Subscribe public void updateRestaurants(RestaurantUpdatedEvent evt) {
    if (isAdded()) {
      // Hides any spinner left by the named or unfavorite events, then reloads through start(),
      // which shows the spinner again while fetching.
      showLoadingIndicator(false);
      getPresenter().start();
    }
  }

  @SuppressWarnings("unused") @Subscribe
  public void favoriteRestaurantNamed(FavoriteRestaurantNamedEvent event) {
    if (isAdded()) {
      // The spinner stays until a later reload hides it, such as the one a RestaurantUpdatedEvent
      // triggers.
      showLoadingIndicator(true);
    }
  }

  @SuppressWarnings("unused") @Subscribe
  public void restaurantUnfavoriteConfirmed(RestaurantUnfavoriteConfirmedEvent event) {
    if (isAdded()) {
      showLoadingIndicator(true);
    }
  }
  //endregion

  //region Setup Methods
  // Item types: 1 header, 2 restaurant, 3 empty message, 4 search restaurant, 5 empty search
  private List<RestaurantItem> getFavoriteRestaurantItems() {
    // The section always starts with a favorites header, followed either by each favorite as type
    // 2 or by a single type 3 message.
    List<RestaurantItem> favoriteRestaurants = new ArrayList<>();

    // add the header
    favoriteRestaurants.add(new RestaurantItem(1, favoritesHeader, null));

    // Favorites that are also recent are left out here because the recent section already lists
    // them; a favorite recent restaurant shows once, under recent.
    List<Restaurant> favoriteRestaurantList = CollectionUtils.filter(recentAndFavoriteRestaurantList,
        restaurant -> restaurant.realmGet$isFavorite() && !restaurant.isRecent);

    // if we have favorites, add them otherwise add the empty message
    if (!CollectionUtils.isEmpty(favoriteRestaurantList)) {
      for (Restaurant restaurant : favoriteRestaurantList) {
        favoriteRestaurants.add(new RestaurantItem(2, null, restaurant));
      }
    } else {
      favoriteRestaurants.add(
          new RestaurantItem(3, favoriteEmptyMessage, null));
    }

    return favoriteRestaurants;
  }

  private void populateRestaurants() {
    List<RestaurantItem> items = new ArrayList<>();

    // A guest gets recent plus search items and the login prompt; a signed-in user gets recent,
    // favorites and search items with the prompt hidden.
    if (getPresenter().isGuestUser()) {
      loginView.setVisibility(View.VISIBLE);
      loginFavoriteSubtitle.setText(toSaveFavorite);

      items.addAll(getRecentRestaurantItems());
    } else {
      loginView.setVisibility(View.GONE);

      items.addAll(getRecentRestaurantItems());
      items.addAll(getFavoriteRestaurantItems());
    }

    // The search section always comes last, after recent and favorites.
    items.addAll(getSearchRestaurantItems());

    // The adapter's whole item list is replaced on every rebuild.
    adapter.setRestaurants(items);
  }

  /**
   * Creates a list of Restaurants from the recent restaurants.
   *
   * @return A list of RestaurantItems holding the recent restaurants
   */
  private List<RestaurantItem> getRecentRestaurantItems() {
    List<RestaurantItem> recentRestaurants = new ArrayList<>();

    // add the header
    recentRestaurants.add(new RestaurantItem(1, recentHeader, null));

    // Recent restaurants are taken whether or not they are favorites.
    List<Restaurant> recentRestaurantList =
        CollectionUtils.filter(recentAndFavoriteRestaurantList, restaurant -> restaurant.isRecent);

    // if we have recents, add them otherwise add the empty message
    if (!CollectionUtils.isEmpty(recentRestaurantList)) {
      for (Restaurant restaurant : recentRestaurantList) {
        recentRestaurants.add(new RestaurantItem(2, null, restaurant));
      }
    } else {
      recentRestaurants.add(
          new RestaurantItem(3, recentEmptyMessage, null));
    }

    return recentRestaurants;
  }

  /**
   * Creates a list of Restaurants from SearchedRestaurants.
   *
   * @return A list of RestaurantItems holding the searched restaurants
   */
  private List<RestaurantItem> getSearchRestaurantItems() {
    List<RestaurantItem> searchRestaurants = new ArrayList<>();

    RestaurantChildListener listener =
        ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);
    // Without the parent listener the whole search section, header included, is left out.
    if (listener != null) {
      // add the header
      String header = listener.getSearchTitle();
      // An empty search title falls back to the default nearby header.
      if (StringUtils.isEmpty(header)) {
        header = searchDefaultHeader;
      }
      searchRestaurants.add(new RestaurantItem(1, header, null));

      List<Restaurant> searchRestaurantList = listener.getRestaurants();

      // if we have search results, add them otherwise add the empty message
      if (!CollectionUtils.isEmpty(searchRestaurantList)) {
        for (Restaurant restaurant : searchRestaurantList) {
          // Search results use type 4 rather than 2, so the adapter can tell them apart from
          // recent and favorite rows.
          searchRestaurants.add(
              new RestaurantItem(4, null, restaurant));
        }
      } else {
        // No search results gives type 5, the empty-search message, instead of the generic type 3.
        searchRestaurants.add(
            new RestaurantItem(5, searchEmptyMessage, null));
      }
    }

    return searchRestaurants;
  }

  private void initRecyclerView() {
    // The guest, delivery and current-restaurant values are read once, when the view is created,
    // and passed into the adapter.
    adapter = new PickupListAdapter(getContext(), null, getPresenter().isGuestUser(),
        getPresenter().isDelivery(), getPresenter().getCurrentRestaurantId());

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
    recyclerView.addItemDecoration(dividerItemDecoration);
    // The sticky header decoration gets the adapter so it can consult the items; it is added after
    // the divider decoration.
    recyclerView.addItemDecoration(new StickyHeaderItemDecoration(adapter));
    recyclerView.setAdapter(adapter);
  }
  //endregion
}
