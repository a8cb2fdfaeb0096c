/*
 * Data binding for the checkout pickup screen. It holds a root ConstraintLayout inside a
 * NestedScrollView, plus six included child bindings: pickup address, pickup info, pickup times,
 * guest info, payment and free order. Setting a variable, or a change in an observed LiveData,
 * sets a bit in dirtyFlags and requests a rebind. executeBindings takes and clears those bits
 * under the lock, reads the view model's LiveData values for the dirty bits, hands them to the
 * children, and then runs the children's pending bindings. invalidateAll sets the full-refresh bit
 * and passes the call on to each child.
 */
package com.bellavia;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.bellavia.ordering.R;
import androidx.databinding.ViewDataBinding;

public final class FragmentCheckoutPickupBinding extends CheckoutPickUpBinding {
    public static final IncludedLayouts BINDING_INCLUDES;
    /**
     * Bits used here: 0x1 loading, 0x4 payment cards, 0x8 pickup times, 0x20 guest, 0x400
     * restaurant, 0x800 checkoutState, 0x1000 viewModel, 0x2000 full refresh. The initial -1 is
     * replaced when the constructor calls invalidateAll. Every access is guarded by
     * synchronized(this).
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        // Eight binding slots: 0 is the scroll view, 1 is the root layout, and 2 to 7 are the
        // included layouts.
        BINDING_INCLUDES = new IncludedLayouts(8);
        // Declares six included layouts nested under slot 1. Each name at position k is stored in
        // slot k+2 and inflated from the matching layout resource.
        BINDING_INCLUDES.setIncludes(1, new String[]{"view_checkout_pickup_address", "view_checkout_pickup_info", "view_checkout_pickup_times", "view_checkout_guest_info", "view_checkout_payment", "view_checkout_free_order"}, new int[]{2, 3, 4, 5, 6, 7}, new int[]{R.layout.view_checkout_pickup_address, R.layout.view_checkout_pickup_info, R.layout.view_checkout_pickup_times, R.layout.view_checkout_guest_info, R.layout.view_checkout_payment, R.layout.view_checkout_free_order});
    }

    public FragmentCheckoutPickupBinding(final View view) {
        // mapBindings walks the inflated view tree and fills an 8-element array in the slot order
        // declared in BINDING_INCLUDES.
        this(view, ViewDataBinding.mapBindings(null, view, 8, BINDING_INCLUDES, null));
    }

    private FragmentCheckoutPickupBinding(final View view, Object[] bindings) {
        // The casts follow the slot order: 0 scroll view, 7 free order, 5 guest info, 6 payment, 2
        // address, 3 pickup info, 4 pickup times.
        super(null, view, (NestedScrollView)bindings[0], (CheckoutFreeOrderBinding)bindings[7], (ViewCheckoutGuestInfoBinding)bindings[5], (OrderDetailsBinding)bindings[6], (PickupAddressBinding)bindings[2], (ViewCheckoutPickupInfoBindingBase)bindings[3], (CheckoutPickupTimesBinding)bindings[4]);
        this.rootLayout = (ConstraintLayout)bindings[1];
        // Clears the tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        final ViewDataBinding freeOrderBinding = this.freeOrder;
        if (freeOrderBinding != null) {
            // Each non-null child is registered as contained in this binding.
            setContainedBinding(freeOrderBinding);
        }
        final ViewDataBinding guestInfoBinding = this.guestInfo;
        if (guestInfoBinding != null) {
            setContainedBinding(guestInfoBinding);
        }
        final ViewDataBinding paymentBinding = this.payment;
        if (paymentBinding != null) {
            setContainedBinding(paymentBinding);
        }
        final ViewDataBinding pickupAddressBinding = this.pickupAddress;
        if (pickupAddressBinding != null) {
            setContainedBinding(pickupAddressBinding);
        }
        final ViewDataBinding pickupInfoBinding = this.pickupInfo;
        if (pickupInfoBinding != null) {
            setContainedBinding(pickupInfoBinding);
        }
        final ViewDataBinding pickupTimesBinding = this.pickupTimes;
        if (pickupTimesBinding != null) {
            setContainedBinding(pickupTimesBinding);
        }
        this.setRootTag(view);
        // Marks everything dirty, so the first pass binds all children.
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Variable id 12 is routed to setCheckoutState and id 82 is stored as viewModel. Any other
        // id returns false, which tells the caller the variable was not handled.
        if (12 == variableId) {
            this.setCheckoutState((CheckoutViewModel3)variable);
            return true;
        }
        if (82 != variableId) {
            return false;
        }
        this.viewModel = (CheckoutViewModel4)variable;
        synchronized (this) {
            // Bit 0x1000 is part of every LiveData mask below, so a new model causes all of its
            // LiveData to be fetched and observed again.
            this.dirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(82);
        this.requestRebind();
        return true;
    }

    @Override
    public final void setCheckoutState(final CheckoutViewModel3 checkoutState) {
        this.checkoutState = checkoutState;
        synchronized (this) {
            // Bit 0x800, combined with the full-refresh bit (mask 0x2800), controls only the
            // payment child's setViewModel call.
            this.dirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(12);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing the flags together means changes that arrive during this
            // pass set fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CheckoutViewModel3 state = this.checkoutState;
        final CheckoutViewModel4 model = this.viewModel;
        final long checkoutStateDirty = dirtyFlags & 0x2800L;
        boolean visible = false;
        RestaurantState restaurantState;
        PaymentCardsState paymentCardsState;
        GuestState guestState;
        SelectionCallback pickupTimesState;
        // 0x342D combines every bit that leads to a LiveData read: 0x2000, 0x1000, 0x400, 0x20,
        // 0x8, 0x4 and 0x1. When none of them is set, all state values stay null and no
        // registrations change.
        if ((0x342DL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x3001L) != 0x0L) {
                LiveData<?> loadingData;
                if (model != null) {
                    loadingData = model.isLoading();
                }
                else {
                    loadingData = null;
                }
                // Ties local field id 0 to this LiveData, so a change reaches onFieldChange case 0
                // and sets bit 0x1. Ids 2, 3, 5 and 10 below map to bits 0x4, 0x8, 0x20 and 0x400
                // in the same way.
                this.updateLiveDataRegistration(0, loadingData);
                // safeUnbox turns a null Boolean into false. The root is therefore visible
                // whenever the loading value is false or absent, including when there is no model.
                visible = !ViewDataBinding.safeUnbox(loadingData != null ? (Boolean)loadingData.getValue() : null);
            }
            if ((dirtyFlags & 0x3004L) != 0x0L) {
                LiveData<?> paymentCardsData;
                if (model != null) {
                    paymentCardsData = model.getPaymentCardsState();
                }
                else {
                    paymentCardsData = null;
                }
                this.updateLiveDataRegistration(2, paymentCardsData);
                if (paymentCardsData != null) {
                    paymentCardsState = (PaymentCardsState)paymentCardsData.getValue();
                }
                else {
                    paymentCardsState = null;
                }
            }
            else {
                paymentCardsState = null;
            }
            if ((dirtyFlags & 0x3008L) != 0x0L) {
                LiveData<?> pickupTimesData;
                if (model != null) {
                    pickupTimesData = model.getPickupTimesState();
                }
                else {
                    pickupTimesData = null;
                }
                this.updateLiveDataRegistration(3, pickupTimesData);
                if (pickupTimesData != null) {
                    pickupTimesState = (SelectionCallback)pickupTimesData.getValue();
                }
                else {
                    pickupTimesState = null;
                }
            }
            else {
                pickupTimesState = null;
            }
            if ((dirtyFlags & 0x3020L) != 0x0L) {
                LiveData<?> guestData;
                if (model != null) {
                    guestData = model.getGuestState();
                }
                else {
                    guestData = null;
                }
                this.updateLiveDataRegistration(5, guestData);
                if (guestData != null) {
                    guestState = (GuestState)guestData.getValue();
                }
                else {
                    guestState = null;
                }
            }
            else {
                guestState = null;
            }
            if ((dirtyFlags & 0x3400L) != 0x0L) {
                LiveData<?> restaurantData;
                if (model != null) {
                    restaurantData = model.getRestaurantState();
                }
                else {
                    restaurantData = null;
                }
                this.updateLiveDataRegistration(10, restaurantData);
                if (restaurantData != null) {
                    restaurantState = (RestaurantState)restaurantData.getValue();
                }
                else {
                    restaurantState = null;
                }
            }
            else {
                restaurantState = null;
            }
        }
        else {
            guestState = null;
            paymentCardsState = null;
            pickupTimesState = null;
            restaurantState = null;
        }
        if ((dirtyFlags & 0x3001L) != 0x0L) {
            // The root is hidden (INVISIBLE) while loading.
            BindingAdapters2.setVisible(this.rootLayout, visible, View.INVISIBLE);
        }
        // The model is passed to every child only when viewModel changed or a full refresh is
        // pending. The payment child receives it through setPaymentModel.
        if ((dirtyFlags & 0x3000L) != 0x0L) {
            this.freeOrder.setViewModel(model);
            this.guestInfo.setViewModel(model);
            this.payment.setPaymentModel(model);
            this.pickupAddress.setCheckoutViewModel(model);
            this.pickupInfo.setViewModel(model);
            this.pickupTimes.setViewModel(model);
        }
        if ((dirtyFlags & 0x3020L) != 0x0L) {
            this.guestInfo.setGuestState(guestState);
        }
        if (checkoutStateDirty != 0x0L) {
            // The payment child receives checkoutState through its setViewModel and the payment
            // cards state through its setCheckoutState.
            this.payment.setViewModel(state);
        }
        if ((dirtyFlags & 0x3004L) != 0x0L) {
            this.payment.setCheckoutState(paymentCardsState);
        }
        if ((dirtyFlags & 0x3400L) != 0x0L) {
            this.pickupAddress.setRestaurantState(restaurantState);
            this.pickupInfo.setRestaurantState(restaurantState);
        }
        if ((dirtyFlags & 0x3008L) != 0x0L) {
            this.pickupTimes.setSelectionCallback(pickupTimesState);
        }
        // The children run after their inputs are set, so they bind the new values in this same
        // pass.
        executeBindingsOn(this.pickupAddress);
        executeBindingsOn(this.pickupInfo);
        executeBindingsOn(this.pickupTimes);
        executeBindingsOn(this.guestInfo);
        executeBindingsOn(this.payment);
        executeBindingsOn(this.freeOrder);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work exists if this binding or any of the six children has dirty flags.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.pickupAddress.hasPendingBindings()) {
            return true;
        }
        if (this.pickupInfo.hasPendingBindings()) {
            return true;
        }
        if (this.pickupTimes.hasPendingBindings()) {
            return true;
        }
        if (this.guestInfo.hasPendingBindings()) {
            return true;
        }
        if (this.payment.hasPendingBindings()) {
            return true;
        }
        if (this.freeOrder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with the single full-refresh bit 0x2000. Every mask in
            // executeBindings includes it, so every block runs.
            this.dirtyFlags = 8192L;
        }
        this.pickupAddress.invalidateAll();
        this.pickupInfo.invalidateAll();
        this.pickupTimes.invalidateAll();
        this.guestInfo.invalidateAll();
        this.payment.invalidateAll();
        this.freeOrder.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // For fieldId 0, local field n sets bit 1<<n. For example, 10 sets 1024 (0x400,
        // restaurant). Returning true reports that a rebind is needed. Any other fieldId returns
        // false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 10: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1024L;
                        return true;
                    }
                }
                return false;
            }
            case 9: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 512L;
                        return true;
                    }
                }
                return false;
            }
            case 8: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256L;
                        return true;
                    }
                }
                return false;
            }
            case 7: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128L;
                        return true;
                    }
                }
                return false;
            }
            case 6: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64L;
                        return true;
                    }
                }
                return false;
            }
            case 5: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32L;
                        return true;
                    }
                }
                return false;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                        return true;
                    }
                }
                return false;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
                return false;
            }
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Passes the owner on to each child, so that child LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.pickupAddress.setLifecycleOwner(lifecycleOwner);
        this.pickupInfo.setLifecycleOwner(lifecycleOwner);
        this.pickupTimes.setLifecycleOwner(lifecycleOwner);
        this.guestInfo.setLifecycleOwner(lifecycleOwner);
        this.payment.setLifecycleOwner(lifecycleOwner);
        this.freeOrder.setLifecycleOwner(lifecycleOwner);
    }
}
