/*
 * The address is requested once the view exists, and the object the presenter hands back is kept.
 * The save button writes the input text into that same object and passes it back for update, and a
 * tap before the address has arrived does nothing. When the save succeeds, the notes are read back
 * from that object and published, and the host activity finishes with RESULT_OK. The presenter and
 * analytics manager are injected in injectPresenter.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.restaurant.RestaurantBus;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.util.ErrorUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * Edits the delivery instructions (deliveryNotes) of one saved delivery address: loads it, lets
 * the user change the text and saves the address back; on success the new text goes out as
 * RestaurantBus.deliveryCommentUpdated and the screen closes.
 */
public class DeliveryCommentFragment extends BaseFragment<DeliveryCommentContract.Presenter>
        implements DeliveryCommentContract.View {

    public static final String TAG = DeliveryCommentFragment.class.getSimpleName();
    private static final String ARG_DELIVERY_ADDRESS_ID = "delivery_address_id";

    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    DeliveryCommentContract.Presenter presenter;

    private EditText commentInput;
    private View loadingIndicator;
    /**
     * The address last shown by the presenter; the save button edits this same object, and
     * showSaveSuccess reads its notes back.
     */
    private DeliveryAddress deliveryAddress;

    public static DeliveryCommentFragment newInstance(String deliveryAddressId) {
        DeliveryCommentFragment fragment = new DeliveryCommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DELIVERY_ADDRESS_ID, deliveryAddressId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delivery_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ((TextView) view.findViewById(R.id.toolbar_title)).setText(R.string.add_delivery_instructions);

        commentInput = view.findViewById(R.id.delivery_comment_input);
        loadingIndicator = view.findViewById(R.id.loading_indicator);
        view.findViewById(R.id.btn_save_delivery_comment).setOnClickListener(v -> {
            // Null until the presenter has shown an address, so a tap before loading finishes is
            // ignored.
            if (deliveryAddress != null) {
                deliveryAddress.deliveryNotes = commentInput.getText().toString();
                getPresenter().updateDeliveryAddress(deliveryAddress);
            }
        });

        // Without arguments no load starts and the save button stays inert.
        if (getArguments() != null) {
            getPresenter().getDeliveryAddress(getArguments().getString(ARG_DELIVERY_ADDRESS_ID));
        }
    }

    @Override
    public DeliveryCommentContract.Presenter injectPresenter(ManagerComponent component) {
        // Fills the injected fields first, so presenter is set when it is returned.
        component.inject(this);
        return presenter;
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // The view may not exist yet when the presenter reports progress.
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showDeliveryComment(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
        // The address is stored even when the input or the address is null; text is only written
        // when both exist.
        if (commentInput != null && deliveryAddress != null) {
            commentInput.setText(deliveryAddress.realmGet$deliveryNotes());
        }
    }

    @Override
    public void showSaveSuccess() {
        // Publishes the text that the save click wrote into the stored address, then closes with
        // RESULT_OK.
        RestaurantBus.deliveryCommentUpdated(deliveryAddress.realmGet$deliveryNotes());
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void showErrors(List<Error> errors) {
        // requireContext throws once the fragment is detached, so errors arriving late are
        // dropped.
        if (isAdded()) {
            ErrorUtil.showErrors(requireContext(), getLayoutInflater(), errors);
        }
    }
}
