/*
 * Specializes the shared order-history adapter for recent orders, passing false to the base
 * constructor. After the base binding, available-order rows reuse the favorite-name view to show
 * the order's local date in readable form. Unavailable-order rows have their favorite button
 * hidden. favoriteOrder and showAddToBag turn favorite toggles and selection changes into MenuBus
 * events.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.menu.MenuBus;
import com.bellavia.ordering.model.event.orderhistory.OrderHistory;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.DateUtil;
import com.bellavia.ordering.util.StringUtils;

public class OrderHistoryRecentsAdapter extends BaseOrderHistoryAdapter {

    public OrderHistoryRecentsAdapter(Context context) {
        super(context, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Each holder type is checked before casting because this list can hold both available and
        // unavailable rows. Any other holder type gets only the base binding.
        if (holder instanceof OrderBaseViewholder) {
            OrderBaseViewholder viewholder = (OrderBaseViewholder) holder;
            OrderHistory mealItem = orderHistoryList.get(position);
            Order order = mealItem.order;
            // A null or empty date hides the label rather than showing blank text.
            String orderDate = order.getOrderDateTimeLocal();

            if (!StringUtils.isEmpty(orderDate)) {
                viewholder.orderFavouriteName.setVisibility(View.VISIBLE);
                viewholder.orderFavouriteName.setText(DateUtil.getOrderHistoryDateInReadableFormat(context, orderDate));
            } else {
                viewholder.orderFavouriteName.setVisibility(View.GONE);
            }
        }

        if (holder instanceof OrderUnavailableHolder) {
            OrderUnavailableHolder viewHolder = (OrderUnavailableHolder) holder;
            viewHolder.mealFavorite.setVisibility(View.GONE);
        }
    }

    @Override
    void favoriteOrder(Order order, boolean favourite) {
        // Uses the same gating as the favorites list: a new favorite first asks for a name. The
        // other branch reports through recentOrderFavorited, passing the flag, which is false in
        // that branch.
        if (favourite) {
            if (!order.isFavorite()) {
                MenuBus.nameFavorite(order);
            }
        } else if (order.isFavorite()) {
            MenuBus.recentOrderFavorited(order, favourite);
        }
    }

    @Override
    void showAddToBag() {
        analyticsManager.record(AnalyticsManager.Event.HISTORY_RECENT_NAME_CLICK);
        // Logs the recents analytics event, then shows the recents add-to-bag button only when any
        // order is selected.
        MenuBus.showOrderHistoryAddToBagButton(!CollectionUtils.isEmpty(getSelectedOrderIds()));
    }
}
