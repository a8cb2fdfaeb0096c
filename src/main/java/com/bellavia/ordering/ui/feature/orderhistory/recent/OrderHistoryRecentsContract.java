/*
 * Declares the recents screen's view and presenter contracts: the presenter can favorite an order
 * by id and name, and the view is told when that succeeded.
 */
package com.bellavia.ordering.ui.feature.orderhistory.recent;

import com.bellavia.ordering.ui.feature.orderhistory.BaseOrderHistoryContract;

public abstract class OrderHistoryRecentsContract {

    public interface View extends BaseOrderHistoryContract.View {
        void favoriteOrderUpdated();
    }

    public interface Presenter extends BaseOrderHistoryContract.Presenter<OrderHistoryRecentsContract.View>{
        void addFavoriteOrder(String orderId, String favoriteName);
    }

}
