/*
 * Feeds a RecyclerView with a flat list of RestaurantItem rows for choosing a pickup restaurant.
 * Each item's type decides whether it renders as a section header, a restaurant row or an
 * empty-section message. onCreateViewHolder picks a layout and holder from that type, and
 * onBindViewHolder fills the holder using the guest flag, delivery flag and preferred restaurant
 * id captured at construction. The same list answers StickyHeaderItemDecoration's queries by
 * scanning back to the nearest header row. Row clicks post to CheckoutBus, and favorite-button
 * clicks post a favorite or unfavorite event to MenuBus.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.event.checkout.CheckoutBus;
import com.bellavia.ordering.model.event.menu.MenuBus;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.restaurant.RestaurantItem;
import com.bellavia.ordering.ui.view.StickyHeaderItemDecoration;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.StoreUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.ViewUtility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class PickupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderItemDecoration.StickyHeaderInterface {
    private Context context;
    private List<RestaurantItem> restaurants;
    /**
     * Restaurant number that receives the selection mark. Values of 0 or below never match, so in
     * that case no row is marked.
     */
    private int selectedRestaurantId;
    private boolean isGuest;
    private boolean isDeliverySelected;

    public PickupListAdapter(Context context, List<RestaurantItem> restaurants, boolean isGuest,
                             boolean isDeliverySelected, int preferredRestaurantId) {
        this.context = context;
        this.restaurants = restaurants;
        this.isGuest = isGuest;
        this.isDeliverySelected = isDeliverySelected;
        this.selectedRestaurantId = preferredRestaurantId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == RestaurantItemType.ITEM_TYPE_HEADER) {
            View headerView = inflater.inflate(R.layout.item_restaurant_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else if (viewType == RestaurantItemType.ITEM_TYPE_RECENT_FAVORITE_RESTAURANT) {
            View recentFavorite = inflater.inflate(R.layout.item_restaurant_pickup, parent, false);
            return new RecentAndFavoriteViewHolder(recentFavorite, this, true);
        } else if (viewType == RestaurantItemType.ITEM_TYPE_FAVORITE_EMPTY) {
            View emptyView = inflater.inflate(R.layout.item_restaurants_empty, parent, false);
            return new EmptyViewHolder(emptyView);
        } else if (viewType == RestaurantItemType.ITEM_TYPE_SEARCH_RESTAURANT) {
            View searchRestaurant = inflater.inflate(R.layout.item_restaurant_pickup, parent, false);
            return new RecentAndFavoriteViewHolder(searchRestaurant, this, false);
        } else if (viewType == RestaurantItemType.ITEM_TYPE_SEARCH_RESTAURANT_EMPTY) {
            View emptyView = inflater.inflate(R.layout.item_restaurants_empty, parent, false);
            return new EmptyViewHolder(emptyView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is fetched once for every holder type. Header and empty rows use only its
        // title, and restaurant rows use only its Restaurant.
        RestaurantItem item = getItem(position);

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            header.header.setText(item.getTitle());
        } else if (holder instanceof RecentAndFavoriteViewHolder) {
            Restaurant restaurant = item.getRestaurant();
            RecentAndFavoriteViewHolder recentAndFavorite = (RecentAndFavoriteViewHolder) holder;
            if (recentAndFavorite.isRecentFavorite) {
                // recent and favorites section
                if (isGuest) {
                    recentAndFavorite.favorite.setVisibility(View.GONE);
                    recentAndFavorite.favoriteName.setVisibility(View.GONE);
                } else {
                    recentAndFavorite.favorite.setVisibility(View.VISIBLE);
                    // The button's selected state mirrors isFavorite. toggleRestaurantFavorite
                    // later reads it back to choose between the favorite and unfavorite events.
                    recentAndFavorite.favorite.setSelected(restaurant.realmGet$isFavorite());
                    // The name is shown only for a favorite that has a non-empty favorite name.
                    // Otherwise it is hidden, even though setRestaurantData sets its text
                    // afterwards.
                    if (restaurant.realmGet$isFavorite() && !StringUtils.isEmpty(restaurant.realmGet$favoriteName())) {
                        ViewUtility.setTextAndVisibility(restaurant.realmGet$favoriteName(), recentAndFavorite.favoriteName);
                    } else {
                        recentAndFavorite.favoriteName.setVisibility(View.GONE);
                    }
                }
            } else {
                // search section
                recentAndFavorite.favorite.setVisibility(View.GONE);
                recentAndFavorite.favoriteName.setVisibility(View.GONE);
            }
            // Runs after the section logic and sets favoriteName text again from the restaurant,
            // leaving its visibility to the section logic.
            setRestaurantData(restaurant, recentAndFavorite);
            // The bind-time position is stored on the row so the click listener can look the item
            // up later from the view alone.
            recentAndFavorite.parent.setTag(position);
            // The listener is reattached on every bind and reads the position from the tag set
            // just above.
            bindItemViewClick(recentAndFavorite);
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.emptyMessage.setText(item.getTitle());
        }
    }

    /**
     * Fills the address, distance and chipotlane rows from StoreUtil. It sets favoriteName's text
     * but never its visibility, which onBindViewHolder has already decided.
     */
    private void setRestaurantData(Restaurant restaurant, RecentAndFavoriteViewHolder recentAndFavorite) {
        recentAndFavorite.favoriteName.setText(restaurant.realmGet$favoriteName());
        ViewUtility.setTextAndVisibility(StoreUtil.getAddressLineOne(restaurant), recentAndFavorite.addressLineOne);
        ViewUtility.setTextAndVisibility(StoreUtil.getAddressLineTwo(restaurant), recentAndFavorite.addressLineTwo);
        ViewUtility.setTextAndVisibility(StoreUtil.getDistance(context, restaurant), recentAndFavorite.distance);
        recentAndFavorite.chipotlane.setVisibility(StoreUtil.isChipotlaneRestaurant(context, restaurant) ? View.VISIBLE : View.GONE);

        // Restaurants without online ordering show the online_order label and dim four text views
        // to half opacity. Both branches set every value explicitly because holders are reused,
        // and a dimmed row would otherwise stay dimmed when bound to a restaurant that does take
        // online orders.
        if (!restaurant.isOnlineOrderingEnabled()) {
            recentAndFavorite.onlineOrderEnable.setVisibility(View.VISIBLE);
            recentAndFavorite.favoriteName.setAlpha(0.5f);
            recentAndFavorite.addressLineOne.setAlpha(0.5f);
            recentAndFavorite.addressLineTwo.setAlpha(0.5f);
            recentAndFavorite.distance.setAlpha(0.5f);
        } else {
            recentAndFavorite.onlineOrderEnable.setVisibility(View.GONE);
            recentAndFavorite.favoriteName.setAlpha(1.0f);
            recentAndFavorite.addressLineOne.setAlpha(1.0f);
            recentAndFavorite.addressLineTwo.setAlpha(1.0f);
            recentAndFavorite.distance.setAlpha(1.0f);
        }

        // The mark appears only when a preferred id was given, that id equals this restaurant's
        // number, and delivery is not selected. For example, preferred id 12 marks restaurant 12
        // only, and only while isDeliverySelected is false.
        if (selectedRestaurantId > 0 && restaurant.realmGet$restaurantNumber() == selectedRestaurantId && !isDeliverySelected) {
            recentAndFavorite.preferredSelection.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the row layout.
            recentAndFavorite.preferredSelection.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.length(restaurants);
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks backwards from the given position until it reaches a header. For items [header,
        // row, row, header, row], position 2 checks 2 and 1 and stops at 0, while position 4 stops
        // at 3. If no header is found at or before the position, the index drops below 0 and 0 is
        // returned instead.
        while (!isHeader(itemPosition)) {
            if (--itemPosition < 0) {
                itemPosition = 0;
                break;
            }
        }
        return itemPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // Every sticky header uses the same header layout, whatever its position.
        return R.layout.item_restaurant_header;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // Looks up the same title id that HeaderViewHolder binds, and sets no text when the sticky
        // header view lacks that id.
        TextView headerTextView = header.findViewById(butterknife.R.id.title);
        if (headerTextView != null) {
            headerTextView.setText(restaurants.get(headerPosition).getTitle());
        }
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // NO_POSITION (-1) returns false instead of being used as a list index.
        return itemPosition != RecyclerView.NO_POSITION
                && restaurants.get(itemPosition).getItemType() == RestaurantItemType.ITEM_TYPE_HEADER;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type value is the view type, so it must be one of the RestaurantItemType
        // constants for onCreateViewHolder to build a holder.
        return getItem(position).getItemType();
    }

    public void setRestaurants(List<RestaurantItem> restaurants) {
        // The given list itself is kept rather than copied, and every row is rebound.
        this.restaurants = restaurants;
        notifyDataSetChanged();
    }

    private RestaurantItem getItem(int position) {
        return restaurants.get(position);
    }

    private void bindItemViewClick(RecentAndFavoriteViewHolder holder) {
        InstrumentationCallbacks.setOnClickListenerCalled(holder.parent, view -> {
            // The position comes from the tag written at bind time, not from the holder's current
            // adapter position.
            int position = (int) view.getTag();
            Restaurant restaurant = null;
            // An empty list, or an item without a Restaurant, posts nothing.
            if (!CollectionUtils.isEmpty(restaurants)) {
                RestaurantItem restaurantItem = restaurants.get(position);
                restaurant = restaurantItem.getRestaurant();
            }
            if (restaurant != null) {
                CheckoutBus.restaurantSearchListClicked(restaurant);
            }
        });
    }

    private void toggleRestaurantFavorite(RecentAndFavoriteViewHolder holder) {
        // NO_POSITION means the holder is no longer tied to an adapter row, so the click is
        // dropped.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Restaurant restaurant = restaurants.get(position).getRestaurant();
        if (restaurant != null) {
            // A selected button means the restaurant is currently a favorite, so the unfavorite
            // event is sent with its number and favorite name. Otherwise the favorite event needs
            // only the number.
            if (holder.favorite.isSelected()) {
                MenuBus.favoriteRestaurantUnfavoriteEvent(restaurant.realmGet$restaurantNumber(), restaurant.realmGet$favoriteName());
            } else {
                MenuBus.favoriteRestaurantFavoriteEvent(restaurant.realmGet$restaurantNumber());
            }
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(butterknife.R.id.title)
        TextView header;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class RecentAndFavoriteViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.favorite)
        ImageButton favorite;

        @BindView(R.id.parent)
        View parent;

        @BindView(R.id.favorite_name)
        TextView favoriteName;

        @BindView(R.id.address_line_one)
        TextView addressLineOne;

        @BindView(R.id.address_line_two)
        TextView addressLineTwo;

        @BindView(R.id.distance)
        TextView distance;

        @BindView(R.id.online_order)
        TextView onlineOrderEnable;

        @BindView(R.id.selection)
        ImageView preferredSelection;

        @BindView(R.id.chipotlane)
        TextView chipotlane;

        private PickupListAdapter adapter;
        /**
         * Fixed per holder from its view type: true for the recent and favorite section, false for
         * search results.
         */
        boolean isRecentFavorite;

        RecentAndFavoriteViewHolder(View view, PickupListAdapter adapter, boolean isRecentFavorite) {
            super(view);
            this.adapter = adapter;
            this.isRecentFavorite = isRecentFavorite;
            ButterKnife.bind(this, view);
        }

        /**
         * Reached through the favorite button's click binding. It passes the holder so the adapter
         * can resolve the holder's current position.
         */
        @SuppressWarnings("unused")
        @OnClick(R.id.favorite)
        void toggleRestaurantFavorite() {
            adapter.toggleRestaurantFavorite(this);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_message)
        TextView emptyMessage;

        EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Item type values returned by RestaurantItem.getItemType and used as view types. HEADER also
     * marks the rows that sticky headers use.
     */
    public static class RestaurantItemType {
        public static final int ITEM_TYPE_HEADER = 1;
        public static final int ITEM_TYPE_RECENT_FAVORITE_RESTAURANT = 2;
        public static final int ITEM_TYPE_FAVORITE_EMPTY = 3;
        public static final int ITEM_TYPE_SEARCH_RESTAURANT = 4;
        public static final int ITEM_TYPE_SEARCH_RESTAURANT_EMPTY = 5;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {

        }
    }
}
