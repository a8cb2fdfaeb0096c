/*
 * Arguments go into a bundle in newInstance and are read back only in onViewCreated, so the
 * address lines come back with the fragment after recreation. The view has two actions. The
 * deliver-here button posts a bus event that carries no data from this fragment. The retry button
 * asks the parent to reset the search, but only if the parent resolves as RestaurantChildListener.
 * Once both are wired the bottom sheet is expanded, and no presenter is attached.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.restaurant.RestaurantBus;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.ui.feature.base.NoPresenter;
import com.bellavia.ordering.ui.feature.restaurant.BaseSearchDetailsFragment;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantChildListener;
import com.bellavia.ordering.util.ActivityUtils;
import com.bellavia.ordering.util.ViewUtility;

import java.util.List;

/**
 * Bottom-sheet screen for a searched address that can be delivered to, the twin of
 * DeliveryUnAvailableFragment: shows the two address lines; "deliver here" opens the delivery form
 * for the searched address (RestaurantBus.saveAndShowSearchDeliveryForm), the other button resets
 * the search.
 */
public class DeliveryAvailableFragment extends BaseSearchDetailsFragment {
    public static final String TAG = DeliveryAvailableFragment.class.getSimpleName();
    private static final String ARG_INCLUDE_PICKUP = "include_pickup";
    private static final String ARG_ADDRESS_LINE_ONE = "address_line_one";
    private static final String ARG_ADDRESS_LINE_TWO = "address_line_two";

    public static DeliveryAvailableFragment newInstance(boolean includePickup, String addressOne,
                                                        String addressTwo) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_INCLUDE_PICKUP, includePickup);
        args.putString(ARG_ADDRESS_LINE_ONE, addressOne);
        args.putString(ARG_ADDRESS_LINE_TWO, addressTwo);

        DeliveryAvailableFragment fragment = new DeliveryAvailableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle arguments = getArguments();
        // Arguments are null only when the fragment was built without newInstance; then the
        // address views keep what the layout gives them.
        if (arguments != null) {
            ViewUtility.setTextAndVisibility(arguments.getString(ARG_ADDRESS_LINE_ONE),
                    (TextView) view.findViewById(R.id.address_line_one));
            ViewUtility.setTextAndVisibility(arguments.getString(ARG_ADDRESS_LINE_TWO),
                    (TextView) view.findViewById(R.id.address_line_two));
        }
        // The bus call takes no arguments, so which address the form opens for is not decided
        // here.
        view.findViewById(R.id.deliver_here_button)
                .setOnClickListener(v -> RestaurantBus.saveAndShowSearchDeliveryForm());
        view.findViewById(R.id.try_another_search_button).setOnClickListener(v -> {
            // Resolves the parent as RestaurantChildListener; when none fits the result is null
            // and the tap does nothing.
            RestaurantChildListener listener =
                    ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);
            if (listener != null) {
                listener.resetSearch();
            }
        });

        // Expanded after the listeners are set, so the sheet opens with its buttons already wired.
        expandBottomSheet();
    }

    @Override
    public Contract.Presenter injectPresenter(ManagerComponent managerComponent) {
        return new NoPresenter();
    }

    @Override
    public int getFragmentType() {
        return 2;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_delivery_available;
    }

    /**
     * Nothing here calls a service, so there are no errors to show.
     */
    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
    }
}
