/*
 * Specializes the shared order-history adapter for favorite orders, passing true to the base
 * constructor. After the base row binding, it shows each order's favorite name underlined and
 * makes that name tappable, which sends a rename request through MenuBus. Favorite toggles and
 * selection changes reach it through the favoriteOrder and showAddToBag hooks, which turn them
 * into MenuBus events.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.menu.MenuBus;
import com.bellavia.ordering.model.event.orderhistory.OrderHistory;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.StringUtils;

public class OrderHistoryFavoritesAdapter extends BaseOrderHistoryAdapter {

    public OrderHistoryFavoritesAdapter(Context context) {
        super(context, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OrderBaseViewholder viewholder = (OrderBaseViewholder) holder;
        // The base class has already bound the row. The holder is cast without a type check, so
        // every row in this list must be an OrderBaseViewholder.
        OrderHistory mealItem = orderHistoryList.get(position);
        String name = mealItem.order.getFavoriteName();

        if(!StringUtils.isEmpty(name)) {
            viewholder.orderFavouriteName.setVisibility(View.VISIBLE);
            viewholder.orderFavouriteName.setText(name);
            // OR-ing in the underline flag keeps the view's other paint flags.
            viewholder.orderFavouriteName.setPaintFlags(viewholder.orderFavouriteName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            viewholder.orderFavouriteName.setVisibility(View.GONE);
        }

        // The listener is set even when the name view is hidden. It captures this row's order
        // directly rather than a position.
        InstrumentationCallbacks.setOnClickListenerCalled(viewholder.orderFavouriteName,
                view -> updateName(mealItem.order));
    }

    @Override
    void favoriteOrder(Order order, boolean favourite) {
        if (favourite) {
            if (!order.isFavorite()) {
                MenuBus.nameFavorite(order);
            }
        } else if (order.isFavorite()) {
            MenuBus.favoriteOrderRemoved(order, false);
        }
    }

    @Override
    void showAddToBag() {
        // Records the analytics event, then shows the add-to-bag control only when at least one
        // order is selected.
        analyticsManager.record(AnalyticsManager.Event.HISTORY_FAV_NAME_CLICK);
        MenuBus.showOrderHistoryFavoritesAddToBag(!CollectionUtils.isEmpty(getSelectedOrderIds()));
    }

    private void updateName(Order order) {
        MenuBus.renameFavorite(order);
    }
}
