/*
 * Immutable UI state for a pickup order's bottom sheet with a status timeline. The constructor
 * takes eight inputs: location, pepper state, preview flag, current and last seen status,
 * lateness, bag count and sheet mode. It computes every other field from them once: the
 * visibility, a peek-height dimension resource, the status text resource, the location info, the
 * animation, and the banner and timeline flags. locationCase gives the location's case number, and
 * both the peek-height switch and the text switch branch on it. equals, hashCode and toString use
 * only the eight inputs.
 */
package com.bellavia;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;

public final class PickupWithTimelineState extends BottomSheetState {
    /**
     * Either View.VISIBLE or View.INVISIBLE, never GONE, so the sheet keeps its layout space while
     * hidden.
     */
    public final int bottomSheetVisibility;
    public final FulfilmentMode pickupLocation;
    public final BottomSheetMode bottomSheetMode;
    public final OrderStatus2 lastSeenPickUpStatus;
    /**
     * A dimension resource id chosen by location, not a pixel size.
     */
    public final int peekHeight;
    public final OrderStatus2 currentPickUpStatus;
    /**
     * Text resource chosen in the constructor by location and current status.
     */
    public final StringResourceHolder statusText;
    public final boolean isReadyOnBottomShelf;
    public final PepperState2 pepperState;
    public final boolean hasPreviewedBottomSheet;
    public final boolean isLate;
    public final int numberOfBags;
    public final boolean showLateBanner;
    public final PickupLocationInfo pickupLocationInfo;
    public final boolean showWalkupBanner;
    public final boolean showTimelineStatus;
    public final boolean isReadyForPickup;
    public final LottieResourceHolder statusAnimation;

