/*
 * Binds a checkout view model to a free-order layout. The pickup time and order LiveData values,
 * plus the free-order subtitle, feed two text views and the root layout's visibility, and the hold
 * button gets a fixed animation. dirtyFlags records what changed: bit 1 is pickup time, bit 2 is
 * order, bit 4 is the view model and bit 8 is a full refresh. executeBindings updates only the
 * views whose mask shares a bit with those flags.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.HoldToPayButton;
import androidx.databinding.ViewDataBinding;

public final class ViewCheckoutFreeOrderBinding extends CheckoutFreeOrderBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.lav_free_order, 4);
    }

    public ViewCheckoutFreeOrderBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ViewCheckoutFreeOrderBinding(View root, Object[] bindings) {
        // Slots 3, 2 and 1 are the hold button, the subtitle text and the pickup time text, and
        // slot 0 is the root layout.
        super(null, root, (HoldToPayButton) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        LottieAnimationView freeOrderAnimation = (LottieAnimationView) bindings[4];
        holdToPayButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        freeOrderSubtitleText.setTag(null);
        pickupTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 82 is the view model's variable id, also passed to notifyPropertyChanged; any other id
        // is refused with false.
        if (82 == variableId) {
            setViewModel((BaseCheckoutViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(BaseCheckoutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(82);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // The bits are read and cleared under the lock, so changes that arrive during this
            // pass mark a fresh pass instead of being lost.
            dirtyFlags = 0L;
        }
        BaseCheckoutViewModel checkoutViewModel = viewModel;
        boolean orderVisible = false;
        StringResourceHolder pickupTime;
        StringResourceHolder freeOrderSubtitle;
        // Worked case: a pickup time change sets only bit 1, so flags is 1. That matches 0xd but
        // not 0xc or 0xe, so only pickupTimeText is rebound.
        if ((flags & 0xfL) != 0L) {
            if ((flags & 0xdL) != 0L) {
                LiveData pickupTimeField;
                if (checkoutViewModel != null) {
                    pickupTimeField = checkoutViewModel.getPickupTime();
                } else {
                    pickupTimeField = null;
                }
                // Registering in slot 0 routes later changes to this LiveData to onFieldChange
                // with localFieldId 0.
                updateLiveDataRegistration(0, pickupTimeField);
                if (pickupTimeField != null) {
                    pickupTime = (StringResourceHolder) pickupTimeField.getValue();
                } else {
                    pickupTime = null;
                }
            } else {
                pickupTime = null;
            }
            freeOrderSubtitle = (flags & 0xcL) != 0L && checkoutViewModel != null ? checkoutViewModel.getFreeOrderSubtitle() : null;
            if ((flags & 0xeL) != 0L) {
                LiveData orderField;
                if (checkoutViewModel != null) {
                    orderField = checkoutViewModel.getOrder();
                } else {
                    orderField = null;
                }
                updateLiveDataRegistration(1, orderField);
                // orderVisible stays false when this block is skipped, but in that case the 0xe
                // visibility update below is skipped too.
                orderVisible = OrderDisplay.isFree(orderField != null ? (Order) orderField.getValue() : null);
            }
        } else {
            pickupTime = null;
            freeOrderSubtitle = null;
        }

        // Bit 8 is set only by invalidateAll, so the fixed animation is applied on a full refresh
        // and not on data changes.
        if ((flags & 8L) != 0L) {
            holdToPayButton.setPayAnimation(R.raw.hold_to_order);
        }

        if ((flags & 0xeL) != 0L) {
            BindingAdapters2.setVisible(rootLayout, orderVisible, null);
        }

        if ((flags & 0xcL) != 0L) {
            ErrorTextBinder.setText(freeOrderSubtitleText, freeOrderSubtitle);
        }

        if ((flags & 0xdL) != 0L) {
            ErrorTextBinder.setText(pickupTimeText, pickupTime);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 is part of every mask and already forces all
            // views to rebind.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            // Only field id 0 marks a bit; any other field id returns false.
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }
}
