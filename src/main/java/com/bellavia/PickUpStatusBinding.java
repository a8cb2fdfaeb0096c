/*
 * Data binding for the pick-up status bottom sheet. setVariable stores one of four inputs and sets
 * its dirty bit. executeBindings copies fields from the state and the sheet mode onto the views. A
 * click on the pepper view calls back through onViewReady into the actions listener. Bits 1 and 8
 * come from the state and the mode, bits 2 and 4 from position and actions, and bit 16 only from
 * invalidateAll. Position and actions update no view; they are read only when a click arrives. The
 * dirty flags are read and written under the object's lock.
 */
package com.bellavia;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.PickUpProgressView;
import com.bellavia.ordering.ui.view.AskPepperView;
import androidx.databinding.ViewDataBinding;

public final class PickUpStatusBinding extends PickUpBaseViewHolder implements ViewReadyListener {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set; the invalidateAll call in the constructor replaces this with bit
     * 16.
     */
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mcallback99;

    static {
        // These id-only views fill slots 9 to 13 of the bindings array, next to the tagged views
        // in slots 0 to 8; executeBindings never updates them.
        sViewsWithIds.put(R.id.view_shadow, 9);
        sViewsWithIds.put(R.id.bottomsheet_container, 10);
        sViewsWithIds.put(R.id.motion_layout_container, 11);
        sViewsWithIds.put(R.id.view_grabber, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
    }

    public PickUpStatusBinding(View root) {
        // mapBindings fills a 14-slot array from the layout, using sViewsWithIds to place the
        // id-only views.
        this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
    }

    private PickUpStatusBinding(View root, Object[] bindings) {
        super(null, root, (LottieAnimationView) bindings[6], (TextView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[5], (AskPepperView) bindings[8],
                (View) bindings[12], (PickUpProgressView) bindings[7], (View) bindings[9]);
        // Tags are cleared on each bound view and on the root frame before setRootTag marks the
        // root.
        pickUpAnimation.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        readyForPickupView.setTag(null);
        statusHeaderView.setTag(null);
        lateBannerView.setTag(null);
        walkupBannerView.setTag(null);
        orderInView.setTag(null);
        askPepperView.setTag(null);
        pickUpProgressView.setTag(null);
        setRootTag(root);
        // Click callback routed back to onViewReady.
        mcallback99 = this::onViewReady;
        // Schedules the first full bind, with only bit 16 set.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Setting the state sets bit 1, which makes every state-driven view get rewritten on the
        // next executeBindings.
        if (40 == variableId) {
            state = (PickupWithTimelineState) value;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(40);
            requestRebind();
            return true;
        }
        if (52 == variableId) {
            // The cast throws ClassCastException for a non-Integer value; bit 2 drives no view
            // update.
            position = (Integer) value;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(52);
            requestRebind();
            return true;
        }
        if (31 == variableId) {
            actions = (AddressItemListener) value;
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            notifyPropertyChanged(31);
            requestRebind();
            return true;
        }
        // Setting the mode sets bit 8, which affects only the animation's playback and visibility.
        if (9 == variableId) {
            bottomSheetMode = (BottomSheetMode) value;
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            notifyPropertyChanged(9);
            requestRebind();
            return true;
        }
        // Unknown ids return false, so the caller learns this binding does not hold that variable.
        return false;
    }

    @Override
    public final void onViewReady(View view) {
        PickupWithTimelineState state = this.state;
        Integer position = this.position;
        AddressItemListener actions = this.actions;
        if (actions != null) {
            int id = view.getId();
            // This throws NullPointerException if position was never set, before the listener is
            // called. The clicked view's id then goes to onItemClick together with the state,
            // which may still be null.
            position.getClass();
            actions.onItemClick(state, id);
        }
    }

    @Override
    public final void executeBindings() {
        Integer invisible = 4;
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setVariable that arrives during
            // the bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PickupWithTimelineState state = this.state;
        BottomSheetMode mode = this.bottomSheetMode;
        // Bit 1 (state set) or bit 16 (invalidateAll) makes the state block run; flags 0x08, for
        // example, give 0 here and leave the state views untouched.
        long stateFlags = 0x11L & dirtyFlags;
        int stateDirty = stateFlags < 0L ? -1 : stateFlags == 0L ? 0 : 1;
        boolean showTimelineStatus;
        boolean showLateBanner;
        StringResourceHolder statusHeaderText;
        LottieResourceHolder statusText;
        OrderStatus2 currentPickUpStatus;
        boolean showWalkupBanner;
        String orderInText;
        PepperState2 pepperState;
        boolean isReadyForPickup;
        int bottomSheetVisibility;
        OrderStatus2 lastSeenPickUpStatus;
        if (stateDirty != 0) {
            int numberOfBags;
            if (state != null) {
                showTimelineStatus = state.showTimelineStatus;
                showLateBanner = state.showLateBanner;
                numberOfBags = state.numberOfBags;
                statusHeaderText = state.statusText;
                statusText = state.statusAnimation;
                isReadyForPickup = state.isReadyForPickup;
                pepperState = state.pepperState;
                currentPickUpStatus = state.currentPickUpStatus;
                showWalkupBanner = state.showWalkupBanner;
                lastSeenPickUpStatus = state.lastSeenPickUpStatus;
                bottomSheetVisibility = state.bottomSheetVisibility;
            } else {
                // With a null state every view gets these empty defaults, and the order text is
                // still formatted, using zero bags.
                lastSeenPickUpStatus = null;
                bottomSheetVisibility = 0;
                isReadyForPickup = false;
                pepperState = null;
                currentPickUpStatus = null;
                showWalkupBanner = false;
                showTimelineStatus = false;
                showLateBanner = false;
                numberOfBags = 0;
                statusHeaderText = null;
                statusText = null;
            }
            // The your_order_is_in string is formatted with the bag count, so this text is rebuilt
            // whenever the state block runs.
            orderInText = orderInView.getResources().getString(R.string.your_order_is_in, Integer.valueOf(numberOfBags));
        } else {
            // These defaults never reach a view, because the state views are written only when
            // stateDirty is nonzero.
            orderInText = null;
            lastSeenPickUpStatus = null;
            bottomSheetVisibility = 0;
            isReadyForPickup = false;
            pepperState = null;
            currentPickUpStatus = null;
            showWalkupBanner = false;
            showTimelineStatus = false;
            showLateBanner = false;
            statusHeaderText = null;
            statusText = null;
        }
        // Bit 8 (mode set) or bit 16 marks the mode as dirty. Expanded is true only when one of
        // these bits is set and the mode is Expanded, so after setVariable(9, Expanded) flags 0x08
        // give expanded = true.
        long modeFlags = dirtyFlags & 0x18L;
        boolean expanded;
        if (modeFlags != 0L && mode == BottomSheetMode.Expanded) {
            expanded = true;
        } else {
            expanded = false;
        }
        if (stateDirty != 0) {
            // Every state-driven view is written in this pass, including the progress view's
            // current and last seen status.
            BindingAdapters2.bindAnimation(pickUpAnimation, statusText);
            BindingAdapters2.bindVisibility(readyForPickupView, isReadyForPickup, null);
            ErrorTextBinder.bindStringResource(statusHeaderView, statusHeaderText, R.font.gothamhft_medium);
            BindingAdapters2.bindVisibility(lateBannerView, showLateBanner, null);
            BindingAdapters2.bindVisibility(walkupBannerView, showWalkupBanner, null);
            TextViewBindingAdapter.setText(orderInView, orderInText);
            BindingAdapters2.bindVisibility(orderInView, showTimelineStatus, null);
            askPepperView.setPepperState(pepperState);
            askPepperView.setVisibility(bottomSheetVisibility);
            pickUpProgressView.setCurrentPickUpStatus(currentPickUpStatus);
            pickUpProgressView.setLastSeenPickUpStatus(lastSeenPickUpStatus);
        }
        if (modeFlags != 0L) {
            // The animation's playback and its visibility both follow expanded.
            BindingAdapters2.bindAnimationPlaying(pickUpAnimation, expanded);
            BindingAdapters2.bindVisibility(pickUpAnimation, expanded, invisible);
        }
        // Bit 16 comes only from invalidateAll, so the click listener is attached once per full
        // rebind and not on each state change. This block runs after the state block, so on a full
        // pass it follows the setVisibility call above.
        if ((dirtyFlags & 0x10L) != 0L) {
            askPepperView.setOnClick(mcallback99);
            BindingAdapters2.bindVisibility(askPepperView, false, invisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the bits from position or actions.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is assigned rather than ORed because it alone makes all three update blocks
            // in executeBindings run.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
