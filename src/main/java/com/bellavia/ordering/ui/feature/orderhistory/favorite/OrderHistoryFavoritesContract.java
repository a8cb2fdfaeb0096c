/*
 * Extends the shared order-history contract for favorites: the presenter can also rename a
 * favorite order, and the view is told when a rename finishes.
 */
package com.bellavia.ordering.ui.feature.orderhistory.favorite;

import com.bellavia.ordering.ui.feature.orderhistory.BaseOrderHistoryContract;

public abstract class OrderHistoryFavoritesContract {
  public interface Presenter extends BaseOrderHistoryContract.Presenter<OrderHistoryFavoritesContract.View> {
    void updateFavoriteOrder(String orderId, String favoriteName);
  }

  public interface View extends BaseOrderHistoryContract.View {
    void favoriteOrderRenamed();
  }
}
