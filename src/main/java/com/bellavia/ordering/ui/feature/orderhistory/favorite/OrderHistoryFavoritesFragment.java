/*
 * Lists the user's favorite orders and reacts to event-bus events from the list. An unfavorite
 * event opens a non-cancelable confirmation dialog; its remove button asks the presenter to delete
 * the order, and its cancel button redraws the list. A rename event stores the order in
 * favoriteOrder and opens a name dialog. The later renamed event applies the new name to that
 * stored order and sends it to the presenter, so the two events must arrive in that order.
 * Presenter success callbacks report the change through OrderHistoryBus.
 */
package com.bellavia.ordering.ui.feature.orderhistory.favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.menu.FavoriteOrderRemovedEvent;
import com.bellavia.ordering.model.event.menu.FavoriteOrderRenamedEvent;
import com.bellavia.ordering.model.event.menu.RenameFavoriteEvent;
import com.bellavia.ordering.model.event.menu.ShowOrderHistoryFavoritesAddToBagButtonEvent;
import com.bellavia.ordering.model.event.orderhistory.OrderHistoryBus;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.ui.adapter.BaseOrderHistoryAdapter;
import com.bellavia.ordering.ui.adapter.OrderHistoryFavoritesAdapter;
import com.bellavia.ordering.ui.feature.bag.GetFavoriteOrderNameFragment;
import com.bellavia.ordering.ui.feature.orderhistory.BaseOrderHistoryFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * This class hosts the view layer of the owner's favorites menu page.
 */

public class OrderHistoryFavoritesFragment extends BaseOrderHistoryFragment<OrderHistoryFavoritesContract.Presenter> implements OrderHistoryFavoritesContract.View {

  /**
   * Filled by the view binding from string resources and returned by the getters below.
   */
  @BindString(R.string.favorites_unauthenticated_body)
  String strUnauthenticatedBody;

  @BindString(R.string.favorites_empty_title)
  String strEmptyTitle;

  @BindString(R.string.favorites_empty_body)
  String strEmptyBody;

  @Inject
  OrderHistoryFavoritesContract.Presenter presenter;

  /**
   * Created in onViewCreated, so it is null before the view exists.
   */
  private BaseOrderHistoryAdapter baseOrderHistoryAdapter;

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

  public static Fragment newInstance() {
    return new OrderHistoryFavoritesFragment();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initOrderRecyclerView();
  }

  @Override
  public OrderHistoryFavoritesContract.Presenter injectPresenter(ManagerComponent managerComponent) {
    // inject fills the presenter field, which is then returned. After clearPresenter, the field
    // stays null until injection runs again.
    managerComponent.inject(this);
    return presenter;
  }

  @Override
  public void clearPresenter() {
    presenter = null;
  }

  @Override
  public void favoriteOrderRemoved() {
    // Removal and rename both report the same bus notification.
    OrderHistoryBus.favoriteOrderModified();
  }

  @Override
  public void favoriteOrderRenamed() {
    OrderHistoryBus.favoriteOrderModified();
  }

  @Subscribe
  public void favoriteOrder(FavoriteOrderRemovedEvent favoriteUnfavoriteEvent) {
    // Events arriving while the fragment is not added are ignored, since the dialog needs the
    // activity.
    if (isAdded()) {
      Order order = favoriteUnfavoriteEvent.getOrder();
      // Only an unfavorite event opens the dialog; events with didFavorite true are ignored here.
      if (!favoriteUnfavoriteEvent.getDidFavorite()) {
        this.favoriteOrder = favoriteUnfavoriteEvent.getOrder();
        analyticsManager.record(AnalyticsManager.Event.HISTORY_FAVORITE_REMOVE_FAV_CLICK);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        // Not cancelable, so the dialog closes only through remove or cancel, each of which
        // records its own analytics event.
        alertBuilder.setCancelable(false);

        LayoutInflater favoriteConfirmationDialogInflater = getLayoutInflater();
        View favoriteConfirmationDialogLayout = favoriteConfirmationDialogInflater.inflate(R.layout.dialog_remove_confirmation, null);

        TextView confirmationDialogTextView = favoriteConfirmationDialogLayout.findViewById(R.id.confirmation_dialog_title);
        confirmationDialogTextView.setText(getString(R.string.order_delete_favorite_confirmation_title));

        alertBuilder.setView(favoriteConfirmationDialogLayout)
            .setPositiveButton(R.string.remove, (dialogInterface, i) -> {
              analyticsManager.record(AnalyticsManager.Event.HISTORY_FAV_REMOVE_FAV_CONFIRM_CLICK);
              // Deletes by the order captured when the event arrived. The presenter's result then
              // calls back favoriteOrderRemoved or resetFavoriteSelection.
              getPresenter().deleteFavoriteOrder(order.getOrderId());
            })
            .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
              analyticsManager.record(AnalyticsManager.Event.HISTORY_FAVORITE_REMOVE_FAV_CANCEL_CLICK);
              // Redrawing the list lets the row reflect the order that was kept.
              baseOrderHistoryAdapter.notifyDataSetChanged();
            })
            .create()
            .show();
      }
    }
  }

  @Subscribe
  public void renameFavorite(RenameFavoriteEvent renameFavoriteEvent) {
    this.favoriteOrder = renameFavoriteEvent.getFavoriteOrder();
    GetFavoriteOrderNameFragment getFavoriteOrderNameFragment =
        (GetFavoriteOrderNameFragment) getFragmentManager().findFragmentByTag(GetFavoriteOrderNameFragment.TAG);
    // Shows the name dialog only if no dialog with that tag is present, so repeated events don't
    // stack dialogs.
    if (getFavoriteOrderNameFragment == null) {
      GetFavoriteOrderNameFragment.newInstance(true)
          .show(getFragmentManager(), GetFavoriteOrderNameFragment.TAG);
    }
  }

  @Subscribe
  public void favoriteOrderRenamed(FavoriteOrderRenamedEvent favoriteOrderRenamedEvent) {
    // didName false means no name was given, so the list is only redrawn. Otherwise the name goes
    // on the order stored by renameFavorite and is sent to the presenter with that order's id.
    if (!favoriteOrderRenamedEvent.didName) {
      baseOrderHistoryAdapter.notifyDataSetChanged();
    } else {
      favoriteOrder.setFavoriteName(favoriteOrderRenamedEvent.favoriteName);
      getPresenter().updateFavoriteOrder(favoriteOrder.getOrderId(), favoriteOrder.getFavoriteName());
    }
  }

  @Subscribe
  public void showAddToBagButton(ShowOrderHistoryFavoritesAddToBagButtonEvent showOrderHistoryFavoritesAddToBagButtonEvent) {
    // toShow from the event decides whether the add-to-bag button is shown.
    showAddToBag(showOrderHistoryFavoritesAddToBagButtonEvent.toShow);
  }

  private void initOrderRecyclerView() {
    // Each new view gets a fresh adapter and layout manager.
    baseOrderHistoryAdapter = new OrderHistoryFavoritesAdapter(getContext());
    orderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    orderRecyclerView.setAdapter(baseOrderHistoryAdapter);
  }
}
