/*
 * Base fragment for order history lists; subclasses provide the adapter and the texts for the
 * empty and signed-out panels. It switches between three panels (list, empty and signed-out) as
 * the presenter reports results. It also drives the Add to Bag flow: a tap blocks the button,
 * shows a spinner and asks the presenter for online status. On availability, the adapter's
 * selected order ids go to BagBus; on unavailability, the app-disabled screen opens. Event bus
 * messages, received while registered between onStart and onStop, reload history, re-enable the
 * button, or reset it once orders reach the bag.
 */
package com.bellavia.ordering.ui.feature.orderhistory;

import android.app.PendingIntent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.bag.AddedOrdersDisplayBagEvent;
import com.bellavia.ordering.model.event.bag.BagBus;
import com.bellavia.ordering.model.event.menu.EnableAddToBagClickEvent;
import com.bellavia.ordering.model.event.menu.OrderHistoryUpdateEvent;
import com.bellavia.ordering.model.event.orderhistory.OrderHistory;
import com.bellavia.ordering.model.menu.menu.Menu;
import com.bellavia.ordering.model.menu.metadata.MetaData;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.ui.adapter.BaseOrderHistoryAdapter;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.feature.error.AppDisabledActivity;
import com.bellavia.ordering.ui.feature.home.MainActivity;
import com.bellavia.ordering.ui.feature.login.LoginActivity;
import com.bellavia.ordering.ui.feature.orderhistory.recent.OrderHistoryRecentsFragment;
import com.bellavia.ordering.ui.feature.signup.SignUpActivity;
import com.bellavia.ordering.ui.view.VerticalSpaceItemDecoration;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseOrderHistoryFragment<P extends BaseOrderHistoryContract.Presenter> extends BaseFragment<P>
    implements BaseOrderHistoryContract.View {

  /**
   * These views are null until ButterKnife binds them in onViewCreated, and they are released
   * again in onDestroyView.
   */
  @BindView(R.id.order_recycler_view) public RecyclerView orderRecyclerView;
  @BindView(R.id.loading_indicator_container) View loadingIndicator;
  @BindView(com.urbanairship.push.fcm.R.id.progress) View buttonLoadingIndicator;
  @BindView(R.id.empty_container) LinearLayout emptyListContainer;
  @BindView(R.id.empty_container_header) TextView emptyListContainerHeader;
  @BindView(R.id.empty_container_sub_header) TextView emptyListContainerSubHeader;
  @BindView(R.id.unauthenticated_container) LinearLayout unauthenticatedContainer;
  @BindView(R.id.unauthenticated_container_header_sub_header) TextView unauthenticatedContainerSubHeader;
  @BindView(R.id.recycler_view_container) LinearLayout recyclerViewContainer;
  @BindView(R.id.add_to_bag_button) Button addToBag;

  private boolean isShowingRestaurantSearch;
  private Unbinder unbinder;
  protected Order favoriteOrder;

  /**
   * Set by BaseOrderHistoryFragment_MembersInjector. It must be set before any click handler runs,
   * because each handler records an analytics event first.
   */
  @Inject public AnalyticsManager analyticsManager;

  /**
   * Subclass hooks. The three strings fill the signed-out and empty panels once, in onViewCreated.
   * The adapter is fetched anew on every call, so returning one instance keeps orders, selections
   * and menu data together.
   */
  public abstract String getUnauthenticatedSubHeaderText();
  public abstract String getEmptyListHeaderText();
  public abstract String getEmptyListSubHeaderText();
  public abstract BaseOrderHistoryAdapter getHistoryAdapter();

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_order_history_list, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must happen before the setText calls below, which use the bound views.
    unbinder = ButterKnife.bind(this, view);

    unauthenticatedContainerSubHeader.setText(getUnauthenticatedSubHeaderText());
    emptyListContainerHeader.setText(getEmptyListHeaderText());
    emptyListContainerSubHeader.setText(getEmptyListSubHeaderText());

    // getContext() can be null while the fragment is detached; in that case the spacing decoration
    // is skipped.
    if (getContext() != null) {
      orderRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(getContext(),
          R.dimen.padding_small));
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Paired with Bus.unregister in onStop, so this fragment is subscribed only between onStart
    // and onStop.
    Bus.register(this);
  }

  @Override public void onResume() {
    super.onResume();

    if (isShowingRestaurantSearch) {
      isShowingRestaurantSearch = false;
    }
  }

  @Override public void onStop() {
    // Unregisters before super.onStop, mirroring registration after super.onStart.
    Bus.unregister(this);
    super.onStop();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releases the ButterKnife bindings made in onViewCreated.
    unbinder.unbind();
  }

  @Override public void showOrderHistory(List<OrderHistory> orders) {
    // Presenter callbacks can arrive after the fragment has been removed; isAdded() drops them in
    // that case. The same guard is used throughout.
    if (isAdded()) {
      // An empty list shows the empty panel instead of giving the adapter nothing. orders must be
      // non-null, because isEmpty() is called on it.
      if (orders.isEmpty()) {
        showEmptyState();
      } else {
        // Afterwards exactly one of the three panels is visible, the same rule that showEmptyState
        // and showUnauthenticatedState follow.
        recyclerViewContainer.setVisibility(View.VISIBLE);
        emptyListContainer.setVisibility(View.GONE);
        unauthenticatedContainer.setVisibility(View.GONE);
        getHistoryAdapter().setOrders(orders);
      }
    }
  }

  @Override public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
    if (isAdded()) {
      // Makes the Add to Bag button tappable again after a failure, so the user can retry.
      addToBag.setClickable(true);
      ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
    }
  }

  @Override public void showLoadingIndicator(boolean show) {
    if (isAdded()) {
      if (show) {
        loadingIndicator.setVisibility(View.VISIBLE);
      } else {
        loadingIndicator.setVisibility(View.GONE);
      }
    }
  }

  @Override public void showEmptyState() {
    if (isAdded()) {
      recyclerViewContainer.setVisibility(View.GONE);
      emptyListContainer.setVisibility(View.VISIBLE);
      unauthenticatedContainer.setVisibility(View.GONE);
    }
  }

  @Override public void showUnauthenticatedState() {
    if (isAdded()) {
      recyclerViewContainer.setVisibility(View.GONE);
      emptyListContainer.setVisibility(View.GONE);
      unauthenticatedContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override public void hideUnauthenticatedState() {
    if (isAdded()) {
      // Hides only the signed-out panel and leaves the list and empty panels as they were.
      unauthenticatedContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public void displayStatusAvailable() {
    if (isAdded()) {
      // The adapter's list is copied into a new ArrayList before posting, so later selection
      // changes in the adapter do not alter what BagBus receives.
      List selectedOrderIds = getHistoryAdapter().getSelectedOrderIds();
      // Nothing is posted when no orders are selected.
      if (!CollectionUtils.isEmpty(selectedOrderIds)) {
        BagBus.addOrdersToBag(new ArrayList<>(selectedOrderIds));
      }
    }
  }

  @Override
  public void displayStatusUnavailable() {
    if (isAdded()) {
      addToBag.setClickable(true);
      showButtonLoadingIndicator(false);
      // Builds an immutable PendingIntent with request code 0 for
      // MainActivity.createIntent(context, false). It is passed into AppDisabledActivity's intent.
      PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0,
          MainActivity.createIntent(getContext(), false), PendingIntent.FLAG_IMMUTABLE);
      startActivity(AppDisabledActivity.Companion.createIntent(getContext(), pendingIntent));
    }
  }

  @Override public void resetFavoriteSelection(String orderId) {
    if (isAdded()) {
      // Linear scan for the row whose order id matches, skipping null rows and rows without an
      // order. Only the first match is refreshed, so its checkmark redraws from the adapter's
      // state. Example: with row ids [A, B, C] and orderId B, notifyItemChanged(1) is called.
      // orderId must be non-null, because equals is called on it.
      List<OrderHistory> orderHistoryList = getHistoryAdapter().getOrderHistoryList();
      for (int i = 0; i < orderHistoryList.size(); i++) {
        OrderHistory orderHistory = orderHistoryList.get(i);
        if (orderHistory != null && orderHistory.order != null &&
            orderId.equals(orderHistory.order.getOrderId())) {
          getHistoryAdapter().notifyItemChanged(i);
          break;
        }
      }
    }
  }

  @Override public void menuLoadSuccess(MetaData metaData, Menu menu) {
    if (isAdded()) {
      // Hands the loaded menu and its metadata to the adapter, which uses them when drawing its
      // rows.
      getHistoryAdapter().setMenuData(metaData, menu);
    }
  }

  @OnClick(R.id.sign_up_button)
  void signUpClicked() {
    // Records the analytics event before navigating.
    analyticsManager.record(AnalyticsManager.Event.ACCOUNT_SIGNUP_CLICK);
    startActivity(SignUpActivity.Companion.createIntent(getContext()));
  }

  @OnClick(R.id.log_in_button)
  void logInClicked() {
    analyticsManager.record(AnalyticsManager.Event.ACCOUNT_LOGIN_CLICK);
    if (getContext() != null) {
      // Passes true to MainActivity.createIntent here, whereas displayStatusUnavailable passes
      // false. The resulting intent goes to the login screen.
      startActivity(LoginActivity.Companion.createIntent(getContext(),
          MainActivity.createIntent(getContext(), true)));
    }
  }

  @OnClick(R.id.add_to_bag_button)
  void addToBagClicked() {
    // A subclass check picks the analytics event: OrderHistoryRecentsFragment reports the recent
    // event, and every other subclass reports the favorite event.
    analyticsManager.record(this instanceof OrderHistoryRecentsFragment ?
        AnalyticsManager.Event.HISTORY_RECENT_ADD_TO_BAG_CLICK :
        AnalyticsManager.Event.HISTORY_FAVORITE_ADD_TO_BAG_CLICK);
    // Setting clickable to false blocks repeat taps while the online check is pending. showErrors,
    // displayStatusUnavailable, enableAddToBagClick and ordersAddedToBag make the button clickable
    // again.
    addToBag.setClickable(false);
    showButtonLoadingIndicator(true);
    getPresenter().checkOnlineStatus();
  }

  @Subscribe public void orderHistoryUpdated(OrderHistoryUpdateEvent event) {
    // The loading panel follows the event's flag. With no errors, history is reloaded through the
    // presenter; otherwise the errors are shown and nothing is reloaded.
    showLoadingIndicator(event.isLoading());

    if (CollectionUtils.isEmpty(event.getErrors())) {
      getPresenter().initOrderHistory();
    } else {
      showErrors(event.getErrors());
    }
  }

  @Subscribe public void enableAddToBagClick(EnableAddToBagClickEvent event) {
    // Restores both the clickable flag and the spinner state that addToBagClicked changed.
    addToBag.setClickable(true);
    showButtonLoadingIndicator(false);
  }

  @Subscribe public void ordersAddedToBag(AddedOrdersDisplayBagEvent event) {
    addToBag.setClickable(true);
    // After a successful add, selections are cleared and the button is hidden. It becomes visible
    // again only when a subclass calls showAddToBag(true).
    getHistoryAdapter().clearSelections();
    showAddToBag(false);
    showButtonLoadingIndicator(false);
  }

  protected void showAddToBag(boolean show) {
    if (isAdded()) {
      if (show) {
        addToBag.setVisibility(View.VISIBLE);
      } else {
        addToBag.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Not guarded by isAdded, so it must run while the views are bound. The enabled state set here
   * is separate from the clickable flag toggled elsewhere.
   */
  private void showButtonLoadingIndicator(boolean show) {
    if (show) {
      addToBag.setEnabled(false);
      // Clears the label so the spinner shows alone inside the button.
      addToBag.setText("");
      buttonLoadingIndicator.setVisibility(View.VISIBLE);
    } else {
      buttonLoadingIndicator.setVisibility(View.GONE);
      addToBag.setText(R.string.add_to_bag);
      addToBag.setEnabled(true);
    }
  }
}
