/*
 * Data binding for the checkout pickup address view. It resolves the layout's views once, then
 * turns a restaurant state into address text and the visibility of the address group and the
 * loading animation, and binds a pickup button whose click sets the fulfilment type to pickup.
 * Setters record the changed input in dirtyFlags and request a rebind; executeBindings later takes
 * and clears those flags and updates only the views the set bits affect. Bit 1 is the restaurant
 * state, bit 2 the checkout view model and bit 4 a full invalidation.
 */
package com.bellavia;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.FulfilmentType;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;

public final class ViewCheckoutPickupAddressBinding extends PickupAddressBinding implements ClickHandler2 {
    
    /**
     * Maps the ids of views that carry no binding expression to slots 6 to 9 of the array
     * mapBindings fills; mapBindings resolves the remaining slots up to 5 itself.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 4.
     */
    public long dirtyFlags = -1L;
    public final Group pickupGroup;
    public final ClickListener clickListener;
    static {
        sViewsWithIds.put(R.id.tv_pickup_title, 6);
        sViewsWithIds.put(R.id.compose_alert_view, 7);
        sViewsWithIds.put(R.id.guide_start, 8);
        ViewCheckoutPickupAddressBinding.sViewsWithIds.put(R.id.guide_end, 9);
    }

    public ViewCheckoutPickupAddressBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, ViewCheckoutPickupAddressBinding.sViewsWithIds));
    }

    private ViewCheckoutPickupAddressBinding(final View view, final Object[] bindings) {
        super(null, view, (ChipotleButton)bindings[4], (ComposeView)bindings[7], (LottieAnimationView)bindings[5], (TextView)bindings[2], (TextView)bindings[3], (ConstraintLayout)bindings[0]);
        Guideline guideline = (Guideline)bindings[9];
        guideline = (Guideline)bindings[8];
        TextView titleView = (TextView)bindings[6];
        pickupButton.setTag(null);
        pickupGroup = (Group)bindings[1];
        pickupGroup.setTag(null);
        loadingAnimation.setTag(null);
        primaryTextView.setTag(null);
        secondaryTextView.setTag(null);
        rootLayout.setTag(null);
        setRootTag(view);
        // Source id 1 is passed back to onClick, which ignores it.
        clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 4 alone already makes executeBindings
            // refresh every view it updates.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        // Variable id 74 goes to the restaurant state and 82 to the checkout view model; any other
        // id is reported as not handled.
        if(74 == variableId) {
            this.setRestaurantState((RestaurantState)value);
            return true;
        } else if(82 == variableId) {
            this.setCheckoutViewModel((CheckoutViewModel4)value);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(final View view, final int sourceId) {
        // The view model is read at click time, so a later setCheckoutViewModel takes effect
        // without a rebind, and a null model makes the click do nothing.
        final BaseCheckoutViewModel viewModel = this.checkoutViewModel;
        if(viewModel != null) {
            viewModel.setFulfilmentType(FulfilmentType.PICKUP);
        }
    }

    @Override
    public void executeBindings() {
        final long flags;
        // Flags are copied and cleared together under the lock, so a setter that runs meanwhile
        // sets a fresh bit for the next pass instead of losing it.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RestaurantState state = this.restaurantState;
        // Mask 5 selects the restaurant-state bit or a full invalidation; the view-model bit alone
        // updates no view.
        final long stateChanged = flags & 5L;
        boolean groupVisible = false;
        boolean refreshing = false;
        String primaryText = null;
        String secondaryText = null;
        if(stateChanged != 0L) {
            boolean isRefreshing = false;
            Restaurant restaurant = null;
            // A null state counts as not refreshing with a null restaurant, so groupVisible
            // becomes true and the address helpers receive null.
            if(state != null) {
                isRefreshing = state.getRestaurantRefreshing();
                restaurant = state.getRestaurant();
            }

            groupVisible = !isRefreshing;
            primaryText = RestaurantUtilsKt.getDisplayAddress(restaurant);
            secondaryText = RestaurantUtilsKt.getFormattedCityLine(restaurant);
            refreshing = isRefreshing;
        }

        // The click listener is attached only on a full invalidation, since it never changes.
        if((flags & 4L) != 0L) {
            BindingAdapters2.setOnClick(pickupButton, clickListener, null);
        }

        if(stateChanged != 0L) {
            BindingAdapters2.setVisibility(pickupGroup, groupVisible, 4);
            BindingAdapters2.setVisibility(loadingAnimation, refreshing, null);
            TextViewBindingAdapter.setText(primaryTextView, primaryText);
            TextViewBindingAdapter.setText(secondaryTextView, secondaryText);
        }
    }

    @Override
    public void setRestaurantState(final RestaurantState state) {
        restaurantState = state;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(74);
        this.requestRebind();
    }

    @Override
    public void setCheckoutViewModel(final CheckoutViewModel4 viewModel) {
        checkoutViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(82);
        this.requestRebind();
    }
}
