/*
 * Binds the bag screen's layout to two view models. The layout's views are mapped once. On each
 * rebind the binding reads about twenty LiveData values from the cart view model and derives
 * visibility, text, padding, drawables and clickability from them. It then pushes the results into
 * the views and into an included price-summary binding. A single long, mDirtyFlags, holds one bit
 * per observed LiveData, one per view-model variable and one for a full invalidate: onFieldChange
 * and the setters set bits, and executeBindings takes a snapshot, clears the field and recomputes
 * only values whose masks meet the snapshot. Button clicks return through eight ClickListener
 * objects that call onClick with a source id, which dispatches to whichever view model is
 * currently set.
 */
package com.bellavia;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.data.network.model.order.order.Delivery;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;

import java.util.List;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LiveData;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Extends BagFragmentBinding, whose constructor receives the mapped views, and implements
 * ClickHandler2, so each ClickListener created below calls back into onClick on this instance with
 * its own source id.
 */
public final class BagOrderBinding extends BagFragmentBinding implements ClickHandler2 {
    /**
     * Describes the one included layout: the view in slot 15 (priceSummaryContainer) holds
     * view_bag_order_price_summary, whose binding is placed at slot 28 (0x1c) of the mapped array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps the resource ids of views that carry no binding tag to array slots 29 to 45, so
     * mapBindings can place them by id rather than by tag.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bits 0 to 20 match the localFieldId cases in onFieldChange and the ids passed to
     * updateLiveDataRegistration, bit 21 marks a new homeCartViewModel, bit 22 a new cartViewModel
     * and bit 23 a full invalidate. Bits above 23 are only ever set on the local copy inside
     * executeBindings. The start value of -1 has every bit set, but the constructor's
     * invalidateAll replaces it with 0x800000 before the first pass. Reads and writes happen under
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;
    /**
     * The number in each callback's name is not its source id: mCallback1 to 8 carry ids 1, 2, 7,
     * 8, 5, 6, 3, 4 and serve group order, refresh order, secondary home hub, checkout, promos,
     * fetch order, home hub and rewards buttons in that order, as wired in executeBindings.
     */
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    public final ClickListener mCallback4;
    public final ClickListener mCallback5;
    public final ClickListener mCallback6;
    public final ClickListener mCallback7;
    public final ClickListener mCallback8;

    static {
        // 46 is the size of the array mapBindings fills, and the constructor reads slots 0 to 45
        // of it; this count and the one passed in the constructor must stay equal.
        INCLUDES = new ViewDataBinding.IncludedLayouts(46);
        // The include is named by its layout string, placed at index 28 and tied to the layout
        // resource, so mapBindings inflates-binds it as a child binding rather than a plain view.
        INCLUDES.setIncludes(15, new String[]{"view_bag_order_price_summary"}, new int[]{0x1c}, new int[]{R.layout.view_bag_order_price_summary});
        // Each put below pairs a view id with its slot; the slots run 29 to 45 without gaps, so
        // adding a view here means growing the count of 46 as well.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.view_bag, 0x1d);
        VIEWS_WITH_IDS.put(R.id.guide_margin_start, 0x1e);
        VIEWS_WITH_IDS.put(R.id.guide_margin_end, 0x1f);
        VIEWS_WITH_IDS.put(R.id.guide_toolbar, 0x20);
        VIEWS_WITH_IDS.put(R.id.barrier_tool_bar_menu, 0x21);
        VIEWS_WITH_IDS.put(R.id.view_separator_top, 0x22);
        VIEWS_WITH_IDS.put(R.id.view_min_delivery_amount_message, 0x23);
        VIEWS_WITH_IDS.put(R.id.view_separtor, 0x24);
        VIEWS_WITH_IDS.put(R.id.view_separtor1, 0x25);
        VIEWS_WITH_IDS.put(R.id.empty_img_barrier, 0x26);
        VIEWS_WITH_IDS.put(R.id.subheader_barrier, 0x27);
        VIEWS_WITH_IDS.put(R.id.non_delivery_card_container, 0x28);
        VIEWS_WITH_IDS.put(R.id.tv_non_delivery_header, 0x29);
        VIEWS_WITH_IDS.put(R.id.tv_non_delivery_message, 0x2a);
        VIEWS_WITH_IDS.put(R.id.iv_non_delivery_icon, 0x2b);
        VIEWS_WITH_IDS.put(R.id.rv_upsell_items, 0x2c);
        VIEWS_WITH_IDS.put(R.id.view_separator2, 0x2d);
    }

