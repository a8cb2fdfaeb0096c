/*
 * Fragment for the recent-orders tab that turns EventBus events from the list into favorite
 * actions. A RecentOrderFavoritedEvent either favorites an order at once or asks for confirmation
 * and then deletes the favorite. A NameFavoriteEvent stores the order in the inherited
 * favoriteOrder field and opens the naming dialog, and the later FavoriteOrderNamedEvent reads
 * that same field to name the order and add it. Successful presenter callbacks broadcast through
 * OrderHistoryBus, and cancelled actions redraw the adapter.
 */
package com.bellavia.ordering.ui.feature.orderhistory.recent;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.menu.FavoriteOrderNamedEvent;
import com.bellavia.ordering.model.event.menu.NameFavoriteEvent;
import com.bellavia.ordering.model.event.menu.RecentOrderFavoritedEvent;
import com.bellavia.ordering.model.event.menu.ShowOrderHistoryAddToBagButtonEvent;
import com.bellavia.ordering.model.event.orderhistory.OrderHistoryBus;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.ui.adapter.BaseOrderHistoryAdapter;
import com.bellavia.ordering.ui.adapter.OrderHistoryRecentsAdapter;
import com.bellavia.ordering.ui.feature.bag.GetFavoriteOrderNameFragment;
import com.bellavia.ordering.ui.feature.orderhistory.BaseOrderHistoryFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class OrderHistoryRecentsFragment extends BaseOrderHistoryFragment<OrderHistoryRecentsContract.Presenter>
    implements OrderHistoryRecentsContract.View {

    /**
     * Filled by managerComponent.inject inside injectPresenter, returned from there, and set to
     * null by clearPresenter.
     */
    @Inject
    OrderHistoryRecentsContract.Presenter presenter;
    /**
     * These three strings are filled from resources by the view binding and supply the base
     * fragment's unauthenticated and empty-list texts.
     */
    @BindString(R.string.recents_unauthenticated_body)
    String strUnauthenticatedBody;
    @BindString(R.string.recents_empty_title)
    String strEmptyTitle;
    @BindString(R.string.recents_empty_body)
    String strEmptyBody;

    /**
     * Assigned only in initOrderRecyclerView, so it is null until onViewCreated runs;
     * getHistoryAdapter and both cancel paths read it.
     */
    private BaseOrderHistoryAdapter baseOrderHistoryAdapter;

    public static Fragment newInstance() {
        Fragment fragment = new OrderHistoryRecentsFragment();
        return fragment;
    }

    @Override
    public BaseOrderHistoryAdapter getHistoryAdapter() {
        return baseOrderHistoryAdapter;
    }

    @Override
    public String getUnauthenticatedSubHeaderText() {
        return strUnauthenticatedBody;
    }

    @Override
    public String getEmptyListHeaderText() {
        return strEmptyTitle;
    }

    @Override
    public String getEmptyListSubHeaderText() {
        return strEmptyBody;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initOrderRecyclerView();
    }

    @Override
    public OrderHistoryRecentsContract.Presenter injectPresenter(ManagerComponent managerComponent) {
        managerComponent.inject(this);
        return presenter;
    }

    @Override
    public void clearPresenter() {
        this.presenter = null;
    }

    @Override
    public void favoriteOrderRemoved() {
        OrderHistoryBus.favoriteOrderModified();
    }

    @Override
    public void favoriteOrderUpdated() {
        OrderHistoryBus.favoriteOrderModified();
    }

    @Subscribe
    public void favoriteOrder(RecentOrderFavoritedEvent event) {
        Order order = event.getOrder();
        if (event.getDidFavorite()) {
            getPresenter().addFavoriteOrder(order.getOrderId(), order.getFavoriteName());
        }
        else {

            // The order is stored in the shared field, but the dialog buttons use the local order
            // captured above. A later event that overwrites favoriteOrder therefore does not
            // change which order gets deleted.
            favoriteOrder = event.getOrder();

            //Analytics  REMOVE
            analyticsManager.record(AnalyticsManager.Event.HISTORY_RECENT_REMOVE_FAV_CLICK);

            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
            alert.setCancelable(false);
            View alertView = getLayoutInflater().inflate(R.layout.dialog_remove_confirmation, null);
            TextView tvAlertMessage = alertView.findViewById(R.id.confirmation_dialog_title);
            String title = getString(R.string.order_delete_favorite_confirmation_title);
            tvAlertMessage.setText(title);
            alert.setView(alertView)
                .setPositiveButton(R.string.remove, (dialog, which) -> {

                    //Analytics  YES
                    analyticsManager.record(AnalyticsManager.Event.HISTORY_RECENT_REMOVE_FAV_CONFIRM_CLICK);

                    getPresenter().deleteFavoriteOrder(order.getOrderId());
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {

                    //Analytics  CANCEL
                    analyticsManager.record(AnalyticsManager.Event.HISTORY_RECENT_REMOVE_FAV_CANCEL_CLICK);

                    // Cancelling sends nothing to the server and only redraws every row, so the
                    // switched-off toggle is rebuilt from the unchanged data.
                    baseOrderHistoryAdapter.notifyDataSetChanged();
                })
                .create()
                .show();
        }
    }

    @Subscribe
    public void nameFavoriteOrder(NameFavoriteEvent event) {
        //Analytics  ADD
        analyticsManager.record(AnalyticsManager.Event.HISTORY_RECENT_FAV_CLICK);

        favoriteOrder = event.getOrder();

        // We need to display the dialog here so the user can supply a name for this favorite order.
        // If we are already displaying the dialog, don't display it again
        GetFavoriteOrderNameFragment fragment = (GetFavoriteOrderNameFragment)getFragmentManager().findFragmentByTag(GetFavoriteOrderNameFragment.TAG);
        if (fragment == null) {
            fragment = GetFavoriteOrderNameFragment.newInstance(false);
            fragment.show(getFragmentManager(), GetFavoriteOrderNameFragment.TAG);
        }
    }

    /**
     * Relies on nameFavoriteOrder having stored favoriteOrder first, because the chosen name is
     * written onto that order and its id is what addFavoriteOrder sends.
     */
    @Subscribe
    public void favoriteOrderNamed(FavoriteOrderNamedEvent event) {

        if (!event.didName) {
            // This is the scenario where the user cancels naming this favorite order and never wants to favorite it.
            // We need to revert the UI back to not favorite this item.
            baseOrderHistoryAdapter.notifyDataSetChanged();

            //Analytics  CANCEL
            analyticsManager.record(AnalyticsManager.Event.HISTORY_RECENT_FAV_NAME_CANCEL_CLICK);

            return;
        }

        //Analytics  ADD
        analyticsManager.record(AnalyticsManager.Event.HISTORY_RECENT_FAV_NAME_CONFIRM_CLICK);

        // Display the name assigned by the user on the UI

        favoriteOrder.setFavoriteName(event.favoriteName);

        // Make this order a favorite on the server

        getPresenter().addFavoriteOrder(favoriteOrder.getOrderId(), favoriteOrder.getFavoriteName());

    }

    @Subscribe
    public void showAddToBagButton(ShowOrderHistoryAddToBagButtonEvent event) {
        showAddToBag(event.toShow);
    }

    /**
     * Runs on every onViewCreated, so each new view gets a fresh adapter with a vertical linear
     * layout, replacing the adapter from any earlier view.
     */
    private void initOrderRecyclerView() {
        baseOrderHistoryAdapter = new OrderHistoryRecentsAdapter(getContext());
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderRecyclerView.setAdapter(baseOrderHistoryAdapter);
    }

}
