/*
 * Data binding for the checkout delivery screen. It pushes two view models' state into four
 * included form sections and four warning banners, and routes banner clicks back to the view
 * models. Changes arrive as dirty bits in dirtyFlags, set by setVariable, setCheckoutViewModel,
 * onFieldChange and invalidateAll. executeBindings snapshots and clears those bits, recomputes
 * only the values whose masks intersect them, hands the results to the included bindings and then
 * runs their bindings. Amount formatting depends on an AppCountry read from the checkout view
 * model's state flow, and banner visibility depends on the base view model's loading flag.
 */
package com.bellavia;

import androidx.lifecycle.LifecycleOwner;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.bellavia.data.network.model.order.order.Delivery;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.ordering.enums.FulfilmentType;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CheckoutDeliveryFragmentBinding extends CheckoutDeliveryBinding implements CallbackListener.Listener {
    /**
     * Eleven binding slots; the two include sets registered in the static block place the included
     * layouts in slots 2 to 9.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(11);
    /**
     * Maps the scroll container id to slot 10 so mapBindings fills it without an include.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bits 1 to 4096 belong to local field ids 0 to 12, each onFieldChange case setting 1 << id.
     * 8192 is the checkout view model, 16384 the base view model and 32768 a full invalidation.
     * Bits 65536 to 2097152 are set only inside executeBindings to record which branch each
     * warning flag took. The initial all-ones value is replaced by 32768 when the constructor
     * calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    // Bindings of the included delivery warning layouts
    public final ViewCheckoutDeliveryUnavailableBinding unavailableView;
    public final ViewCheckoutDeliveryAddressMissingBinding addressMissingView;
    public final ViewCheckoutDeliveryTotalNotMetBinding totalNotMetView;
    public final ViewCheckoutDeliveryFountainDrinksUndeliverableBinding undeliverableDrinksView;

    // Click callbacks, each forwarding its source id to onClick
    public final CallbackListener totalNotMetCallback;
    public final CallbackListener undeliverableCallback;
    public final CallbackListener addressMissingCallback;

    static {

        // Include set 0: the four warning layouts sit under the root view in slot 0 and land in
        // slots 6 to 9, in array order.
        String[] array = {"view_checkout_delivery_unavailable",
                "view_checkout_delivery_address_missing",
                "view_checkout_delivery_total_not_met",
                "view_checkout_delivery_fountain_drinks_undeliverable"};
        INCLUDES.setIncludes(0, array, new int[]{6, 7, 8, 9}, new int[]{com.bellavia.ordering.R.layout.view_checkout_delivery_unavailable,
                        com.bellavia.ordering.R.layout.view_checkout_delivery_address_missing,
                        com.bellavia.ordering.R.layout.view_checkout_delivery_total_not_met,
                        com.bellavia.ordering.R.layout.view_checkout_delivery_fountain_drinks_undeliverable});
        // Include set 1: the address, times, guest info and payment layouts sit under the content
        // layout in slot 1 and land in slots 2 to 5.
        INCLUDES.setIncludes(1, new String[]{"view_checkout_delivery_address", "view_checkout_delivery_times",
                        "view_checkout_guest_info", "view_checkout_payment"}, new int[]{2, 3, 4, 5}, new int[]{com.bellavia.ordering.R.layout.view_checkout_delivery_address,
                        com.bellavia.ordering.R.layout.view_checkout_delivery_times, com.bellavia.ordering.R.layout.view_checkout_guest_info,
                        com.bellavia.ordering.R.layout.view_checkout_payment});

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.bellavia.ordering.R.id.scroll_container, 10);

    }

    public CheckoutDeliveryFragmentBinding(View root) {
        // mapBindings fills an 11-entry array by slot, using INCLUDES and VIEWS_WITH_IDS.
        this(root, ViewDataBinding.mapBindings(null, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    private CheckoutDeliveryFragmentBinding(View root, Object[] bindings) {
        // The superclass receives slots 1, 10 and 2 to 5 in that order, so the casts must follow
        // the slot numbers set in the static block.
        super(null, root, (ConstraintLayout) bindings[1],
                (NestedScrollView) bindings[10], (ViewCheckoutDeliveryAddressBinding) bindings[2],
                (ViewCheckoutDeliveryTimesBinding) bindings[3], (ViewCheckoutGuestInfoBinding) bindings[4],
                (OrderDetailsBinding) bindings[5]);
        contentLayout.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);

        // bind all elements to this binding
        this.unavailableView = (ViewCheckoutDeliveryUnavailableBinding) bindings[6];
        // A slot is null when mapBindings found no view for it, so each child is attached with
        // setContainedBinding only when present.
        if (unavailableView != null) {
            setContainedBinding(unavailableView);
        }
        this.addressMissingView = (ViewCheckoutDeliveryAddressMissingBinding) bindings[7];
        if (addressMissingView != null) {
            setContainedBinding(addressMissingView);
        }
        this.totalNotMetView = (ViewCheckoutDeliveryTotalNotMetBinding) bindings[8];
        if (totalNotMetView != null) {
            setContainedBinding(totalNotMetView);
        }
        this.undeliverableDrinksView = (ViewCheckoutDeliveryFountainDrinksUndeliverableBinding) bindings[9];
        if (undeliverableDrinksView != null) {
            setContainedBinding(undeliverableDrinksView);
        }

        // Bind each included layout.
        ViewDataBinding holder = deliveryAddressView;
        // The four section bindings were stored by the super call above and are attached the same
        // way.
        if (holder != null) {
            setContainedBinding(holder);
        }
        holder = deliveryTimesView;
        if (holder != null) {
            setContainedBinding(holder);
        }
        holder = guestInfoView;
        if (holder != null) {
            setContainedBinding(holder);
        }
        holder = paymentView;
        if (holder != null) {
            setContainedBinding(holder);
        }

        // Stores this binding as the root view's tag so it can be looked up from the view.
        setRootTag(root);

        // Instantiate anonymous callback-listener instances
        totalNotMetCallback = new CallbackListener(this, 2);
        // The ids given to the three callbacks are the sourceId values onCallback switches on: 1
        // address missing, 2 total not met, 3 undeliverable drinks.
        undeliverableCallback = new CallbackListener(this, 3);
        addressMissingCallback = new CallbackListener(this, 1);

        // Runs last because it calls invalidateAll on all eight included bindings, which must
        // already be assigned. The 32768 bit it sets makes the first executeBindings pass
        // recompute everything and attach the callbacks.
        invalidateAll();
    }

    @Override // 'com.bellavia.ViewDataBinding'
    public final boolean setVariable(int variableId, Object variable) {

        // Variable id 12 is the checkout view model and 82 the base view model; any other id
        // returns false so the caller knows it was not taken.
        if (12 == variableId) {
            setCheckoutViewModel((CheckoutViewModel3) variable);
            return true;
        }
        if (82 == variableId) {
            // Assigns the field directly rather than through a setter, then marks bit 16384, which
            // every mask that reads viewModel includes.
            viewModel = (BaseCheckoutViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 16384L;
            }
            notifyPropertyChanged(82);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override // 'com.bellavia.CheckoutDeliveryBinding'
    public final void setCheckoutViewModel(CheckoutViewModel3 checkoutViewModel) {
        // Bit 8192 feeds the AppCountry lookup, the two formatted amounts (masks 58402, 58370,
        // 58400) and paymentView's view model (mask 40960).
        this.checkoutViewModel = checkoutViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8192L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override // 'com.bellavia.CallbackListener.Listener'
    public final void onCallback(int sourceId) {

        // Source 1 switches the base view model to delivery fulfilment, while sources 2 and 3 both
        // navigate back through the checkout view model. A null view model or any other id does
        // nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    CheckoutViewModel3 checkoutViewModel = this.checkoutViewModel;
                    if (checkoutViewModel != null) {
                        TabNavigation.navigateBack(checkoutViewModel);
                        return;
                    }
                }
            } else {
                CheckoutViewModel3 checkoutViewModel = this.checkoutViewModel;
                if (checkoutViewModel != null) {
                    TabNavigation.navigateBack(checkoutViewModel);
                    return;
                }
            }
        } else {
            BaseCheckoutViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.setFulfilmentType(FulfilmentType.DELIVERY);
                return;
            }
        }
    }

    @Override // 'com.bellavia.ViewDataBinding'
    public final void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock keeps bits set by another thread during this pass
            // for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CheckoutViewModel3 checkoutViewModel = this.checkoutViewModel;
        BaseCheckoutViewModel viewModel = this.viewModel;
        AppCountry key;
        // Mask 58402 covers both view models, the view state flow, both order registrations and
        // full invalidation. Both amount masks are subsets of it, so whenever an amount is
        // reformatted the key has been re-read too.
        if ((58402L & dirtyFlags) != 0L) {
            MutableStateFlow<CheckoutState2> stateHolder;
            if (checkoutViewModel != null) {
                stateHolder = checkoutViewModel.getViewState();
            } else {
                stateHolder = null;
            }
            // Registering the flow at local field 10 makes its later emissions set bit 1024
            // through onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 10, stateHolder);
            CheckoutState2 checkoutState = stateHolder != null ? stateHolder.getValue() : null;
            AppCountry storeInfo;
            // The current state's environment is the formatting key; with no view model, state or
            // environment it stays null.
            if (checkoutState != null) {
                storeInfo = checkoutState.getEnvironment();
            } else {
                storeInfo = null;
            }
            if (storeInfo != null) {
                key = storeInfo;
            } else {
                key = null;
            }
        } else {
            key = null;
        }

        boolean deliveryOnline;
        boolean deliveryOffline;
        int undeliverable;
        int addressMissing;
        PaymentCardsState cart;
        String formattedSubtotal;
        DeliveryTimesState state;
        String formattedMinimum;
        int minimumNotMet;
        GuestState metadataHolder;
        Object timeOptions;
        // Mask 63159 is exactly the union of the masks tested inside this block. When none of them
        // is dirty, every derived value takes its default in the else branch.
        if ((dirtyFlags & 63159L) != 0L) {
            if ((dirtyFlags & 58370L) != 0L) {
                LiveData<?> field;
                if (viewModel != null) {
                    field = viewModel.getOrder();
                } else {
                    field = null;
                }
                // Registering at field 1 makes order changes set bit 2, which is in this mask, so
                // the subtotal refreshes.
                updateLiveDataRegistration(1, field);
                Order subtotalOrder = field != null ? ((Order) field.getValue()) : null;
                // With no key the subtotal text is null whatever the order holds; with a key the
                // order's subtotal is formatted for that country.
                formattedSubtotal = key != null ? NumberFormatUtils.formatNumber(subtotalOrder != null ? subtotalOrder.getOrderSubTotalAmount() : null, key) : null;
            } else {
                formattedSubtotal = null;
            }
            if ((dirtyFlags & 49156L) != 0L) {
                LiveData<?> field;
                if (viewModel != null) {
                    field = viewModel.getGuestState();
                } else {
                    field = null;
                }
                updateLiveDataRegistration(2, field);
                metadataHolder = field != null ? ((GuestState) field.getValue()) : null;
            } else {
                metadataHolder = null;
            }
            if ((dirtyFlags & 49168L) != 0L) {
                LiveData<?> field;
                if (viewModel != null) {
                    // Only the CheckoutViewModel subtype offers getHeaderTitle; for other
                    // BaseCheckoutViewModel types the field is null, and so is the state passed
                    // on.
                    field = viewModel instanceof CheckoutViewModel ? ((CheckoutViewModel) viewModel).getHeaderTitle() : null;
                } else {
                    field = null;
                }
                updateLiveDataRegistration(4, field);
                state = field != null ? ((DeliveryTimesState) field.getValue()) : null;
            } else {
                state = null;
            }
            // The order is registered again at field 5, whose handler sets bits 32 and 128, so an
            // order change refreshes both the minimum text and the status flags.
            if ((dirtyFlags & 58400L) != 0L) {
                LiveData<?> field;
                if (viewModel != null) {
                    field = viewModel.getOrder();
                } else {
                    field = null;
                }
                updateLiveDataRegistration(5, field);
                Order order = field != null ? ((Order) field.getValue()) : null;
                Delivery minimumDelivery = order != null ? order.getDelivery() : null;
                formattedMinimum = key != null ? NumberFormatUtils.formatNumber(minimumDelivery != null ? minimumDelivery.getMinimumOrderValue() : null, key) : null;
            } else {
                formattedMinimum = null;
            }
            // Mask 49281 includes bit 1, the loading flag. The three warning flags are locals, so
            // a loading change alone must recompute them before visibility is derived from them.
            long statusFlag = dirtyFlags & 49281L;
            if (statusFlag != 0L) {
                LiveData<?> field;
                if (viewModel != null) {
                    field = viewModel instanceof CheckoutViewModel ? ((CheckoutViewModel) viewModel).getHeaderTitle() : null;
                } else {
                    field = null;
                }
                updateLiveDataRegistration(7, field);
                // The delivery times state carries the offline and address flags; the order tells
                // whether the delivery minimum is met.
                DeliveryTimesState status = field != null ? ((DeliveryTimesState) field.getValue()) : null;
                // The order is read straight from its LiveData without registering here; its
                // changes reach this block only through field 5 raising bit 128.
                Order statusOrder = viewModel != null ? viewModel.getOrder().getValue() : null;
                Delivery statusDelivery = statusOrder != null ? statusOrder.getDelivery() : null;
                // Mask 49280 leaves out the loading bit, so a loading change alone leaves both
                // delivery flags false. Their views are updated only under this same mask.
                if ((dirtyFlags & 49280L) != 0L) {
                    // A null state counts as delivery online.
                    boolean offline = status != null && status.getDeliveryUnavailable();
                    deliveryOnline = !offline;
                    deliveryOffline = offline;
                } else {
                    deliveryOffline = false;
                    deliveryOnline = false;
                }
                // Undeliverable bag items are shown by the view model's dialog (handleBagItemsUnavailable);
                // no state holds them, so this inline warning stays off.
                if (false) {
                    undeliverable = 1;
                } else {
                    undeliverable = 0;
                }
                // A null state counts as the address being present.
                if (status != null && status.getAddressUnavailable()) {
                    addressMissing = 1;
                } else {
                    addressMissing = 0;
                }
                // A null order or delivery counts as the minimum being met.
                if (statusDelivery != null && !statusDelivery.getMeetsMinimumOrderValue()) {
                    minimumNotMet = 1;
                } else {
                    minimumNotMet = 0;
                }
                // Each flag records its branch in the high bits: true sets 524288, 131072 or
                // 2097152, false sets 262144, 65536 or 1048576. Only the true bits are in mask
                // 2752512, which gates the loading read below.
                if (statusFlag != 0L) {
                    if (undeliverable != 0) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }
                if ((dirtyFlags & 49281L) != 0L) {
                    if (addressMissing != 0) {
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 65536L;
                    }
                }
                if ((dirtyFlags & 49281L) != 0L) {
                    if (minimumNotMet != 0) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }
            } else {
                minimumNotMet = 0;
                deliveryOffline = false;
                deliveryOnline = false;
                undeliverable = 0;
                addressMissing = 0;
            }

            // Payment cards state is registered at field 9, so its changes raise bit 512.
            if ((dirtyFlags & 49664L) != 0L) {
                LiveData<?> field;
                if (viewModel != null) {
                    field = viewModel.getPaymentCardsState();
                } else {
                    field = null;
                }
                updateLiveDataRegistration(9, field);
                cart = field != null ? ((PaymentCardsState) field.getValue()) : null;
            } else {
                cart = null;
            }
            // The delivery estimate, like the header title, exists only on CheckoutViewModel; its
            // value is passed on untyped as the time options.
            if ((dirtyFlags & 53248L) != 0L) {
                LiveData<?> field;
                if (viewModel != null) {
                    field = viewModel instanceof CheckoutViewModel ? ((CheckoutViewModel) viewModel).getDeliveryEstimate() : null;
                } else {
                    field = null;
                }
                updateLiveDataRegistration(12, field);
                timeOptions = field != null ? field.getValue() : null;
            } else {
                timeOptions = null;
            }
        } else {
            timeOptions = null;
            metadataHolder = null;
            minimumNotMet = 0;
            formattedMinimum = null;
            state = null;
            formattedSubtotal = null;
            cart = null;
            deliveryOffline = false;
            deliveryOnline = false;
            undeliverable = 0;
            addressMissing = 0;
        }
        boolean undeliverableVisible;
        boolean warningsShown;
        // Mask 2752512 holds only the true-branch bits, so isLoading is read and registered only
        // when some warning is wanted. For example, with all three flags 0 the bits 65536, 262144
        // and 1048576 are set, this test fails and warningsShown stays false.
        if ((2752512L & dirtyFlags) != 0L) {
            LiveData<?> field;
            if (viewModel != null) {
                field = viewModel.isLoading();
            } else {
                field = null;
            }
            undeliverableVisible = false;
            updateLiveDataRegistration(0, field);
            Boolean hidden = field != null ? ((Boolean) field.getValue()) : null;
            // safeUnbox turns a null value into false, so missing loading data counts as not
            // loading and warnings can show.
            warningsShown = !ViewDataBinding.safeUnbox(hidden);
        } else {
            undeliverableVisible = false;
            warningsShown = false;
        }
        // Recomputed from the updated dirtyFlags; the branch bits added above lie outside 49281,
        // so the value matches the earlier one.
        long statusFlag = dirtyFlags & 49281L;
        boolean addressMissingVisible;
        if (statusFlag != 0L) {
            // Example: addressMissing 1 with loading false makes the banner visible, while loading
            // true hides it even though the address is missing.
            addressMissingVisible = addressMissing != 0 ? warningsShown : false;
            undeliverableVisible = undeliverable != 0 ? warningsShown : false;
            // only the minimum-not-met warning keeps this flag from here on
            if (minimumNotMet == 0) {
                warningsShown = false;
            }
        } else {
            warningsShown = false;
            addressMissingVisible = false;
        }
        // The unavailable banner and the times section get opposite values of the same flag.
        if ((dirtyFlags & 49280L) != 0L) {
            unavailableView.setDeliveryUnavailable(deliveryOffline);
            deliveryTimesView.setDeliveryAvailable(deliveryOnline);
        }
        // The callbacks never change after construction, so they are handed to the warning views
        // only on a full invalidation (bit 32768).
        if ((dirtyFlags & 32768L) != 0L) {
            addressMissingView.setAddressMissingListener(addressMissingCallback);
            // This view takes a method reference to the callback's run method rather than the
            // callback object.
            totalNotMetView.setClickHandler(totalNotMetCallback::run);
            undeliverableDrinksView.setUndeliverableListener(undeliverableCallback);
        }
        // Visibility is pushed under the same mask that computed it, so locals left at defaults
        // are never written.
        if (statusFlag != 0L) {
            addressMissingView.setAddressMissingVisible(addressMissingVisible);
            totalNotMetView.setEligible(warningsShown);
            undeliverableDrinksView.setUndeliverableVisible(undeliverableVisible);
        }
        if ((dirtyFlags & 58370L) != 0L) {

            // Subtotal and minimum both go to the total-not-met banner, each under its own mask.
            totalNotMetView.setSubtotal(formattedSubtotal);
        }
        if ((dirtyFlags & 58400L) != 0L) {

            totalNotMetView.setMinimumDeliveryText(formattedMinimum);
        }
        // All four sections share the one base view model, which is set when it changes or on full
        // invalidation.
        if ((dirtyFlags & 49152L) != 0L) {
            deliveryAddressView.setAddressViewModel(viewModel);
            deliveryTimesView.setTimesViewModel(viewModel);
            guestInfoView.setViewModel(viewModel);
            paymentView.setPaymentModel(viewModel);
        }
        if ((dirtyFlags & 53248L) != 0L) {

            deliveryTimesView.setTimeOptions(timeOptions);
        }
        if ((dirtyFlags & 49168L) != 0L) {

            deliveryTimesView.setTimesState(state);
        }
        if ((dirtyFlags & 49156L) != 0L) {

            guestInfoView.setGuestState(metadataHolder);
        }
        if ((dirtyFlags & 40960L) != 0L) {

            // paymentView receives both view models: the base one through setPaymentModel above
            // and the checkout one here, under bit 8192.
            paymentView.setViewModel(checkoutViewModel);
        }
        if ((dirtyFlags & 49664L) != 0L) {

            paymentView.setCheckoutState(cart);
        }

        // Children run their own bindings only after every value for them has been pushed in this
        // pass, so they render this pass's state.
        executeBindingsOn(deliveryAddressView);
        executeBindingsOn(deliveryTimesView);
        executeBindingsOn(guestInfoView);
        executeBindingsOn(paymentView);
        executeBindingsOn(unavailableView);
        executeBindingsOn(addressMissingView);
        executeBindingsOn(totalNotMetView);
        executeBindingsOn(undeliverableDrinksView);
    }

    @Override // 'com.bellavia.ViewDataBinding'
    public final boolean hasPendingBindings() {

        // This binding's own dirty bits are checked under the lock first; then each child is asked
        // in turn, stopping at the first with pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (deliveryAddressView.hasPendingBindings()) {
            return true;
        }
        if (deliveryTimesView.hasPendingBindings()) {
            return true;
        }
        if (guestInfoView.hasPendingBindings()) {
            return true;
        }
        if (paymentView.hasPendingBindings()) {
            return true;
        }
        if (unavailableView.hasPendingBindings()) {
            return true;
        }
        if (addressMissingView.hasPendingBindings()) {
            return true;
        }
        if (totalNotMetView.hasPendingBindings()) {
            return true;
        }
        if (undeliverableDrinksView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // 'com.bellavia.ViewDataBinding'
    public final void invalidateAll() {

        synchronized (this) {
            // Assigning rather than OR-ing drops earlier bits; nothing is lost, because 32768 is
            // in every mask.
            this.dirtyFlags = 32768L;
        }
        // Each child is invalidated as well, then one rebind is requested for this binding.
        deliveryAddressView.invalidateAll();
        deliveryTimesView.invalidateAll();
        guestInfoView.invalidateAll();
        paymentView.invalidateAll();
        unavailableView.invalidateAll();
        addressMissingView.invalidateAll();
        totalNotMetView.invalidateAll();
        undeliverableDrinksView.invalidateAll();
        requestRebind();
    }

    @Override // 'com.bellavia.ViewDataBinding'
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change on local field id N sets dirty bit 1 << N. Only fieldId 0, a whole-value
        // change, counts, and returning true lets the base class schedule a rebind. Ids 3, 6, 8
        // and 11 receive included bindings rather than LiveData.
        switch (localFieldId) {
            case 0:
                LiveData<?> observable = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;

                }
                break;
            case 1:
                observable = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;

                }
                break;
            case 2:
                observable = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;

                }
                break;
            case 3:
                OrderDetailsBinding payment = (OrderDetailsBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;

                }
                break;
            case 4:
                observable = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                    return true;

                }
                break;
            case 5:
                observable = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        // the order also decides the minimum-not-met warning (bit 128)
                        this.dirtyFlags |= 32L | 128L;
                    }
                    return true;

                }
                break;
            case 6:
                ViewCheckoutGuestInfoBinding guestInfo = (ViewCheckoutGuestInfoBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64L;
                    }
                    return true;

                }
                break;
            case 7:
                observable = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128L;
                    }
                    return true;

                }
                break;
            case 8:
                ViewCheckoutDeliveryAddressBinding address = (ViewCheckoutDeliveryAddressBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256L;
                    }
                    return true;

                }
                break;
            case 9:
                observable = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 512L;
                    }
                    return true;

                }
                break;
            case 10:
                MutableStateFlow<?> stateHolder = (MutableStateFlow<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1024L;
                    }
                    return true;

                }
                break;
            case 11:
                ViewCheckoutDeliveryTimesBinding times = (ViewCheckoutDeliveryTimesBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2048L;
                    }
                    return true;

                }
                break;
            case 12:
                observable = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4096L;
                    }
                    return true;

                }
                break;
        }
        return false;
    }

    @Override // 'com.bellavia.ViewDataBinding'
    public final void setLifecycleOwner(LifecycleOwner owner) {

        // Each child gets the same owner, so LiveData registered anywhere in the tree is observed
        // under one lifecycle.
        super.setLifecycleOwner(owner);
        deliveryAddressView.setLifecycleOwner(owner);
        deliveryTimesView.setLifecycleOwner(owner);
        guestInfoView.setLifecycleOwner(owner);
        paymentView.setLifecycleOwner(owner);
        unavailableView.setLifecycleOwner(owner);
        addressMissingView.setLifecycleOwner(owner);
        totalNotMetView.setLifecycleOwner(owner);
        undeliverableDrinksView.setLifecycleOwner(owner);
    }
}
