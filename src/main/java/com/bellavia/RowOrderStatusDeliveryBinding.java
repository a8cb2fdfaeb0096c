/*
 * Data binding for an order-status delivery row. setVariable stores the model, position, listener
 * or sheet mode, marks a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the object lock and updates only the views those bits affect. The bits are 1
 * model, 2 position, 4 listener, 8 sheet mode and 16 full invalidation. Clicks on the finished CTA
 * and on the pepper view both reach the listener with the model and the clicked view's id.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.DeliveryProgressView;
import com.bellavia.ordering.ui.view.AskPepperView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;

public final class RowOrderStatusDeliveryBinding extends BaseBinding3 implements ClickHandler2, ViewReadyListener {
    /**
     * Maps views with no bound values to slots 6 to 11 of the 12-slot array from mapBindings.
     * Slots 0 to 5 hold the bound views, and slots 6 and 9 are also passed to the superclass.
     */
    public static final SparseIntArray bindingIdToIndex;
    public final ClickListener clickCallback;
    public long dirtyFlags = -1L;
    public final View.OnClickListener pepperClickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        bindingIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.view_shadow, 6);
        sparseIntArray.put(R.id.bottomsheet_container, 7);
        sparseIntArray.put(R.id.cl_container, 8);
        sparseIntArray.put(R.id.view_grabber, 9);
        sparseIntArray.put(R.id.tv_title, 10);
        sparseIntArray.put(R.id.view_bottom_spacing, 11);
    }

    public RowOrderStatusDeliveryBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, bindingIdToIndex));
    }

    private RowOrderStatusDeliveryBinding(View view, Object[] bindings) {
        super(null, view, (ChipotleButton) bindings[4], (LottieAnimationView) bindings[2], (TextView) bindings[1], (AskPepperView) bindings[5], (FrameLayout) bindings[0], (DeliveryProgressView) bindings[3], (View) bindings[9], (View) bindings[6]);
        this.bottomsheetLayFinishedCta.setTag(null);
        this.lavLogo.setTag(null);
        this.tvOrderStatusDesc.setTag(null);
        this.vAskPepper.setTag(null);
        this.bottomsheetRoot.setTag(null);
        this.vDeliveryProgress.setTag(null);
        setRootTag(view);
        // The click callback and the pepper listener are created once here. executeBindings
        // attaches them only when bit 16 is set, which invalidateAll guarantees for the first
        // pass.
        this.clickCallback = new ClickListener(this, 1);
        this.pepperClickListener = this::onViewReady;
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable ids 40, 52, 31 and 9 map to model, position, listener and sheet mode. Any other
        // id returns false, so the caller knows it was not consumed.
        if (40 == variableId) {
            this.model = (DeliveryModel) variable;
            // The bit is set under the same lock that executeBindings uses to take and clear the
            // flags.
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(40);
            requestRebind();
        } else if (52 == variableId) {
            this.position = (Integer) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(52);
            requestRebind();
        } else if (31 == variableId) {
            this.listener = (AddressItemListener) variable;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(31);
            requestRebind();
        } else if (9 != variableId) {
            return false;
        } else {
            this.sheetMode = (BottomSheetMode) variable;
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            notifyPropertyChanged(9);
            requestRebind();
        }
        return true;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        DeliveryModel deliveryModel = this.model;
        Integer position = this.position;
        AddressItemListener addressItemListener = this.listener;
        // Nothing happens without both a listener and a view. position.getClass() throws
        // NullPointerException before the listener is called if position was never set, yet the
        // position itself is not passed on.
        if (addressItemListener != null && view != null) {
            int id = view.getId();
            position.getClass();
            addressItemListener.onItemClick(deliveryModel, id);
        }
    }

    @Override
    public final void onViewReady(View view) {
        DeliveryModel deliveryModel = this.model;
        Integer position = this.position;
        AddressItemListener addressItemListener = this.listener;
        if (addressItemListener != null) {
            int id = view.getId();
            position.getClass();
            addressItemListener.onItemClick(deliveryModel, id);
        }
    }

    @Override
    public final void executeBindings() {
        StringResourceHolder description;
        LottieResourceHolder animation;
        long dirtyFlags;
        PepperState2 pepperState;
        int pepperVisibility;
        boolean showCta;
        DeliveryStatus lastSeenStatus;
        // The flags are copied and reset together, so changes made during this pass schedule
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeliveryModel deliveryModel = this.model;
        BottomSheetMode bottomSheetMode = this.sheetMode;
        DeliveryStatus currentStatus = null;
        boolean showLogo = false;
        // Mask 17 covers a model change or full invalidation. With a null model, the views get
        // null statuses, text and animation, a hidden CTA and a visible pepper.
        if ((dirtyFlags & 17) == 0 || deliveryModel == null) {
            lastSeenStatus = null;
            description = null;
            animation = null;
            pepperState = null;
            showCta = false;
            pepperVisibility = View.VISIBLE;
        } else {
            lastSeenStatus = deliveryModel.lastSeenStatus;
            description = deliveryModel.description;
            currentStatus = deliveryModel.currentStatus;
            animation = deliveryModel.animation;
            pepperState = deliveryModel.pepperState;
            showCta = deliveryModel.showCta;
            pepperVisibility = deliveryModel.pepperVisibility;
        }
        // Mask 24 covers a sheet mode change or full invalidation, and the logo shows and plays
        // only in Expanded mode. For example, a mode change alone gives flags 8, so 8 & 24 updates
        // the logo while 8 & 17 = 0 leaves the model views untouched.
        if ((dirtyFlags & 24) != 0 && bottomSheetMode == BottomSheetMode.Expanded) {
            showLogo = true;
        }
        if ((dirtyFlags & 17) != 0) {
            BindingAdapters2.bindVisible(this.bottomsheetLayFinishedCta, showCta, null);
            BindingAdapters2.bindAnimation(this.lavLogo, animation);
            ErrorTextBinder.setResourceText(this.tvOrderStatusDesc, description);
            this.vAskPepper.setPepperState(pepperState);
            this.vAskPepper.setVisibility(pepperVisibility);
            this.vDeliveryProgress.setCurrentDeliveryStatus(currentStatus);
            this.vDeliveryProgress.setLastSeenDeliveryStatus(lastSeenStatus);
        }
        // Click handlers are wired only on full invalidation, since the callbacks read the current
        // fields when fired. Bits 2 and 4 fall in no mask, so position and listener changes redraw
        // nothing.
        if ((dirtyFlags & 16) != 0) {
            BindingAdapters2.bindClick(this.bottomsheetLayFinishedCta, this.clickCallback, null);
            this.vAskPepper.setOnClick(this.pepperClickListener);
        }
        if ((dirtyFlags & 24) != 0) {
            BindingAdapters2.bindPlaying(this.lavLogo, showLogo);
            BindingAdapters2.bindVisible(this.lavLogo, showLogo, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops pending bits. 16 alone triggers every branch of
            // executeBindings because each mask includes it.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }
}
