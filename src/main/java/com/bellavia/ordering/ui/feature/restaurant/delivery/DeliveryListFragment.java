/*
 * Shows the user's saved delivery addresses as a list, or a guest prompt or empty state instead,
 * and hands a tapped address back to the parent screen. When the view is created it binds its
 * views and builds the adapter from addresses obtained from the parent through
 * RestaurantChildListener. The presenter supplies the current address id, the guest status and the
 * add limit. The fragment listens on the event Bus only between onStart and onStop. An address
 * click event pops the back stack and asks the parent to show that address's details.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.checkout.DeliveryAddressListClickEvent;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.ui.adapter.DeliveryListAdapter;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.feature.login.LoginActivity;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantChildListener;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity;
import com.bellavia.ordering.ui.feature.signup.SignUpActivity;
import com.bellavia.ordering.util.ActivityUtils;
import com.bellavia.ordering.util.CollectionUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class DeliveryListFragment extends BaseFragment<DeliveryListContract.Presenter>
    implements DeliveryListContract.View {

  /**
   * Filled by managerComponent.inject inside injectPresenter, which returns it to BaseFragment.
   */
  @Inject DeliveryListContract.Presenter presenter;

  @BindString(R.string.to_save_delivery_address) String toSaveDeliveryAddress;
  @BindString(R.string.delivery_addresses) String deliveryAddresses;
  @BindString(R.string.to_add_new_address) String toAddNewAddress;
  @BindString(R.string.delivery_address_limit_message) String deliveryLimit;

  private DeliveryListAdapter adapter;
  private Unbinder unbinder;

  @BindView(R.id.list_container) View listContainerView;
  @BindView(R.id.empty_container) View emptyView;
  @BindView(R.id.guest_container) View guestView;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.loading_indicator) View loadingIndicator;
  @BindView(R.id.subtitle) TextView loginFavoriteSubtitle;
  @BindView(R.id.title) TextView headerView;
  @BindView(R.id.delivery_message) TextView deliveryMessageView;

  public static Fragment newInstance() {
    return new DeliveryListFragment();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_delivery_list, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views and strings must be bound before initRecyclerView runs, since it reads recyclerView
    // and the container views. The Unbinder is kept so onDestroyView can release them.
    unbinder = ButterKnife.bind(this, view);
    headerView.setText(deliveryAddresses);
    initRecyclerView();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered only while started, so address click events are not delivered while the fragment
    // is stopped; each register is paired with the unregister in onStop.
    Bus.register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    Bus.unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The unbinder reference is dropped only in onDestroy; onDestroyView has already released the
    // bindings, and a new view binds again in onViewCreated.
    unbinder = null;
  }

  @Override
  public DeliveryListContract.Presenter injectPresenter(ManagerComponent managerComponent) {
    managerComponent.inject(this);
    return presenter;
  }

  @OnClick(R.id.log_in)
  void onLoginClicked() {
    // Login and sign-up both build the same RestaurantSearchActivity list intent, from the
    // application context and the argument 1, and pass it to their own createIntent.
    startActivity(
        LoginActivity.Companion.createIntent(
            getContext(),
            RestaurantSearchActivity.createListIntent(getContext().getApplicationContext(), 1)));
  }

  @OnClick(R.id.sign_up)
  void onSignUpClicked() {
    startActivity(
        SignUpActivity.Companion.createIntent(
            getContext(),
            RestaurantSearchActivity.createListIntent(getContext().getApplicationContext(), 1)));
  }

  @Subscribe
  public void deliveryListAddressClicked(DeliveryAddressListClickEvent event) {
    // isAdded guards against events that arrive while the fragment is not attached, when
    // getActivity would return null.
    if (isAdded()) {
      DeliveryAddress address = event.getDeliveryAddress();
      if (address != null) {
        // The back stack is popped first, so this list closes before the parent is asked to show
        // the address. A null address leaves the list open.
        getActivity().getSupportFragmentManager().popBackStack();
        RestaurantChildListener listener =
            ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);
        // parentAsRequiredType may yield null; in that case the list is closed but no details are
        // shown.
        if (listener != null) {
          listener.showDeliveryAddressDetails(address);
        }
      }
    }
  }

  @Override
  public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
  }

  public void showLoadingIndicator(boolean show) {
    if (isAdded()) {
      loadingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }
  }

  public void showDeliveryAddressList(List<DeliveryAddress> addressList) {
    // adapter is non-null only after initRecyclerView has run in onViewCreated. Calls made before
    // that are dropped, and the list is not kept for later.
    if (isAdded() && adapter != null) {
      showLoadingIndicator(false);
      setDeliveryListState(addressList);
      // The current address id is read from the presenter again on each update and passed to the
      // adapter together with the new list.
      adapter.setDeliveryAddress(addressList, getPresenter().getCurrentDeliveryAddressId());
    }
  }

  private void initRecyclerView() {
    RestaurantChildListener listener =
        ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);

    // Stays null when no RestaurantChildListener parent is found; that null is passed both to
    // setDeliveryListState and to the adapter.
    List<DeliveryAddress> deliveryAddresses = null;
    if (listener != null) {
      deliveryAddresses = listener.getDeliveryAddresses();
    }

    setDeliveryListState(deliveryAddresses);

    // The adapter is created once per view; later updates go through showDeliveryAddressList and
    // setDeliveryAddress rather than a new adapter.
    adapter =
        new DeliveryListAdapter(
            getContext(), deliveryAddresses, getPresenter().getCurrentDeliveryAddressId());
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    recyclerView.setAdapter(adapter);
  }

  private void setDeliveryListState(List<DeliveryAddress> deliveryAddresses) {
    // Chooses one of three states: guest prompt, empty view, or the list with a message. A guest
    // with no addresses sees only the guest prompt, while a guest with two saved addresses falls
    // through to the list like a signed-in user. When there are addresses, canAddDeliveryAddress
    // chooses between the add-new hint and the limit message.
    if (getPresenter().isGuestUser() && CollectionUtils.isEmpty(deliveryAddresses)) {
      listContainerView.setVisibility(View.GONE);
      emptyView.setVisibility(View.GONE);
      guestView.setVisibility(View.VISIBLE);
      loginFavoriteSubtitle.setText(toSaveDeliveryAddress);
    } else {
      guestView.setVisibility(View.GONE);
      if (CollectionUtils.isEmpty(deliveryAddresses)) {
        emptyView.setVisibility(View.VISIBLE);
        listContainerView.setVisibility(View.GONE);
      } else {
        if (getPresenter().canAddDeliveryAddress(deliveryAddresses)) {
          deliveryMessageView.setText(toAddNewAddress);
        } else {
          deliveryMessageView.setText(deliveryLimit);
        }
        emptyView.setVisibility(View.GONE);
        listContainerView.setVisibility(View.VISIBLE);
      }
    }
  }
}
