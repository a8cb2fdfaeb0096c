/*
 * Binds an order-status location prompt: a showBanner flag drives the root layout's visibility,
 * and two buttons route clicks to the arrival view model. Setters set dirty bits and request a
 * rebind. executeBindings later takes and clears those bits under the object's lock and applies
 * only the affected bindings. Clicks read the view model at click time, so setting it changes no
 * view.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.ViewDataBinding;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class OrderStatusBinding
extends OrderStatusBindingBase
implements ClickHandler2 {
    /**
     * Maps view ids to binding slots 3 to 5 of the six slots that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits: 1 is showBanner, 2 the view model, and 4 a full refresh; -1 marks everything
     * dirty until the constructor's invalidateAll resets it to 4.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    /**
     * Click callback id 1, bound to the action button, which asks for location permission.
     */
    public final ClickListener mCallback4;
    /**
     * Click callback id 2, bound to the dismiss button, which records the dismissed order.
     */
    public final ClickListener mCallback3;

    static {
        sViewsWithIds.put(R.id.view_separator, 3);
        sViewsWithIds.put(R.id.real_time_updates, 4);
        sViewsWithIds.put(R.id.real_time_updates_description, 5);
    }

    public OrderStatusBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private OrderStatusBinding(View view, Object[] bindings) {
        super(null, view, (ChipotleButton) bindings[2], (ChipotleButtonV2) bindings[1], (View) bindings[3]);
        TextView updatesTitle = (TextView) bindings[4];
        TextView updatesDescription = (TextView) bindings[5];
        this.dismissButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.setRootTag(view);
        this.mCallback4 = new ClickListener(this, 1);
        this.mCallback3 = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean showBanner = this.mShowBanner;
        // Mask 5 covers the showBanner bit and the full-refresh bit. Example: after only
        // setShowBanner(true), the flags are 1 and 5 & 1 = 1, so visibility is rebound to true
        // while the listeners stay untouched.
        long bannerDirty = 5L & dirtyFlags;
        // safeUnbox turns a null showBanner into false, which hides the layout.
        boolean visible = bannerDirty != 0L ? ViewDataBinding.safeUnbox(showBanner) : false;
        // Listeners are attached only on a full refresh, since the callback objects never change.
        if ((dirtyFlags & 4L) != 0L) {
            BindingAdapters2.bindClickListener(this.dismissButton, this.mCallback3, null);
            BindingAdapters2.bindClickListener(this.actionButton, this.mCallback4, null);
        }
        if (bannerDirty != 0L) {
            BindingAdapters2.bindVisibility(this.rootLayout, visible, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void onClick(View view, int n) {
        // Ids other than 1 and 2, or a null view model, do nothing.
        if (n != 1) {
            if (n == 2) {
                ArrivalViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    PreferenceStore preferenceStore = viewModel.getPreferenceStore();
                    MutableStateFlow<ArrivalUiState> contentState = viewModel.getUiStateHolder();
                    // The dismissed order id is saved to preferences first and then copied into
                    // the UI state; apply() writes to disk asynchronously.
                    preferenceStore.prefs.edit().putString("KEY_LOCATION_DISMISSED_ORDER_ID", contentState.getValue().getOrderId()).apply();
                    contentState.setValue(contentState.getValue().withLocationDismissedOrderId(contentState.getValue().getOrderId()));
                    return;
                }
            }
        } else {
            ArrivalViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                // The prompt's primary action asks for the location permission.
                viewModel.getLocationPermissionEvent().post(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-refresh bit alone, which also rebinds the
            // banner visibility.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int n, Object object) {
        // Variable id 83 is showBanner and 82 is the view model; any other id is reported as
        // unhandled.
        boolean handled = true;
        if (83 == n) {
            this.setShowBanner((Boolean) object);
        } else if (82 == n) {
            this.setViewModel((ArrivalViewModel) object);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setShowBanner(Boolean showBanner) {
        this.mShowBanner = showBanner;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(83);
        this.requestRebind();
    }

    @Override
    public final void setViewModel(ArrivalViewModel arrivalViewModel) {
        this.mViewModel = arrivalViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(82);
        this.requestRebind();
    }
}