    /**
     * Stores the eight inputs first, then derives every other field from them; nothing changes
     * after construction.
     */
    public PickupWithTimelineState(FulfilmentMode pickupLocation, PepperState2 pepperState, boolean hasPreviewedBottomSheet, OrderStatus2 currentPickUpStatus, OrderStatus2 lastSeenPickUpStatus, boolean isLate, int numberOfBags, BottomSheetMode bottomSheetMode) {
        this.pickupLocation = pickupLocation;
        this.pepperState = pepperState;
        this.hasPreviewedBottomSheet = hasPreviewedBottomSheet;
        this.currentPickUpStatus = currentPickUpStatus;
        this.lastSeenPickUpStatus = lastSeenPickUpStatus;
        this.isLate = isLate;
        this.numberOfBags = numberOfBags;
        this.bottomSheetMode = bottomSheetMode;
        // The sheet shows only when expanded and the pepper state is not DISABLED.
        this.bottomSheetVisibility = bottomSheetMode == BottomSheetMode.Expanded && pepperState != PepperState2.DISABLED ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        // True for both shelf selections; it decides whether lateness shows the late banner
        // (shelf) or the walk-up banner (any other location).
        boolean isShelf = pickupLocation == FulfilmentMode.BOTTOM_SHELF_SELECTION || pickupLocation == FulfilmentMode.SHELF_SELECTION;
        int peekHeight;
        // Only Chipotlane (case 1) and pay in store (case 2) get their own peek heights; bottom
        // shelf, walk-up window and every other location share the default status height.
        switch (locationCase(pickupLocation)) {
            case 1:
                peekHeight = R.dimen.pickup_with_timeline_chipotlate;
                break;
            case 2:
                peekHeight = R.dimen.pickup_with_timeline_in_store_status_peek_height;
                break;
            default:
                peekHeight = R.dimen.pickup_with_timeline_status_peek_height;
                break;
        }
        this.peekHeight = peekHeight;
        StringResourceHolder holder;
        // Picks the text by location case, then by current status. Only the RECEIVED texts for
        // Chipotlane, pay in store and walk-up have late variants; bottom shelf and the default
        // case ignore isLate. Any status other than RECEIVED, PREPARING or READY_FOR_PICKUP throws
        // NoWhenBranchMatchedException, and a null status fails at the switch itself.
        switch (locationCase(pickupLocation)) {
            case 1:
                switch (currentPickUpStatus) {
                    case RECEIVED:
                        holder = new StringResourceHolder(Integer.valueOf(isLate ? R.string.chipotlane_received_late_state : R.string.chipotlane_received_state), null, null, 30);
                        break;
                    case PREPARING:
                        holder = new StringResourceHolder(Integer.valueOf(R.string.chipotlane_preparing_state), null, null, 30);
                        break;
                    case READY_FOR_PICKUP:
                        holder = new StringResourceHolder(Integer.valueOf(R.string.chipotlane_ready_state), null, null, 30);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            case 2:
                switch (currentPickUpStatus) {
                    case RECEIVED:
                        holder = new StringResourceHolder(Integer.valueOf(isLate ? R.string.pay_in_store_received_late_state : R.string.pay_in_store_received_state), null, null, 30);
                        break;
                    case PREPARING:
                        holder = new StringResourceHolder(Integer.valueOf(R.string.pay_in_store_preparing_state), null, null, 30);
                        break;
                    case READY_FOR_PICKUP:
                        holder = new StringResourceHolder(Integer.valueOf(R.string.pay_in_store_ready_state), null, null, 30);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            case 3:
                switch (currentPickUpStatus) {
                    case RECEIVED:
                        holder = new StringResourceHolder(Integer.valueOf(R.string.pickup_ada_received_state), null, null, 30);
                        break;
                    case PREPARING:
                        holder = new StringResourceHolder(Integer.valueOf(R.string.pickup_ada_preparing_state), null, null, 30);
                        break;
                    case READY_FOR_PICKUP:
                        holder = new StringResourceHolder(Integer.valueOf(R.string.pickup_ada_ready_state), null, null, 30);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            case 4:
                switch (currentPickUpStatus) {
                    case RECEIVED:
                        holder = new StringResourceHolder(Integer.valueOf(isLate ? R.string.walkup_window_received_late_state : R.string.walkup_window_received_state), null, null, 30);
                        break;
                    case PREPARING:
                        holder = new StringResourceHolder(Integer.valueOf(R.string.walkup_window_preparing_state), null, null, 30);
                        break;
                    case READY_FOR_PICKUP:
                        holder = new StringResourceHolder(Integer.valueOf(R.string.walkup_window_ready_state), null, null, 30);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            default:
                // The default case covers SHELF_SELECTION and any other location without its own
                // case number.
                switch (currentPickUpStatus) {
                    case RECEIVED:
                        holder = new StringResourceHolder(Integer.valueOf(R.string.pickup_received_state), null, null, 30);
                        break;
                    case PREPARING:
                        holder = new StringResourceHolder(Integer.valueOf(R.string.pickup_preparing_state), null, null, 30);
                        break;
                    case READY_FOR_PICKUP:
                        holder = new StringResourceHolder(Integer.valueOf(R.string.pickup_ready_state), null, null, 30);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
        }
        this.statusText = holder;
        this.pickupLocationInfo = new PickupLocationInfo(pickupLocation, hasPreviewedBottomSheet);
        // The sheet's looping pickup animation: the pay-at-pickup one for pay in store, else the pickup one.
        this.statusAnimation = new LottieResourceHolder(pickupLocation == FulfilmentMode.PAY_IN_STORE_SELECTION ? R.raw.payatpickup_loop : R.raw.pickup_loop, null, -1);
        // Ready if either the last seen or the current status is READY_FOR_PICKUP, so a last seen
        // READY_FOR_PICKUP with a current PREPARING still counts as ready.
        this.isReadyForPickup = ArraysKt.asList(new OrderStatus2[]{lastSeenPickUpStatus, currentPickUpStatus}).contains(OrderStatus2.READY_FOR_PICKUP);
        // The timeline status needs at least one bag: a ready order with numberOfBags 0 gives
        // false.
        this.showTimelineStatus = isReadyForPickup && numberOfBags > 0;
        // The two late banners never show together, since isShelf picks one, and both hide once
        // the order is ready. For example, late at SHELF_SELECTION while PREPARING shows only the
        // late banner, while late at WALKUP_WINDOW_SELECTION shows only the walk-up banner.
        this.showLateBanner = isLate && isShelf && !isReadyForPickup;
        this.showWalkupBanner = isLate && !isShelf && !isReadyForPickup;
        // Only the bottom shelf selection counts here, not SHELF_SELECTION.
        this.isReadyOnBottomShelf = isReadyForPickup && pickupLocation == FulfilmentMode.BOTTOM_SHELF_SELECTION;
    }

    /**
     * Returns the dimension resource id fixed in the constructor.
     */
    @Override
    public final int getPeekHeight() {
        return this.peekHeight;
    }

    /**
     * Compares only the eight constructor inputs, each by identity or primitive value; the derived
     * fields follow from them, so they need no check of their own.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PickupWithTimelineState)) {
            return false;
        }
        PickupWithTimelineState pickupWithTimelineState = (PickupWithTimelineState) other;
        if (this.pickupLocation != pickupWithTimelineState.pickupLocation) {
            return false;
        }
        if (this.pepperState != pickupWithTimelineState.pepperState) {
            return false;
        }
        if (this.hasPreviewedBottomSheet != pickupWithTimelineState.hasPreviewedBottomSheet) {
            return false;
        }
        if (this.currentPickUpStatus != pickupWithTimelineState.currentPickUpStatus) {
            return false;
        }
        if (this.lastSeenPickUpStatus != pickupWithTimelineState.lastSeenPickUpStatus) {
            return false;
        }
        if (this.isLate != pickupWithTimelineState.isLate) {
            return false;
        }
        if (this.numberOfBags != pickupWithTimelineState.numberOfBags) {
            return false;
        }
        return this.bottomSheetMode == pickupWithTimelineState.bottomSheetMode;
    }

    /**
     * Hashes the same eight inputs as equals, in constructor order with multiplier 31, so equal
     * states give equal hashes.
     */
    @Override
    public final int hashCode() {
        int i = this.pickupLocation.hashCode() * 31;
        int e = HashUtils.hashBoolean((this.pepperState.hashCode() + i) * 31, 31, this.hasPreviewedBottomSheet);
        int i1 = (this.currentPickUpStatus.hashCode() + e) * 31;
        int e1 = HashUtils.hashBoolean((this.lastSeenPickUpStatus.hashCode() + i1) * 31, 31, this.isLate);
        int b = HashUtils.combine(this.numberOfBags, e1, 31);
        return this.bottomSheetMode.hashCode() + b;
    }

    @Override
    public final String toString() {
        return "PickupWithTimelineState(pickupLocation=" + this.pickupLocation + ", pepperState=" + this.pepperState + ", hasPreviewedBottomSheet=" + this.hasPreviewedBottomSheet + ", currentPickUpStatus=" + this.currentPickUpStatus + ", lastSeenPickUpStatus=" + this.lastSeenPickUpStatus + ", isLate=" + this.isLate + ", numberOfBags=" + this.numberOfBags + ", bottomSheetMode=" + this.bottomSheetMode + ")";
    }

    /**
     * The case number of each pickup location (the generated switch map): 1 Chipotlane, 2 pay in
     * store, 3 bottom shelf (the ADA texts), 4 walk-up window; 0 for every other location.
     */
    private static int locationCase(FulfilmentMode mode) {
        // SHELF_SELECTION falls to 0, so it takes the default peek height and pickup texts even
        // though isShelf groups it with the bottom shelf; a null mode throws at this switch.
        switch (mode) {
            case CHIPOTLANE_SELECTION: return 1;
            case PAY_IN_STORE_SELECTION: return 2;
            case BOTTOM_SHELF_SELECTION: return 3;
            case WALKUP_WINDOW_SELECTION: return 4;
            default: return 0;
        }
    }
}
