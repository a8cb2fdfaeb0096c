/*
 * Declares the presenter and view contracts shared by the order history screens. The presenter
 * loads history, can load it for a given MenuStatus, checks online status and deletes favorite
 * orders. The view answers with list, loading, empty and signed-out states, with online
 * availability results, with favorite removal, and with loaded menu data.
 */
package com.bellavia.ordering.ui.feature.orderhistory;

import com.bellavia.ordering.model.enums.MenuStatus;
import com.bellavia.ordering.model.event.orderhistory.OrderHistory;
import com.bellavia.ordering.model.menu.menu.Menu;
import com.bellavia.ordering.model.menu.metadata.MetaData;
import com.bellavia.ordering.ui.feature.base.Contract;

import java.util.List;

public class BaseOrderHistoryContract {
  public interface Presenter<V extends Contract.View> extends Contract.Presenter<V> {

    void initOrderHistory();

    void getOrderHistory(MenuStatus status);

    void checkOnlineStatus();

    void deleteFavoriteOrder(String orderId);
  }

  public interface View extends Contract.PresenterView {

    void showOrderHistory(List<OrderHistory> orders);

    void showLoadingIndicator(boolean show);

    void showEmptyState();

    void showUnauthenticatedState();

    void hideUnauthenticatedState();

    /**
     * BaseOrderHistoryFragment treats these two methods as the reply to checkOnlineStatus, which
     * it calls when Add to Bag is tapped. On availability it posts the selected orders to the bag;
     * on unavailability it opens the app-disabled screen.
     */
    void displayStatusAvailable();

    void displayStatusUnavailable();

    void favoriteOrderRemoved();

    void menuLoadSuccess(MetaData metaData, Menu menu);

    /**
     * This resets the check marked states of the rows in the {@link BaseOrderHistoryAdapter} adapter.
     * @param orderId The orderId of the selected row
     */
    void resetFavoriteSelection(String orderId);
  }
}