    public BagOrderBinding(View root) {
        // mapBindings walks the inflated tree once, using binding tags, INCLUDES and
        // VIEWS_WITH_IDS, and returns one object per slot; the null first argument means no
        // DataBindingComponent is supplied.
        this(root, ViewDataBinding.mapBindings(null, root, 46, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views mapped once from the layout.
    private BagOrderBinding(View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects, so a slot index that points
        // at the wrong kind of view fails here with a ClassCastException at construction. Slot 28
        // is the included price-summary binding, not a view.
        super(null, root, (ConstraintLayout) bindings[0], (ChipotleButtonV2) bindings[11], (ChipotleButtonV2) bindings[23],
                (ChipotleButtonV2) bindings[12], (ChipotleButtonV2) bindings[18], (ChipotleButtonV2) bindings[27],
                (ChipotleButtonV2) bindings[1], (ChipotleButtonV2) bindings[13], (ChipotleButtonV2) bindings[7],
                (Group) bindings[26], (Group) bindings[3], (Group) bindings[22], (ImageView) bindings[5],
                (ConstraintLayout) bindings[15], (NestedScrollView) bindings[14], (RecyclerView) bindings[24],
                (RecyclerView) bindings[16], (RecyclerView) bindings[44], (TextView) bindings[9], (TextView) bindings[8],
                (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[20],
                (TextView) bindings[21], (ChipotleMotionLayout) bindings[29], (BagOrderPriceSummaryBinding) bindings[28],
                (LottieAnimationView) bindings[4], (View) bindings[35], (CardView) bindings[17], (View) bindings[19],
                (View) bindings[45], (View) bindings[25], (View) bindings[34], (View) bindings[36], (View) bindings[37]);
        // mapBindings finds views through their binding tags; clearing them afterwards leaves the
        // tags free for other code and keeps later mapping from seeing them again.
        this.rootLayout.setTag(null);
        this.homeHubButton.setTag(null);
        this.secondaryHomeHubButton.setTag(null);
        this.rewardsButton.setTag(null);
        this.fetchOrderButton.setTag(null);
        this.checkoutButton.setTag(null);
        this.groupOrderButton.setTag(null);
        this.promosButton.setTag(null);
        this.refreshOrderButton.setTag(null);
        this.checkoutGroup.setTag(null);
        this.deliveryInfoGroup.setTag(null);
        this.selectedRewardGroup.setTag(null);
        this.emptyBagImage.setTag(null);
        this.priceSummaryContainer.setTag(null);
        this.bagScrollView.setTag(null);
        this.dialogItemsRecyclerView.setTag(null);
        this.addressesRecyclerView.setTag(null);
        this.emptyStateTitle.setTag(null);
        this.emptyStateMessage.setTag(null);
        this.headerSubtitle.setTag(null);
        this.minimumDeliveryText.setTag(null);
        this.emptyStateDescription.setTag(null);
        this.feeLabelText.setTag(null);
        this.feeAmountText.setTag(null);
        // Links the included binding to this one as its container so that, with setLifecycleOwner
        // and executeBindingsOn below, the child is driven from this binding.
        if(this.priceSummaryBinding != null) {
            setContainedBinding(this.priceSummaryBinding);
        }
        this.emptyBagAnimation.setTag(null);
        this.rewardsCard.setTag(null);
        this.addressesSeparator.setTag(null);
        this.dialogItemsSeparator.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from its
        // root.
        this.setRootTag(root);
        // The listeners must exist before invalidateAll, because the first pass (bit 23) attaches
        // them to the buttons.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 7);
        this.mCallback4 = new ClickListener(this, 8);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback7 = new ClickListener(this, 3);
        this.mCallback8 = new ClickListener(this, 4);
        // Sets bit 23 and requests the first rebind, so every value is computed once even if no
        // LiveData ever changes.
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int internalId) {
        LiveData pickupStateFlow;
        switch(localFieldId) {
            case 0:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                // The same lock guards the snapshot-and-clear in executeBindings, so a bit set
                // here during a pass survives into the next pass instead of being lost.
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            case 1:
                // Field 1 is the flag state that executeBindings registers under id 1 and uses for
                // rewardsButton visibility.
                LiveData optionsStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }

                return true;
            case 2:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }

                return true;
            case 3:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                }

                return true;
            case 4:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 16L;
                }

                return true;
            case 5:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 32L;
                }

                return true;
            case 6:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 64L;
                }

