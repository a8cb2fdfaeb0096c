/*
 * Shows one delivery address in a bottom sheet, asks the presenter whether delivery is possible
 * there, and lets the user pick the address or open the edit form. The address starts as the
 * parent's selected address in onViewCreated; when there is none, the fragment backs out. Each
 * time an address is rendered, showDeliveryAddressDetails stores it and requests delivery
 * estimates, and the presenter answers through showProgress, showDeliveryAvailable or
 * showDeliveryUnavailable, showErrors and deliveryAddressSelected. Event-bus subscriptions run
 * from onStart to onStop: an edit event turns on the progress state, and a fetch event swaps in
 * the refreshed copy of the same address.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.restaurant.DeliveryAddressEditedEvent;
import com.bellavia.ordering.model.event.restaurant.DeliveryAddressFetchedEvent;
import com.bellavia.ordering.model.event.restaurant.RestaurantBus;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.ui.feature.restaurant.BaseSearchDetailsFragment;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantChildListener;
import com.bellavia.ordering.util.ActivityUtils;
import com.bellavia.ordering.util.AddressUtil;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.ToastUtil;
import com.bellavia.ordering.util.ViewUtility;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class DeliveryDetailsFragment extends BaseSearchDetailsFragment<DeliveryDetailsContract.Presenter> implements DeliveryDetailsContract.View {

    public static final String TAG = DeliveryDetailsFragment.class.getSimpleName();

    /**
     * Filled by component.inject(this) in injectPresenter; it is null until then.
     */
    @Inject
    DeliveryDetailsContract.Presenter presenter;

    @BindView(R.id.delivery_address_name)
    TextView addressNameView;

    @BindView(R.id.address_line_one)
    TextView addressLineOneView;

    @BindView(R.id.address_line_two)
    TextView addressLineTwoView;

    @BindView(R.id.delivery_instruction_container)
    View instructionContainer;

    @BindView(R.id.delivery_instruction_message)
    TextView instructionMessageView;

    @BindView(R.id.select_delivery_address)
    Button selectDeliveryAddressView;

    @BindView(R.id.select_delivery_address_progress)
    ProgressBar selectRestaurantProgressBar;

    @BindView(R.id.not_delivering)
    View notDeliveringView;

    /**
     * The address currently shown. Each showDeliveryAddressDetails call replaces it, and the
     * select, edit, error and toast paths read it.
     */
    private DeliveryAddress deliveryAddress;


    /**
     * Stores the flag in the arguments bundle under the "animate_back_button" key.
     */
    public static Fragment newInstance(boolean shouldAnimateBackButton) {
        Bundle args = new Bundle();
        args.putBoolean("animate_back_button", shouldAnimateBackButton);
        Fragment fragment = new DeliveryDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DeliveryDetailsContract.Presenter injectPresenter(ManagerComponent component) {
        // inject(this) fills the @Inject presenter field, and that field is returned for the base
        // class to use.
        component.inject(this);
        return presenter;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_delivery_details;
    }

    @Override
    public int getFragmentType() {
        return 4;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // parentAsRequiredType may return null, hence the check; without a listener the field
        // keeps whatever it already held.
        RestaurantChildListener listener = ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);
        if (listener != null) {
            deliveryAddress = listener.getSelectedDeliveryAddress();
        }

        if (deliveryAddress != null) {
            showDeliveryAddressDetails(deliveryAddress);
            // The sheet is expanded only after the address fields have been filled.
            expandBottomSheet();
        } else {
            // With no address to show, the fragment backs out instead of rendering an empty sheet.
            onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so bus events reach this fragment
        // only while it is started.
        Bus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Bus.unregister(this);
    }

    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
        // Every view callback checks isAdded() because presenter results can arrive after the
        // fragment is detached.
        if (!this.isAdded()) {
            return;
        }
        // The current deliveryAddress goes to ErrorUtil along with the errors; errors is null when
        // the presenter's stream failed outright.
        ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors, deliveryAddress);
    }

    @Override
    public void showProgress(boolean show) {
        if (!this.isAdded()) {
            return;
        }

        // While busy, the button is disabled and its label becomes a single space; hiding progress
        // restores the deliver_to_this_address text and enables it again.
        if (show) {
            selectRestaurantProgressBar.setVisibility(android.view.View.VISIBLE);
            selectDeliveryAddressView.setEnabled(false);
            selectDeliveryAddressView.setText(" ");
        } else {
            selectRestaurantProgressBar.setVisibility(android.view.View.GONE);
            selectDeliveryAddressView.setEnabled(true);
            selectDeliveryAddressView.setText(getString(R.string.deliver_to_this_address));
        }
    }

    @Override
    public void showDeliveryAvailable() {
        if (!this.isAdded()) {
            return;
        }

        // These two methods switch between exclusive states: one shows notDeliveringView and hides
        // the select button, the other does the reverse.
        notDeliveringView.setVisibility(android.view.View.GONE);
        selectDeliveryAddressView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showDeliveryUnavailable() {
        if (!this.isAdded()) {
            return;
        }

        notDeliveringView.setVisibility(android.view.View.VISIBLE);
        selectDeliveryAddressView.setVisibility(android.view.View.GONE);
    }

    @Override
    public void deliveryAddressSelected() {
        if (!isAdded()) {
            return;
        }

        // The toast body is the address name, a newline, then whatever text addressLineOneView
        // currently holds.
        ToastUtil.showLocationToast(getContext(), getLayoutInflater(),
                (ViewGroup) getActivity().findViewById(android.R.id.content),
                getString(R.string.delivering_to),
                deliveryAddress.realmGet$name() + "\n" + addressLineOneView.getText(), true);

        // RESULT_OK is set before finish() so the launching activity is told an address was
        // chosen.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Subscribe
    public void onDeliveryAddressEdited(DeliveryAddressEditedEvent event) {
        if (!this.isAdded()) {
            return;
        }

        // Progress stays on until a later estimate result hides it, such as the one requested when
        // a DeliveryAddressFetchedEvent re-renders the address.
        showProgress(true);
    }

    @Subscribe
    public void onDeliveryAddressFetched(DeliveryAddressFetchedEvent event) {
        if (!this.isAdded()) {
            return;
        }

        // Picks the first fetched address whose addressId equals the shown one, ignoring case, so
        // "ab12" matches "AB12". A null entry, or an empty id on either side, never matches.
        DeliveryAddress fetchedDeliveryAddress = CollectionUtils.filterFirst(event.getDeliveryAddresses(),
                address -> {
                    if (address == null || StringUtils.isEmpty(address.realmGet$addressId())) {
                        return false;
                    }

                    if (deliveryAddress == null || StringUtils.isEmpty(deliveryAddress.realmGet$addressId())) {
                        return false;
                    }

                    return (address.realmGet$addressId().equalsIgnoreCase(deliveryAddress.realmGet$addressId()));
                });

        // With no match, the current display is left as it is.
        if (fetchedDeliveryAddress != null) {
            showDeliveryAddressDetails(fetchedDeliveryAddress);
        }
    }

    @OnClick(R.id.select_delivery_address)
    void selectDeliveryAddressClicked() {
        // Runs only while views are bound, because unbind sets addressLineOneView to null.
        if (addressLineOneView != null) {
            getPresenter().selectedDeliveryAddress(deliveryAddress);
        }
    }

    @OnClick(R.id.edit_delivery)
    void onEditDeliveryClicked() {
        if (deliveryAddress != null) {
            // Only the address id is passed to showDeliveryForm.
            RestaurantBus.showDeliveryForm(deliveryAddress.realmGet$addressId());
        }
    }

    public void showDeliveryAddressDetails(DeliveryAddress address) {
        if (!isAdded()) {
            return;
        }

        if (address == null) {
            return;
        }

        // The address is stored before rendering, so later events, selection, errors and the toast
        // all use this one.
        deliveryAddress = address;

        ViewUtility.setTextAndVisibility(deliveryAddress.realmGet$name(), addressNameView);
        ViewUtility.setTextAndVisibility(AddressUtil.getSavedDeliveryAddressLineOne(deliveryAddress), addressLineOneView);
        ViewUtility.setTextAndVisibility(AddressUtil.getSavedDeliveryAddressLineTwo(deliveryAddress), addressLineTwoView);

        if (!StringUtils.isEmpty(deliveryAddress.realmGet$deliveryNotes())) {
            instructionMessageView.setText(deliveryAddress.realmGet$deliveryNotes());
            instructionContainer.setVisibility(android.view.View.VISIBLE);
        } else {
            // Hidden for an address without notes and shown again when a later one has notes.
            instructionContainer.setVisibility(android.view.View.GONE);
        }

        // Every render asks for fresh estimates, so the available or unavailable state always
        // follows the address on screen.
        getPresenter().getDeliveryEstimates(deliveryAddress);
    }
}
