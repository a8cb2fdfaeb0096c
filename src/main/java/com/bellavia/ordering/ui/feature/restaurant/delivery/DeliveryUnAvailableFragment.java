/*
 * Shows a bottom sheet telling the user that delivery can't reach an address. newInstance stores
 * the two address lines as arguments, and onCreate records an analytics event. onViewCreated binds
 * the views, fills the two lines and expands the sheet. The try-another-search button resets the
 * search in the parent and reports DELIVERY_UNAVAILABLE to it. The fragment has no presenter of
 * its own: injectPresenter only injects fields and returns a NoPresenter.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.ui.feature.base.NoPresenter;
import com.bellavia.ordering.ui.feature.error.ErrorDialogFragment;
import com.bellavia.ordering.ui.feature.restaurant.BaseSearchDetailsFragment;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantChildListener;
import com.bellavia.ordering.util.ActivityUtils;
import com.bellavia.ordering.util.ViewUtility;

import java.util.List;

import javax.inject.Inject;

public class DeliveryUnAvailableFragment extends BaseSearchDetailsFragment {
    public static final String TAG = DeliveryUnAvailableFragment.class.getSimpleName();
    private static final String ARG_ADDRESS_LINE_ONE = "address_line_one";
    private static final String ARG_ADDRESS_LINE_TWO = "address_line_two";
    @BindView(R.id.address_line_one)
    TextView addressLineOne;
    @BindView(R.id.address_line_two)
    TextView addressLineTwo;
    @Inject
    AnalyticsManager analyticsManager;
    private Unbinder unbinder;

    /**
     * Either line may be null; it is stored and later passed to setTextAndVisibility as it is.
     */
    public static DeliveryUnAvailableFragment newInstance(String addressOne, String addressTwo) {
        Bundle args = new Bundle();
        args.putString(ARG_ADDRESS_LINE_ONE, addressOne);
        args.putString(ARG_ADDRESS_LINE_TWO, addressTwo);

        DeliveryUnAvailableFragment fragment = new DeliveryUnAvailableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses analyticsManager, which is set only by managerComponent.inject inside
        // injectPresenter. If that hasn't run before onCreate, this call throws a
        // NullPointerException.
        analyticsManager.record(AnalyticsManager.Event.DELIVERY_CANTDELIVERTOLOCATION_ERROR);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);
        final Bundle arguments = this.getArguments();
        // Without arguments, as when the fragment is built with the no-argument constructor
        // instead of newInstance, both lines keep what the layout gives them.
        if (arguments != null) {
            ViewUtility.setTextAndVisibility(arguments.getString(ARG_ADDRESS_LINE_ONE), addressLineOne);
            ViewUtility.setTextAndVisibility(arguments.getString(ARG_ADDRESS_LINE_TWO), addressLineTwo);
        }

        this.expandBottomSheet();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onViewCreated, so this expects that method to have run first; a
        // binding unbound twice throws.
        unbinder.unbind();
    }

    public Contract.Presenter injectPresenter(ManagerComponent managerComponent) {
        managerComponent.inject(this);
        return new NoPresenter();
    }

    @OnClick({R.id.try_another_search_button}) void onTryAnotherSearchClicked() {
        // Either parent may not implement the interface; when a lookup yields null, that step is
        // skipped. The search is reset before the error listener is told about the unavailable
        // delivery.
        RestaurantChildListener restaurantChildListener = ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);
        ErrorDialogFragment.ErrorDialogListener errorDialogListener = ActivityUtils.parentAsRequiredType(this, ErrorDialogFragment.ErrorDialogListener.class);
        if (restaurantChildListener != null) {
            restaurantChildListener.resetSearch();
        }

        if (errorDialogListener != null) {
            errorDialogListener.onErrorButtonClick(ErrorCode.DELIVERY_UNAVAILABLE);
        }

    }

    public int getFragmentType() {
        return 3;
    }

    public int getLayout() {
        return R.layout.fragment_delivery_unavailable;
    }

    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
    }
}
