/*
 * Shows an order history list made of header rows, active-order rows, reorderable order rows and
 * unavailable order rows, plus one trailing footer for non-favourite lists. getItemViewType maps
 * each OrderHistory entry's itemType to a view type, turning orders with missing items into the
 * unavailable type; onCreateViewHolder inflates a layout for that type, and onBindViewHolder fills
 * the holder from the entry at the same position. The selected and expanded order ids live on the
 * adapter, so they survive holder recycling and rebinds. Checkbox clicks and setOrders update the
 * selection and call the abstract showAddToBag hook, favourite clicks go to the abstract
 * favoriteOrder, and caret clicks animate sub-item heights without a rebind.
 */
package com.bellavia.ordering.ui.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.R;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.orderhistory.OrderHistory;
import com.bellavia.ordering.model.event.orderhistory.OrderHistoryBus;
import com.bellavia.ordering.model.menu.menu.Menu;
import com.bellavia.ordering.model.menu.metadata.MetaData;
import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.OrderMeal;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.util.AddressUtil;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.OrderUtil;
import com.bellavia.ordering.util.StoreUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.ViewUtility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

@SuppressWarnings("WeakerAccess")
public abstract class BaseOrderHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Length in milliseconds of each expand or collapse height animation, passed to
     * ValueAnimator.setDuration.
     */
    private static final int DURATION_EXPAND_SUBITEMS_ANIMATION = 300;

    /**
     * Backing rows: entry i is shown at adapter position i, and the footer, when present, sits at
     * position size(). setOrders replaces the reference and does not copy it.
     */
    List<OrderHistory> orderHistoryList;
    Context context;
    /**
     * Fixed at construction. When true, the list has no footer row and unavailable rows use the
     * favourites title.
     */
    private boolean isFavoriteList;
    /**
     * Order ids whose row checkbox is checked. Keying by id keeps the selection across recycling
     * and data refreshes; the click handler prevents duplicates and refreshSelectedOrders prunes
     * stale ids.
     */
    private List<String> selectedOrderIds;
    /**
     * Order ids the user expanded with the caret; read on each bind to restore the collapsed or
     * expanded state.
     */
    private List<String> expandedOrders;
    /**
     * Empty defaults until setMenuData supplies real data; both are handed to every
     * OrderDisplayHolder before its itinerary adapters are built.
     */
    private MetaData metaData;
    private Menu menuData;

    /**
     * Filled by the inject call at the end of the constructor.
     */
    @Inject
    AnalyticsManager analyticsManager;

     /**
      * The context's application context must be a BaseApplication, otherwise the cast before
      * inject throws ClassCastException.
      */
     public BaseOrderHistoryAdapter(Context context, boolean isFavoriteList) {
        this.context = context;
        this.isFavoriteList = isFavoriteList;
        this.orderHistoryList = new ArrayList<>();
        selectedOrderIds = new ArrayList<>();
        expandedOrders = new ArrayList<>();
        metaData = new MetaData();
        menuData = new Menu();
        ((BaseApplication) context.getApplicationContext()).getManagerComponent().inject(this);
    }

    /**
     * Base for both kinds of order row; it owns the favourite checkbox behaviour.
     */
    class OrderBaseViewholder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_favourite_name)
        TextView orderFavouriteName;
        @BindView(R.id.order_favorite)
        CheckBox mealFavorite;

        OrderBaseViewholder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up the binding for the runtime class, so for a subclass it
            // also fills the subclass's fields; subclass constructors therefore do not bind again.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listener reads isChecked after the click has already toggled the box, so
         * favoriteOrder receives the new favourite state.
         */
        void setupDetails(final OrderHistory orderHistory) {
            mealFavorite.setChecked(orderHistory.order.isFavorite());
            InstrumentationCallbacks.setOnClickListenerCalled(mealFavorite, v -> favoriteOrder(orderHistory.order, mealFavorite.isChecked()));
        }
    }

    /**
     * Row for an order that can be reordered: a checkbox for selection, a list of the regular
     * meals, an optional list of upsell meals and a caret that expands meal sub-items.
     */
    class OrderDisplayHolder extends OrderBaseViewholder {

        OrderItineraryAdapter orderItineraryAdapter;
        OrderItineraryAdapter upsellItineraryAdapter;

        @BindView(R.id.order_checkbox)
        CheckBox mealCheckBox;

        @BindView(R.id.itinerary_recycler_view)
        RecyclerView itineraryRecyclerView;

        @BindView(R.id.upsell_divider)
        View upsellDivider;

        @BindView(R.id.upsell_recycler_view)
        RecyclerView upsellRecyclerView;

        @BindView(R.id.expand_caret)
        ImageButton expandCaret;

        /**
         * Per-holder copies of the adapter's metadata and menu. They must be set through
         * setMenuAndMetaData before initRecyclerView, because the itinerary adapters receive them
         * only at construction.
         */
        private MetaData metaData;
        private Menu menu;

        OrderDisplayHolder(View itemView) {
            super(itemView);
        }

        void setMenuAndMetaData(MetaData metaData, Menu menu) {
            this.metaData = metaData;
            this.menu = menu;
        }

        /**
         * Builds two new OrderItineraryAdapters on every call, and onBindViewHolder calls it on
         * every bind, so each bind starts with fresh adapters that carry the current menu data.
         * Nested scrolling is disabled so the inner lists do not scroll on their own inside the
         * outer list.
         */
        void initRecyclerView(Context context) {
            orderItineraryAdapter = new OrderItineraryAdapter(context, this.metaData, this.menu);
            itineraryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            itineraryRecyclerView.setAdapter(orderItineraryAdapter);
            itineraryRecyclerView.setNestedScrollingEnabled(false);

            upsellItineraryAdapter = new OrderItineraryAdapter(context, this.metaData, this.menu);
            upsellRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            upsellRecyclerView.setAdapter(upsellItineraryAdapter);
            upsellRecyclerView.setNestedScrollingEnabled(false);
        }

        /**
         * A separate method from setupDetails (note the capital U) that calls the base
         * setupDetails itself, so it depends on initRecyclerView having created both adapters.
         */
        void setUpDetails(OrderHistory orderHistory) {
            super.setupDetails(orderHistory);

            final String orderId = orderHistory.order.getOrderId();
            List<OrderMeal> mealList = new ArrayList<>();

            // Flattens every value list in mealsMap into one list, in the map's key iteration
            // order. Each value must be non-null, because ArrayList.addAll throws on null.
            for (String keyId : orderHistory.mealsMap.keySet()) {
                List<OrderMeal> meals = orderHistory.mealsMap.get(keyId);
                mealList.addAll(meals);
            }

            orderItineraryAdapter.setMealList(orderHistory, mealList);

            // A single meal without upsell items always shows its sub items
            int mealCount = CollectionUtils.length(mealList);
            boolean hasUpsellMeals = orderHistory.hasUpsellMeals();
            boolean isExpandedOrder = expandedOrders.contains(orderHistory.order.getOrderId());
            // Example: one meal and no upsell meals gives isExpanded true even when the order id
            // is not in expandedOrders; three meals with an id not in expandedOrders gives false.
            boolean isExpanded = isExpandedOrder
                    || (mealCount == 1 && !hasUpsellMeals);

            orderItineraryAdapter.setExpandSubItems(isExpanded);

            // Caret is visible for more than 1 regular item, or 1 regular item with upsell items
            if (mealCount <= 1 && !(mealCount == 1 && hasUpsellMeals)) {
                // Example: zero meals, or one meal without upsell meals, hides the caret; one meal
                // with upsell meals, or two or more meals, shows it.
                expandCaret.setVisibility(View.GONE);
            } else {
                expandCaret.setVisibility(View.VISIBLE);
            }
            // The icon follows only the user's expand choice, not the automatic single-meal
            // expansion.
            expandCaret.setImageResource(isExpandedOrder ? R.drawable.ic_caret_up
                    : R.drawable.ic_caret_down);


            // Toggles this order's id in expandedOrders and animates the currently attached
            // sub-item views in place, so the state both changes now and survives a later rebind.
            InstrumentationCallbacks.setOnClickListenerCalled(expandCaret, v -> {
                if (expandedOrders.contains(orderId)) {
                    expandedOrders.remove(orderId);
                    toggleSubItems(this, false);
                } else {
                    expandedOrders.add(orderId);
                    toggleSubItems(this, true);
                }
            });

            mealFavorite.setChecked(orderHistory.order.isFavorite());
            InstrumentationCallbacks.setOnClickListenerCalled(mealFavorite, v -> favoriteOrder(orderHistory.order, mealFavorite.isChecked()));

            if (orderHistory.hasUpsellMeals()) {
                // Populate upsell items
                upsellDivider.setVisibility(CollectionUtils.isEmpty(orderHistory.mealsMap) ? View.GONE : View.VISIBLE);
                upsellRecyclerView.setVisibility(View.VISIBLE);
                upsellItineraryAdapter.setMealList(orderHistory, orderHistory.upsellMealsList);

            } else {
                upsellDivider.setVisibility(View.GONE);
                upsellRecyclerView.setVisibility(View.GONE);
            }

            // Holders are recycled, so the checked state is always restored from selectedOrderIds
            // rather than left over from a previous row.
            mealCheckBox.setChecked(selectedOrderIds.contains(orderId));
            InstrumentationCallbacks.setOnClickListenerCalled(mealCheckBox, v -> {
                if (mealCheckBox.isChecked()) {
                    // The contains check keeps each id in the list at most once.
                    if (!selectedOrderIds.contains(orderId)) {
                        selectedOrderIds.add(orderId);
                    }
                } else {
                    selectedOrderIds.remove(orderId);
                }
                showAddToBag();
            });
        }
    }

    /**
     * Row for an order whose getHasMissingItems is true; only its title text differs between the
     * favourites list and the recents list.
     */
    class OrderUnavailableHolder extends OrderBaseViewholder {

        @BindView(R.id.cant_reorder_title)
        TextView cantReorderTitleTextView;

        OrderUnavailableHolder(View itemView) {
            super(itemView);
        }

        @Override
        void setupDetails(OrderHistory orderHistory) {
            super.setupDetails(orderHistory);
            cantReorderTitleTextView.setText(isFavoriteList ? R.string.order_unavailable_favorites_header : R.string.order_unavailable_recents_header);
        }
    }

     /**
      * Row for an in-progress order that shows its fulfilment time, its type icon and either a
      * delivery address or a restaurant address.
      */
     class ActiveOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.fulfillmentType)
        TextView fulfillmentType;
        @BindView(R.id.fulfillmentIcon)
        ImageView fulfillmentIcon;

        @BindView(R.id.addressContainer)
        View addressContainer;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.addressLineOne)
        TextView addressLineOne;
        @BindView(R.id.addressLineTwo)
        TextView addressLineTwo;

        @BindView(R.id.orderDetails)
        View orderDetails;

        ActiveOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Delivery orders take their name and address lines from the order's delivery address. All
         * other orders are treated as pickup and use the restaurant, when there is one.
         */
        void setupDetails(final ActiveOrder activeOrder) {
            Order order = activeOrder.getOrder();
            time.setText(OrderUtil.getOrderFulfillmentDate(activeOrder, true));

            if (OrderUtil.isDeliveryOrder(order)) {
                fulfillmentType.setText(fulfillmentType.getContext().getText(R.string.estimated_arrival));
                fulfillmentIcon.setImageResource(R.drawable.ic_delivery_info_dark);

                DeliveryAddress deliveryAddress = order.getDelivery().transform();

                addressContainer.setVisibility(View.VISIBLE);
                // An empty name hides the name row. A temporary address has its name wrapped in
                // the one_time string, and a saved address shows the name as is.
                if (StringUtils.isEmpty(deliveryAddress.realmGet$name())) {
                    name.setVisibility(View.GONE);
                } else {
                    String favouriteName = AddressUtil.isTemporaryDeliveryAddress(deliveryAddress)
                            ? context.getString(R.string.one_time, deliveryAddress.realmGet$name())
                            : deliveryAddress.realmGet$name();

                    ViewUtility.setTextAndVisibility(favouriteName, name);
                }
                ViewUtility.setTextAndVisibility(AddressUtil.getSavedDeliveryAddressLineOne(deliveryAddress), addressLineOne);
                ViewUtility.setTextAndVisibility(AddressUtil.getSavedDeliveryAddressLineTwo(deliveryAddress), addressLineTwo);

            } else {
                fulfillmentType.setText(fulfillmentType.getContext().getText(R.string.pickup_time));
                fulfillmentIcon.setImageResource(R.drawable.ic_pickup_info);

                Restaurant restaurant = activeOrder.getRestaurant();
                // With no restaurant, the address container is hidden.
                if (restaurant != null) {
                    addressContainer.setVisibility(View.VISIBLE);
                    ViewUtility.setTextAndVisibility(restaurant.realmGet$favoriteName(), name);
                    ViewUtility.setTextAndVisibility(StoreUtil.getAddressLineOne(restaurant), addressLineOne);
                    ViewUtility.setTextAndVisibility(StoreUtil.getAddressLineTwo(restaurant), addressLineTwo);
                } else {
                    addressContainer.setVisibility(View.GONE);
                }
            }

            // Tapping the details area posts this order's id to OrderHistoryBus.
            InstrumentationCallbacks.setOnClickListenerCalled(orderDetails, v -> OrderHistoryBus.orderDetailsClicked(activeOrder.getOrderId()));
        }
    }

    /**
     * Footer shown after the last entry in non-favourite lists; its text is always the recents
     * footer string.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_history_footer)
        TextView footer;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData() {
            footer.setText(R.string.order_history_recents_footer);
        }
    }

    /**
     * Static because it reads no adapter state.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView header;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setTitle(String title) {
            header.setText(title);
        }
    }

    /**
     * View type ids. ITEM_TYPE_UNAVAILABLE is derived by getItemViewType from ITEM_TYPE_ORDER
     * entries that have missing items.
     */
    public static class OrderHistoryItemType {
        public final static int ITEM_TYPE_HEADER = 1000;
        public final static int ITEM_TYPE_ORDER = 1001;
        public final static int ITEM_TYPE_UNAVAILABLE = 1003;
        public final static int ITEM_TYPE_ACTIVE_ORDER = 1002;
        public final static int ITEM_TYPE_FOOTER = 1004;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
        }
    }

    /**
     * The checks cover four types. Any other viewType, including ITEM_TYPE_UNAVAILABLE, gets the
     * unavailable layout and holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == OrderHistoryItemType.ITEM_TYPE_HEADER) {
            v = inflater.inflate(R.layout.item_order_history_header, parent, false);
            return new HeaderViewHolder(v);
        } else if (viewType == OrderHistoryItemType.ITEM_TYPE_ACTIVE_ORDER) {
            v = inflater.inflate(R.layout.item_active_order, parent, false);
            return new ActiveOrderViewHolder(v);
        } else if (viewType == OrderHistoryItemType.ITEM_TYPE_ORDER) {
            v = inflater.inflate(R.layout.item_order_display, parent, false);
            return new OrderDisplayHolder(v);
        } else if (viewType == OrderHistoryItemType.ITEM_TYPE_FOOTER) {
            v = inflater.inflate(R.layout.item_order_history_footer, parent, false);
            return new FooterViewHolder(v);
        }

        v = inflater.inflate(R.layout.item_order_unavailable_display, parent, false);
        return new OrderUnavailableHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is checked first because its position equals the list size, and
        // orderHistoryList.get would be out of range for it. Every other branch reads the entry at
        // the same position.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setData();
        } else if (holder instanceof OrderDisplayHolder) {
            ((OrderDisplayHolder) holder).setMenuAndMetaData(metaData, menuData);
            ((OrderDisplayHolder) holder).initRecyclerView(context);
            ((OrderDisplayHolder) holder).setUpDetails(orderHistoryList.get(position));
        } else if (holder instanceof OrderUnavailableHolder) {
            ((OrderUnavailableHolder) holder).setupDetails(orderHistoryList.get(position));
        } else if (holder instanceof ActiveOrderViewHolder) {
            ((ActiveOrderViewHolder) holder).setupDetails(orderHistoryList.get(position).activeOrder);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).setTitle(orderHistoryList.get(position).headerTitle);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three entries in a non-favourite list, getItemCount is 4 and position 3 is
        // the footer. Favourite lists never reach this position.
        if (position == CollectionUtils.length(orderHistoryList)) {
            return OrderHistoryItemType.ITEM_TYPE_FOOTER;
        }
        // ITEM_TYPE_ORDER becomes 1003 (unavailable) when the order has missing items and stays
        // 1001 otherwise. Every other itemType is returned unchanged.
        return (orderHistoryList.get(position).itemType
                == OrderHistoryItemType.ITEM_TYPE_ORDER) ?
                (orderHistoryList.get(position).order.getHasMissingItems() ?
                        OrderHistoryItemType.ITEM_TYPE_UNAVAILABLE :
                        OrderHistoryItemType.ITEM_TYPE_ORDER) :
                orderHistoryList.get(position).itemType;
    }

    @Override
    public int getItemCount() {
        return isFavoriteList ? CollectionUtils.length(orderHistoryList) : CollectionUtils.length(orderHistoryList) + 1; //Increase by one for the footer
    }

    /**
     * Returns the live list, so changes the caller makes also change the adapter's selection.
     */
    public List<String> getSelectedOrderIds() {
        return selectedOrderIds;
    }

    /**
     * Keeps the caller's list reference, drops selected ids that no longer match an order, and
     * then redraws every row.
     */
    public void setOrders(List<OrderHistory> orderHistoryList) {
        this.orderHistoryList = orderHistoryList;
        refreshSelectedOrders(orderHistoryList);
        notifyDataSetChanged();
    }

    /**
     * The full refresh rebinds every OrderDisplayHolder, which rebuilds its itinerary adapters
     * with the new menu and metadata.
     */
    public void setMenuData(MetaData metaData, Menu menu) {
        this.menuData = menu;
        this.metaData = metaData;
        this.notifyDataSetChanged();
    }

    public List<OrderHistory> getOrderHistoryList() {
        return this.orderHistoryList;
    }

    /**
     * showAddToBag is not called here; only the checkboxes are redrawn as unchecked.
     */
    public void clearSelections() {
        selectedOrderIds.clear();
        notifyDataSetChanged();
    }

    private void refreshSelectedOrders(List<OrderHistory> orderHistoryList) {
        // With nothing selected, the method returns before showAddToBag, so that hook is not
        // called in this case.
        if (CollectionUtils.isEmpty(selectedOrderIds)) {
            return;
        }

        // Example: with A and B selected and a new list holding only order A, B is removed and A
        // stays. Iterator.remove allows removal during the loop without a
        // ConcurrentModificationException, and entries with a null order never match.
        for (Iterator<String> iter = selectedOrderIds.iterator(); iter.hasNext(); ) {
            String orderId = iter.next();
            OrderHistory orderHistory = CollectionUtils.filterFirst(orderHistoryList, item -> item.order != null && orderId.equals(item.order.getOrderId()));
            if (orderHistory == null) {
                iter.remove();
            }
        }

        showAddToBag();
    }

    /**
     * Sets the adapter flag and the caret first, then animates only the sub-item lists of the
     * itinerary rows that are currently attached; rows bound later pick up the flag from the
     * adapter.
     */
    private void toggleSubItems(OrderDisplayHolder holder, boolean isExpanded) {
        holder.orderItineraryAdapter.setExpandSubItems(isExpanded);
        holder.expandCaret.setImageResource(isExpanded ? R.drawable.ic_caret_up : R.drawable.ic_caret_down);

        ViewGroup rv = holder.itineraryRecyclerView;
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView subItems = rv.getChildAt(i).findViewById(R.id.sub_items);
            if (subItems != null) {
                animateSubItems(subItems, isExpanded);
            }
        }
    }

    private void animateSubItems(RecyclerView subItems, boolean isExpanded) {
        // Measures with the parent's exact width and an unspecified height to get the full content
        // height. Example: 200px measured plus a margin_large of 24px gives a target of 224px.
        subItems.measure(View.MeasureSpec.makeMeasureSpec(((View) subItems.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = subItems.getMeasuredHeight() + (int) context.getResources().getDimension(R.dimen.margin_large);

        ValueAnimator valueAnimator;
        if (isExpanded) {
            valueAnimator = ValueAnimator.ofInt(0, targetHeight);
        } else {
            valueAnimator = ValueAnimator.ofInt(targetHeight, 0);
        }
        valueAnimator.setDuration(DURATION_EXPAND_SUBITEMS_ANIMATION);
        // Each frame replaces the layout params with full width and the current animated height,
        // collapsing to 0 or growing to the target height.
        valueAnimator.addUpdateListener(animation -> subItems.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (Integer) animation.getAnimatedValue())));
        valueAnimator.start();
    }

    /**
     * Called after any checkbox change and after setOrders prunes a non-empty selection.
     */
    abstract void showAddToBag();

    /**
     * Receives the order and its new favourite state taken from the checkbox.
     */
    abstract void favoriteOrder(final Order order, boolean isFavorite);
}