                return true;
            case 7:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x80L;
                }

                return true;
            case 8:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x100L;
                }

                return true;
            case 9:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x200L;
                }

                return true;
            case 10:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x400L;
                }

                return true;
            case 11:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x800L;
                }

                return true;
            case 12:
                // Case 12 is the included price-summary binding rather than a LiveData; its bit 12
                // is excluded from the mask at the top of executeBindings, so a change there alone
                // only leads to executeBindingsOn on the child.
                BagOrderPriceSummaryBinding binding = (BagOrderPriceSummaryBinding)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x1000L;
                }

                return true;
            case 13:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x2000L;
                }

                return true;
            case 14:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x4000L;
                }

                return true;
            case 15:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x8000L;
                }

                return true;
            case 16:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x10000L;
                }

                return true;
            case 17:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x20000L;
                }

                return true;
            case 18:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x40000L;
                }

                return true;
            case 19:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x80000L;
                }

                return true;
            case 20:
                pickupStateFlow = (LiveData)object;
                if(internalId != 0) {
                    return false;
                }

                synchronized(this) {
                    this.mDirtyFlags |= 0x100000L;
                }

                return true;
        }

        // Ids outside 0 to 20 are not observed by this binding, so they never mark anything dirty.
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The child binding needs the same owner so its LiveData observers follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.priceSummaryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Variable id 41 goes through setViewModel, which stores homeCartViewModel and notifies
        // property 41; id 82 is handled inline below. Any other id is reported as not handled by
        // returning false.
        if(41 == variableId) {
            this.setViewModel(((HomeCartViewModel)object));
            return true;
        }

        if(82 == variableId) {
            // Bit 22 is part of every value mask in the first block of executeBindings, so a new
            // cart view model re-reads every LiveData, re-registers every observer against the new
            // instance and refreshes every view.
            this.cartViewModel = (CartViewModel2)object;
            synchronized(this) {
                this.mDirtyFlags |= 0x400000L;
            }

            this.notifyPropertyChanged(82);
            this.requestRebind();
            return true;
        }

        return false;
    }

    @Override
    public final void setViewModel(HomeCartViewModel viewModel) {
        // homeCartViewModel is read only in onClick, at the moment of the click, and bit 21
        // appears in no mask tested by executeBindings, so this setter changes click behaviour but
        // no view value.
        this.homeCartViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x200000L;
        }

        this.notifyPropertyChanged(41);
        this.requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        switch(sourceId) {
            case 1: {
                CartViewModel2 viewModel = this.cartViewModel;
                if(viewModel != null) {
                    // The choice rests on the current order in the view model's UI state: an order
                    // that is a group order opens it, and anything else, including no order at
                    // all, creates a new group order.
                    Order order = ((BagState) viewModel.getUiStateHolder().getValue()).getOrderState().getOrder();
                    // With no order the argument is null rather than false, so the outcome for a
                    // missing order is whatever BooleanUtils.isTrue returns for null.
                    if(BooleanUtils.isTrue(order != null ? Boolean.valueOf(OrderExtensions.isGroupOrder(order)) : null)) {
                        viewModel.openGroupOrder();
                    }
                    else {
                        viewModel.createGroupOrder();
                    }
                }

                return;
            }
            case 2: {
                CartViewModel2 viewModel = this.cartViewModel;
                if(viewModel != null) {
                    // refreshOrderButton (id 2) passes true here, while fetchOrderButton (id 6)
                    // passes false to the same call.
                    viewModel.fetchOrder(true);
                }

                return;
            }
            case 3: {
                HomeCartViewModel viewModel = this.homeCartViewModel;
                if(viewModel != null) {
                    // Ids 3 and 7 come from homeHubButton and secondaryHomeHubButton and both
                    // reset the home hub on the home view model, not on the cart view model.
                    viewModel.resetHomeHub();
                }

                return;
            }
            case 4: {
                CartViewModel2 viewModel = this.cartViewModel;
                if(viewModel != null) {
                    // Id 4 comes from rewardsButton; its text is the rewards title and its
                    // visibility follows the flag state set in executeBindings.
                    viewModel.selectReward();
                }

                return;
            }
            case 5: {
                CartViewModel2 viewModel = this.cartViewModel;
                if(viewModel != null) {
                    viewModel.refreshPromos();
                }

                return;
            }
            case 6: {
                CartViewModel2 viewModel = this.cartViewModel;
                if(viewModel != null) {
                    viewModel.fetchOrder(false);
                }

                return;
            }
            case 7: {
                HomeCartViewModel viewModel = this.homeCartViewModel;
                if(viewModel != null) {
                    viewModel.resetHomeHub();
                }

                return;
            }
            case 8: {
                CartViewModel2 viewModel = this.cartViewModel;
                if(viewModel != null) {
                    viewModel.checkout();
                }

                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void executeBindings() {
        // 4 equals View.INVISIBLE; it is passed as the third argument to setVisible for
        // homeHubButton, bagScrollView and headerSubtitle, while the other views pass null.
        Integer invisible = 4;
        long dirtyFlags;
        // Taking a snapshot and clearing under the lock lets changes that arrive while views are
        // updated set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once so the whole pass uses one view model even if setVariable swaps it meanwhile.
        CartViewModel2 viewModel = this.cartViewModel;
        boolean optionsVisible;
        boolean pickupVisible;
        Boolean totalValue;
        List selectedRewards;
        boolean selectedRewardsEmpty;
        Boolean cartValue;
        float feeLabelPaddingStart;
        Boolean entreesValue;
        boolean serviceClickable;
        StringResourceHolder rewardsTitle;
        boolean hasFee;
        boolean settingsVisible;
        Drawable groupOrderDrawable;
        boolean hasDeliveryOption;
        StringResourceHolder locationText;
        String minimumDeliveryMessage;
        boolean entreesHidden;
        boolean optionsHidden;
        String formattedFee;
        boolean checkoutVisible;
        boolean hasDialogItems;
        boolean taxVisible;
        LiveData totalState;
        StringResourceHolder accountText;
        LiveData selectedRewardState;
        LiveData entreesState;
        boolean hasSelectedRewards;
        boolean hasAddresses;
        LiveData cartState;
        boolean cartVisible;
        StringResourceHolder loyaltyText;
        boolean totalVisible;
        // The mask covers LiveData bits 0 to 20 except 12, plus bits 22 and 23. When only bit 12
        // or bit 21 is dirty, the else branch sets all defaults and no view setter below fires.
        if((dirtyFlags & 0xdfefffL) != 0L) {
            // The home hub button depends on options, total and cart state together, so a change
            // to any of bits 0, 2 or 8 recomputes the options value.
            long optionsDirty = dirtyFlags & 0xc00105L;
            if(optionsDirty != 0L) {
                LiveData optionsState;
                if(viewModel != null) {
                    optionsState = viewModel.getOptionsStateFlow();
                }
                else {
                    optionsState = null;
                }

                // Registration id 0 must match case 0 in onFieldChange; passing null drops any
                // earlier observer under that id, which is how a cleared view model stops being
                // observed.
                this.updateLiveDataRegistration(0, optionsState);
                // safeUnbox turns a null LiveData or a null value into false, so a missing state
                // hides what it controls.
                optionsVisible = ViewDataBinding.safeUnbox(optionsState != null ? (Boolean) optionsState.getValue() : null);
                optionsHidden = !optionsVisible;
                if(optionsDirty != 0L) {
                    // Records which branch was taken: 0x20000000 when options are false, which
                    // later makes the total and cart state feed the home hub button, and
                    // 0x10000000 otherwise.
                    if(!optionsVisible) {
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            }
            else {
                optionsVisible = false;
                optionsHidden = false;
            }

            // The flag state drives only rewardsButton visibility.
            if((dirtyFlags & 0xc00002L) != 0L) {
                LiveData pickupState;
                if(viewModel != null) {
                    pickupState = viewModel.getFlagStateFlow();
                }
                else {
                    pickupState = null;
                }

                this.updateLiveDataRegistration(1, pickupState);
                pickupVisible = ViewDataBinding.safeUnbox(pickupState != null ? (Boolean) pickupState.getValue() : null);
            }
            else {
                pickupVisible = false;
            }

            // The total state controls emptyStateMessage and emptyBagAnimation directly, and the
            // home hub button when options are false.
            if((dirtyFlags & 0xc00004L) != 0L) {
                if(viewModel != null) {
                    totalState = viewModel.getTotalStateFlow();
                }
                else {
                    totalState = null;
                }

                this.updateLiveDataRegistration(2, totalState);
                if(totalState != null) {
                    totalValue = (Boolean) totalState.getValue();
                }
                else {
                    totalValue = null;
                }

                totalVisible = ViewDataBinding.safeUnbox(totalValue);
                // Only when options are false does the total value matter for the home hub; true
                // sets 0x200000000, and false sets 0x100000000, which later brings the cart state
                // in as the fallback.
                if((dirtyFlags & 0x20000000L) != 0L) {
                    if(totalVisible) {
                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            }
            else {
                totalState = null;
                totalValue = null;
                totalVisible = false;
            }

            // A null list leaves selectedRewardsEmpty false, so hasSelectedRewards is true both
            // for a non-empty list and for a null one; only an empty list gives false.
            if((dirtyFlags & 0xc00010L) != 0L) {
                if(viewModel != null) {
                    selectedRewardState = viewModel.getSelectedRewardStateFlow();
                }
                else {
                    selectedRewardState = null;
                }

                this.updateLiveDataRegistration(4, selectedRewardState);
                if(selectedRewardState != null) {
                    selectedRewards = (List) selectedRewardState.getValue();
                }
                else {
                    selectedRewards = null;
                }

                if(selectedRewards != null) {
                    selectedRewardsEmpty = selectedRewards.isEmpty();
                }
                else {
                    selectedRewardsEmpty = false;
                }

                hasSelectedRewards = !selectedRewardsEmpty;
            }
            else {
                selectedRewardState = null;
                selectedRewards = null;
                selectedRewardsEmpty = false;
                hasSelectedRewards = false;
            }

            Double fee;
            // The fee is read on a fee change (0x20) or a country change (0x40) because the
            // formatted fee needs both, while padding and visibility below depend only on bit
            // 0x20.
            if((dirtyFlags & 0xc00060L) != 0L) {
                LiveData feeState;
                if(viewModel != null) {
                    feeState = viewModel.getFeeStateFlow();
                }
                else {
                    feeState = null;
                }

                this.updateLiveDataRegistration(5, feeState);
                if(feeState != null) {
                    fee = (Double) feeState.getValue();
                }
                else {
                    fee = null;
                }

                long feeDirty = dirtyFlags & 0xc00020L;
                if(feeDirty != 0L) {
                    // A null fee counts as 0.0, so hasFee needs a value above zero: 2.5 gives
                    // true, while null, 0.0 or a negative value gives false.
                    if((fee == null ? 0.0 : fee.doubleValue()) > 0.0) {
                        hasFee = true;
                    }
                    else {
                        hasFee = false;
                    }

                    if(feeDirty != 0L) {
                        dirtyFlags |= hasFee ? 137438953472L : 68719476736L;
                    }

                    if(hasFee) {
                        // With a fee the label gets the spacing_large start padding, otherwise
                        // dimen_zero; the value is in pixels and is rounded later when applied.
                        feeLabelPaddingStart = this.feeLabelText.getResources().getDimension(R.dimen.spacing_large);
                    }
                    else {
                        feeLabelPaddingStart = this.feeLabelText.getResources().getDimension(R.dimen.dimen_zero);
                    }
                }
                else {
                    feeLabelPaddingStart = 0.0F;
                    hasFee = false;
                }
            }
            else {
                feeLabelPaddingStart = 0.0F;
                fee = null;
                hasFee = false;
            }

            AppCountry country;
            // The country is needed by the fee text and by the minimum-delivery text, so it is
            // read when the fee, country or rewards state bit is dirty.
            if((dirtyFlags & 0xc40060L) != 0L) {
                LiveData countryState;
                if(viewModel != null) {
                    countryState = viewModel.getCountryStateFlow();
                }
                else {
                    countryState = null;
                }

                this.updateLiveDataRegistration(6, countryState);
                if(countryState != null) {
                    country = (AppCountry) countryState.getValue();
                }
                else {
                    country = null;
                }

                // The fee is formatted only when the fee or country changed; a change to the
                // rewards state alone leaves formattedFee null, and its setter below does not fire
                // then.
                if((dirtyFlags & 0xc00060L) != 0L) {
                    formattedFee = NumberFormatUtils.formatNumber(fee, country);
                }
                else {
                    formattedFee = null;
                }
            }
            else {
                country = null;
                formattedFee = null;
            }

            // The order-state LiveData holds a BagRewardsState whose title becomes the
            // rewardsButton text; a null state gives a null title.
            if((dirtyFlags & 0xc00080L) != 0L) {
                LiveData orderState;
                if(viewModel != null) {
                    orderState = viewModel.getOrderStateFlow();
                }
                else {
                    orderState = null;
                }

                this.updateLiveDataRegistration(7, orderState);
                BagRewardsState rewardsState;
                if(orderState != null) {
                    rewardsState = (BagRewardsState) orderState.getValue();
                }
                else {
                    rewardsState = null;
                }

                if(rewardsState != null) {
                    rewardsTitle = rewardsState.getRewardsTitle();
                }
                else {
                    rewardsTitle = null;
                }
            }
            else {
                rewardsTitle = null;
            }

            // The cart state controls promosButton and the three empty-state views, and is the
            // fallback for the home hub when total is false.
            if((dirtyFlags & 0xc00100L) != 0L) {
                if(viewModel != null) {
                    cartState = viewModel.getCartStateFlow();
                }
                else {
                    cartState = null;
                }

                this.updateLiveDataRegistration(8, cartState);
                if(cartState != null) {
                    cartValue = (Boolean) cartState.getValue();
                }
                else {
                    cartValue = null;
                }

                cartVisible = ViewDataBinding.safeUnbox(cartValue);
            }
            else {
                cartState = null;
                cartValue = null;
                cartVisible = false;
            }

            if((dirtyFlags & 0xc00200L) != 0L) {
                LiveData serviceState;
                if(viewModel != null) {
                    serviceState = viewModel.getServiceStateFlow();
                }
                else {
                    serviceState = null;
                }

                this.updateLiveDataRegistration(9, serviceState);
                // The service value is inverted: true makes checkoutButton not clickable, while
                // false or null leaves it clickable.
                serviceClickable = !ViewDataBinding.safeUnbox(serviceState != null ? (Boolean) serviceState.getValue() : null);
            }
            else {
                serviceClickable = false;
            }

            // The mask includes bit 3 because the rewards card combines entrees with the analytics
            // state read later; bits 10 and 18 also feed delivery info.
            long entreesDirty = dirtyFlags & 0xc00408L;
            if(entreesDirty != 0L) {
                if(viewModel != null) {
                    entreesState = viewModel.getEntreesStateFlow();
                }
                else {
                    entreesState = null;
                }

                this.updateLiveDataRegistration(10, entreesState);
                if(entreesState != null) {
                    entreesValue = (Boolean) entreesState.getValue();
                }
                else {
                    entreesValue = null;
                }

                boolean entreesVisible = ViewDataBinding.safeUnbox(entreesValue);
                entreesHidden = !entreesVisible;
                if(entreesDirty != 0L) {
                    // 0x80000000 marks entrees false, which later triggers reading the analytics
                    // state; 0x40000000 marks entrees true.
                    if(!entreesVisible) {
                        dirtyFlags |= 0x80000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000L;
                    }
                }

                // checkoutVisible equals entreesHidden, so the checkout group and its three views
                // show when the entrees state is false or null; a change to bit 3 alone does not
                // recompute it.
                if((dirtyFlags & 0xc00400L) != 0L) {
                    checkoutVisible = entreesHidden;
                }
                else {
                    checkoutVisible = false;
                }
            }
            else {
                entreesValue = null;
                entreesState = null;
                checkoutVisible = false;
                entreesHidden = false;
            }

            if((dirtyFlags & 0xc00800L) != 0L) {
                LiveData settingsState;
                if(viewModel != null) {
                    settingsState = viewModel.getSettingsStateFlow();
                }
                else {
                    settingsState = null;
                }

                this.updateLiveDataRegistration(11, settingsState);
                settingsVisible = ViewDataBinding.safeUnbox(settingsState != null ? (Boolean) settingsState.getValue() : null);
            }
            else {
                settingsVisible = false;
            }

            // The account text is applied to headerSubtitle through ErrorTextBinder.
            if((dirtyFlags & 0xc02000L) != 0L) {
                LiveData accountState;
                if(viewModel != null) {
                    accountState = viewModel.getAccountStateFlow();
                }
                else {
                    accountState = null;
                }

                this.updateLiveDataRegistration(13, accountState);
                if(accountState != null) {
                    accountText = (StringResourceHolder) accountState.getValue();
                }
                else {
                    accountText = null;
                }
            }
            else {
                accountText = null;
            }

            // The location text becomes the home hub button text.
            if((dirtyFlags & 0xc04000L) != 0L) {
                LiveData locationState;
                if(viewModel != null) {
                    locationState = viewModel.getLocationStateFlow();
                }
                else {
                    locationState = null;
                }

                this.updateLiveDataRegistration(14, locationState);
                if(locationState != null) {
                    locationText = (StringResourceHolder) locationState.getValue();
                }
                else {
                    locationText = null;
                }
            }
            else {
                locationText = null;
            }

            // The validation value picks the group order button's start drawable: true gives
            // group_order_active, false or null gives ic_group_order.
            long validationDirty = dirtyFlags & 0xc08000L;
            if(validationDirty != 0L) {
                LiveData validationState;
                if(viewModel != null) {
                    validationState = viewModel.getValidationStateFlow();
                }
                else {
                    validationState = null;
                }

                this.updateLiveDataRegistration(15, validationState);
                boolean groupOrderActive = ViewDataBinding.safeUnbox(validationState != null ? (Boolean) validationState.getValue() : null);
                if(validationDirty != 0L) {
                    dirtyFlags |= groupOrderActive ? 33554432L : 16777216L;
                }

                Context context;
                int drawableRes;
                if(groupOrderActive) {
                    context = this.groupOrderButton.getContext();
                    drawableRes = R.drawable.group_order_active;
                }
                else {
                    context = this.groupOrderButton.getContext();
                    drawableRes = R.drawable.ic_group_order;
                }

                // AppCompatResources loads the drawable with the button's own context so theme
                // attributes resolve against it.
                groupOrderDrawable = AppCompatResources.getDrawable(context, drawableRes);
            }
            else {
                groupOrderDrawable = null;
            }

            // The loyalty text is applied below to both emptyStateTitle and emptyStateMessage.
            if((dirtyFlags & 0xc10000L) != 0L) {
                LiveData loyaltyState;
                if(viewModel != null) {
                    loyaltyState = viewModel.getLoyaltyStateFlow();
                }
                else {
                    loyaltyState = null;
                }

                this.updateLiveDataRegistration(16, loyaltyState);
                if(loyaltyState != null) {
                    loyaltyText = (StringResourceHolder) loyaltyState.getValue();
                }
                else {
                    loyaltyText = null;
                }
            }
            else {
                loyaltyText = null;
            }

            // The dialog list decides the dialog RecyclerView and its separator; as with the other
            // lists, null counts as having items and only an empty list hides them.
            if((dirtyFlags & 0xc20000L) != 0L) {
                LiveData dialogState;
                if(viewModel != null) {
                    dialogState = viewModel.getDialogStateFlow();
                }
                else {
                    dialogState = null;
                }

                this.updateLiveDataRegistration(17, dialogState);
                List dialogItems;
                if(dialogState != null) {
                    dialogItems = (List) dialogState.getValue();
                }
                else {
                    dialogItems = null;
                }

                hasDialogItems = !(dialogItems != null ? dialogItems.isEmpty() : false);
            }
            else {
                hasDialogItems = false;
            }

            // The rewards state holds the OrderState; it is re-read when the country changes
            // (minimum-delivery text) or entrees change (delivery info), not only on its own bit
            // 18.
            if((dirtyFlags & 0xc40440L) != 0L) {
                LiveData rewardsState;
                if(viewModel != null) {
                    rewardsState = viewModel.getRewardsStateFlow();
                }
                else {
                    rewardsState = null;
                }

                this.updateLiveDataRegistration(18, rewardsState);
                OrderState orderState;
                if(rewardsState != null) {
                    orderState = (OrderState) rewardsState.getValue();
                }
                else {
                    orderState = null;
                }

                Order order;
                if(orderState != null) {
                    order = orderState.getOrder();
                }
                else {
                    order = null;
                }

                // The minimum-delivery text is rebuilt only when the country or rewards state
                // changed; with no order or delivery the minimum order value passed to
                // formatNumber is null.
                if((dirtyFlags & 0xc40040L) != 0L) {
                    Delivery delivery;
                    if(order != null) {
                        delivery = order.getDelivery();
                    }
                    else {
                        delivery = null;
                    }

                    Object[] formatArgs = {NumberFormatUtils.formatNumber(delivery != null ? delivery.getMinimumOrderValue() : null, country)};
                    // The localized minimum_subtotal_for_delivery string is filled with the
                    // formatted amount as its single argument.
                    minimumDeliveryMessage = String.format(this.minimumDeliveryText.getResources()
                            .getString(R.string.minimum_subtotal_for_delivery), formatArgs);
                }
                else {
                    minimumDeliveryMessage = null;
                }

                long deliveryDirty = dirtyFlags & 0xc40400L;
                if(deliveryDirty != 0L) {
                    // Delivery counts as available only when an order exists and has a delivery
                    // object; 0x800000000 then marks that entrees must be consulted again in the
                    // second phase.
                    hasDeliveryOption = order != null && order.getDelivery() != null;
                    if(deliveryDirty != 0L) {
                        if(hasDeliveryOption) {
                            dirtyFlags |= 0x800000000L;
                        }
                        else {
                            dirtyFlags |= 0x400000000L;
                        }
                    }
                }
                else {
                    hasDeliveryOption = false;
                }
            }
            else {
                minimumDeliveryMessage = null;
                hasDeliveryOption = false;
            }

            // The tax value drives only headerSubtitle visibility, with the invisible argument.
            if((dirtyFlags & 0xc80000L) != 0L) {
                LiveData taxState;
                if(viewModel != null) {
                    taxState = viewModel.getTaxStateFlow();
                }
                else {
                    taxState = null;
                }

                this.updateLiveDataRegistration(19, taxState);
                taxVisible = ViewDataBinding.safeUnbox(taxState != null ? (Boolean) taxState.getValue() : null);
            }
            else {
                taxVisible = false;
            }

            // The mask includes bit 4 because the addresses separator combines addresses with
            // selected rewards, so a rewards change alone still re-reads addresses.
            long addressesDirty = dirtyFlags & 0xd00010L;
            if(addressesDirty != 0L) {
                LiveData addressState;
                if(viewModel != null) {
                    addressState = viewModel.getAddressStateFlow();
                }
                else {
                    addressState = null;
                }

                this.updateLiveDataRegistration(20, addressState);
                List addresses;
                if(addressState != null) {
                    addresses = (List) addressState.getValue();
                }
                else {
                    addresses = null;
                }

                boolean addressesEmpty;
                if(addresses != null) {
                    addressesEmpty = addresses.isEmpty();
                }
                else {
                    addressesEmpty = false;
                }

                hasAddresses = !addressesEmpty;
                if(addressesDirty != 0L) {
                    // 0x8000000 marks a list that is not empty (including null), which later
                    // triggers re-reading selected rewards for the separator; 0x4000000 marks an
                    // empty list.
                    if(!addressesEmpty) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            }
            else {
                hasAddresses = false;
            }
        }
        else {
            // Nothing that feeds a view changed, so every derived value takes its default and the
            // setters below are skipped by their masks.
            feeLabelPaddingStart = 0.0F;
            settingsVisible = false;
            serviceClickable = false;
            taxVisible = false;
            hasAddresses = false;
            hasDialogItems = false;
            pickupVisible = false;
            locationText = null;
            checkoutVisible = false;
            rewardsTitle = null;
            groupOrderDrawable = null;
            optionsVisible = false;
            loyaltyText = null;
            accountText = null;
            selectedRewards = null;
            totalValue = null;
            totalVisible = false;
            selectedRewardsEmpty = false;
            hasSelectedRewards = false;
            cartState = null;
            cartValue = null;
            hasDeliveryOption = false;
            totalState = null;
            entreesState = null;
            entreesValue = null;
            optionsHidden = false;
            selectedRewardState = null;
            formattedFee = null;
            cartVisible = false;
            minimumDeliveryMessage = null;
            entreesHidden = false;
            hasFee = false;
        }

        // The second phase reads values used on only one side of a conditional, keyed by the
        // branch bits set above: total when options are false, selected rewards when addresses
        // exist and entrees when delivery exists. For example, a snapshot of 0x800000 sets the
        // options branch bit, so total is registered and read again here.
        if((dirtyFlags & 0x828000000L) != 0L) {
            long totalDirty = dirtyFlags & 0x20000000L;
            if(totalDirty != 0L) {
                if(viewModel != null) {
                    totalState = viewModel.getTotalStateFlow();
                }

                this.updateLiveDataRegistration(2, totalState);
                // If the LiveData is null here, the value from the first phase is kept instead of
                // being reset to false.
                totalVisible = ViewDataBinding.safeUnbox(totalState != null ? (Boolean) totalState.getValue() : totalValue);
                if(totalDirty != 0L) {
                    if(totalVisible) {
                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            }

            if((dirtyFlags & 0x8000000L) != 0L) {
                if(viewModel != null) {
                    selectedRewardState = viewModel.getSelectedRewardStateFlow();
                }

                this.updateLiveDataRegistration(4, selectedRewardState);
                if(selectedRewardState != null) {
                    selectedRewards = (List) selectedRewardState.getValue();
                }

                // A null list falls back to the first-phase emptiness result, which keeps
                // hasSelectedRewards unchanged in that case.
                hasSelectedRewards = !(selectedRewards != null ? selectedRewards.isEmpty() : selectedRewardsEmpty);
            }

            if((dirtyFlags & 0x800000000L) != 0L) {
                if(viewModel != null) {
                    entreesState = viewModel.getEntreesStateFlow();
                }

                this.updateLiveDataRegistration(10, entreesState);
                // entreesHidden is refreshed so the delivery-info value below uses the current
                // entrees state.
                boolean entreesVisible = ViewDataBinding.safeUnbox(entreesState != null ? (Boolean) entreesState.getValue() : entreesValue);
                entreesHidden = !entreesVisible;
                if((dirtyFlags & 0xc00408L) != 0L) {
                    if(!entreesVisible) {
                        dirtyFlags |= 0x80000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            }
        }

        long addressesDirty = dirtyFlags & 0xd00010L;
        // The separator shows only when both lists count as having items: addresses [a] and
        // rewards [r] give true, while an empty addresses list gives false whatever the rewards
        // are.
        boolean addressesSeparatorVisible = addressesDirty != 0L ? hasAddresses ? hasSelectedRewards : false : false;
        long deliveryDirty = dirtyFlags & 0xc40400L;
        boolean deliveryInfoVisible;
        if(deliveryDirty != 0L) {
            // Delivery info shows only when a delivery exists and entrees are false or null.
            deliveryInfoVisible = hasDeliveryOption ? entreesHidden : false;
        }
        else {
            deliveryInfoVisible = false;
        }

        boolean cartItemsEmptyVisible;
        // The analytics state is read only when entrees are false, since the rewards card cannot
        // show otherwise.
        if((dirtyFlags & 0x80000000L) != 0L) {
            LiveData cartItemsEmptyState;
            if(viewModel != null) {
                cartItemsEmptyState = viewModel.getAnalyticsStateFlow();
            }
            else {
                cartItemsEmptyState = null;
            }

            // Registered under id 3 to match case 3 of onFieldChange; when entrees are true this
            // registration is not refreshed in this pass.
            this.updateLiveDataRegistration(3, cartItemsEmptyState);
            cartItemsEmptyVisible = ViewDataBinding.safeUnbox(cartItemsEmptyState != null ? (Boolean) cartItemsEmptyState.getValue() : null);
        }
        else {
            cartItemsEmptyVisible = false;
        }

        // The cart state is re-read only when options are false and total is false, where it
        // decides the home hub button.
        if((dirtyFlags & 0x100000000L) != 0L) {
            if(viewModel != null) {
                cartState = viewModel.getCartStateFlow();
            }

            this.updateLiveDataRegistration(8, cartState);
            cartVisible = ViewDataBinding.safeUnbox(cartState != null ? (Boolean) cartState.getValue() : cartValue);
        }

        long entreesDirty = dirtyFlags & 0xc00408L;
        // This is the sign of the masked value; the mask has no sign bit, so the result is only 0
        // or 1, meaning not dirty or dirty.
        int entreesChanged = entreesDirty < 0L ? -1 : entreesDirty == 0L ? 0 : 1;
        boolean rewardsCardVisible;
        if(entreesChanged != 0) {
            // The rewards card shows only when entrees are hidden and the analytics state is true;
            // with entrees true it is hidden regardless of analytics.
            rewardsCardVisible = !entreesHidden ? false : cartItemsEmptyVisible;
        }
        else {
            rewardsCardVisible = false;
        }

        // True when the options branch bit is set and either total or cart is true; total true
        // short-circuits the cart value.
        boolean totalOrCartVisible = (dirtyFlags & 0x20000000L) != 0L ? totalVisible ? true : cartVisible : false;
        long optionsDirty = dirtyFlags & 0xc00105L;
        boolean homeHubButtonVisible;
        if(optionsDirty != 0L) {
            // The home hub shows only when options are false and total or cart is true: options
            // false, total false, cart true gives true, and options true always gives false.
            homeHubButtonVisible = !optionsHidden ? false : totalOrCartVisible;
        }
        else {
            homeHubButtonVisible = false;
        }

        if((dirtyFlags & 0xc04000L) != 0L) {
            // Updated on a location change or a new view model or invalidate.
            this.homeHubButton.setText(locationText);
        }

        if(optionsDirty != 0L) {
            BindingAdapters2.setVisible(this.homeHubButton, homeHubButtonVisible, invisible);
        }

        // Listeners and the group order button's visibility are set only on a full invalidate (bit
        // 23); a new view model needs no rewiring because onClick reads the fields at click time.
        if((dirtyFlags & 0x800000L) != 0L) {
            BindingAdapters2.setClickListener(this.homeHubButton, this.mCallback7, null);
            BindingAdapters2.setClickListener(this.secondaryHomeHubButton, this.mCallback3, null);
            BindingAdapters2.setClickListener(this.rewardsButton, this.mCallback8, null);
            BindingAdapters2.setClickListener(this.fetchOrderButton, this.mCallback6, null);
            BindingAdapters2.setClickListener(this.checkoutButton, this.mCallback4, null);
            BindingAdapters2.setVisible(this.groupOrderButton, true, null);
            BindingAdapters2.setClickListener(this.groupOrderButton, this.mCallback1, null);
            BindingAdapters2.setClickListener(this.promosButton, this.mCallback5, null);
            BindingAdapters2.setClickListener(this.refreshOrderButton, this.mCallback2, null);
        }

        if((dirtyFlags & 0xc00400L) != 0L) {
            // Four views share checkoutVisible; only bagScrollView passes the invisible argument.
            BindingAdapters2.setVisible(this.secondaryHomeHubButton, checkoutVisible, null);
            BindingAdapters2.setVisible(this.checkoutButton, checkoutVisible, null);
            BindingAdapters2.setVisible(this.checkoutGroup, checkoutVisible, null);
            BindingAdapters2.setVisible(this.bagScrollView, checkoutVisible, invisible);
        }

        if((dirtyFlags & 0xc00080L) != 0L) {
            this.rewardsButton.setText(rewardsTitle);
        }

        if((dirtyFlags & 0xc00002L) != 0L) {
            BindingAdapters2.setVisible(this.rewardsButton, pickupVisible, null);
        }

        if((dirtyFlags & 0xc00800L) != 0L) {
            BindingAdapters2.setVisible(this.fetchOrderButton, settingsVisible, null);
        }

        if((dirtyFlags & 0xc00200L) != 0L) {
            // Clickability is set directly on the button, apart from the click listener attached
            // above.
            this.checkoutButton.setClickable(serviceClickable);
        }

        if((dirtyFlags & 0xc08000L) != 0L) {
            // The drawable was chosen from the validation state above and applies only when that
            // state or the view model changed.
            this.groupOrderButton.setDrawableStart(groupOrderDrawable);
        }

        if((dirtyFlags & 0xc00100L) != 0L) {
            // One cart value drives the promos button and the three empty-state views together.
            BindingAdapters2.setVisible(this.promosButton, cartVisible, null);
            BindingAdapters2.setVisible(this.emptyBagImage, cartVisible, null);
            BindingAdapters2.setVisible(this.emptyStateTitle, cartVisible, null);
            BindingAdapters2.setVisible(this.emptyStateDescription, cartVisible, null);
        }

        if((dirtyFlags & 0xc00001L) != 0L) {
            // refreshOrderButton follows the options value directly, unlike the home hub, which
            // follows its inverse.
            BindingAdapters2.setVisible(this.refreshOrderButton, optionsVisible, null);
        }

        if(deliveryDirty != 0L) {
            BindingAdapters2.setVisible(this.deliveryInfoGroup, deliveryInfoVisible, null);
        }

        if((dirtyFlags & 0xc00010L) != 0L) {
            BindingAdapters2.setVisible(this.selectedRewardGroup, hasSelectedRewards, null);
        }

        if((dirtyFlags & 0xc20000L) != 0L) {
            BindingAdapters2.setVisible(this.dialogItemsRecyclerView, hasDialogItems, null);
            BindingAdapters2.setVisible(this.dialogItemsSeparator, hasDialogItems, null);
        }

        if((dirtyFlags & 0xd00000L) != 0L) {
            // Keyed on bit 20 and the view model bits only, while the addresses separator below
            // also reacts to bit 4.
            BindingAdapters2.setVisible(this.addressesRecyclerView, hasAddresses, null);
        }

        if((dirtyFlags & 0xc10000L) != 0L) {
            // Both empty-state text views receive the same loyalty text, through ErrorTextBinder
            // rather than a plain setText.
            ErrorTextBinder.setText(this.emptyStateTitle, loyaltyText);
            ErrorTextBinder.setText(this.emptyStateMessage, loyaltyText);
        }

        if((dirtyFlags & 0xc00004L) != 0L) {
            BindingAdapters2.setVisible(this.emptyStateMessage, totalVisible, null);
            BindingAdapters2.setVisible(this.emptyBagAnimation, totalVisible, null);
        }

        if((dirtyFlags & 0xc02000L) != 0L) {
            ErrorTextBinder.setText(this.headerSubtitle, accountText);
        }

        if((dirtyFlags & 0xc80000L) != 0L) {
            BindingAdapters2.setVisible(this.headerSubtitle, taxVisible, invisible);
        }

        if((dirtyFlags & 0xc40040L) != 0L) {
            TextViewBindingAdapter.setText(this.minimumDeliveryText, minimumDeliveryMessage);
        }

        if((dirtyFlags & 0xc00020L) != 0L) {
            View view = this.feeLabelText;
            // Rounds to the nearest pixel, but a nonzero size that rounds to 0 becomes 1 or -1 so
            // it is never lost: 24.0 gives 24, 0.3 gives 1, and 0.0 gives 0. Only the start
            // padding changes; the others are kept.
            int paddingStart = (int) (feeLabelPaddingStart + 0.5F);
            view.setPaddingRelative(paddingStart != 0 ? paddingStart : feeLabelPaddingStart == 0.0F ? 0 : feeLabelPaddingStart > 0.0F ? 1 : -1,
                    view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
            BindingAdapters2.setVisible(this.feeAmountText, hasFee, null);
        }

        if((dirtyFlags & 0xc00060L) != 0L) {
            // The fee text is updated when the fee or country changed, even when it is hidden
            // because the fee is not above zero.
            TextViewBindingAdapter.setText(this.feeAmountText, formattedFee);
        }

        if((dirtyFlags & 0xc00000L) != 0L) {
            // The same cart view model is given to both child variables; only a view model change
            // or invalidate reaches this step.
            this.priceSummaryBinding.setCartViewModel(viewModel);
            this.priceSummaryBinding.setBagViewModel(viewModel);
        }

        if(entreesChanged != 0) {
            BindingAdapters2.setVisible(this.rewardsCard, rewardsCardVisible, null);
        }

        if(addressesDirty != 0L) {
            BindingAdapters2.setVisible(this.addressesSeparator, addressesSeparatorVisible, null);
        }

        // The child runs its own pending bindings on every pass, including passes where nothing in
        // this binding changed.
        executeBindingsOn(this.priceSummaryBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if(this.priceSummaryBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x800000L;
        }

        this.priceSummaryBinding.invalidateAll();
        this.requestRebind();
    }
}
