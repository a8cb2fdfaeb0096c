/*
 * Data binding for the checkout pickup-times view. It maps the layout's views, holds a selection
 * callback and a view model, and turns the callback's loading, error and empty state into
 * visibility, opacity and text colour. Setters record what changed as bits in dirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, then updates only
 * the views that the set bits cover. onClick reloads the cart and raises a retry event through the
 * view model unless pickup times are already loading.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import androidx.databinding.ViewDataBinding;

public final class ViewCheckoutPickupTimesBinding extends CheckoutPickupTimesBinding implements ClickHandler2 {
    /**
     * Views with ids but no binding expressions; mapBindings places them at indices 8 to 11 of the
     * bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 1 means a new callback, 2 a new view model, 4 a full rebind. The
     * initial -1 is overwritten with 4 by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;
    public final ClickListener clickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guide_padding_start, 8);
        sparseIntArray.put(R.id.guide_padding_end, 9);
        sparseIntArray.put(R.id.rv_space_filler, 10);
        sparseIntArray.put(R.id.error_space_filler, 11);
    }

    public ViewCheckoutPickupTimesBinding(View view) {
        // Collects 12 views into an array that the private constructor unpacks by index.
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds));
    }

    private ViewCheckoutPickupTimesBinding(View view, Object[] bindings) {
        super(null, view, (Group) bindings[3], (LottieAnimationView) bindings[6], (TextView) bindings[4],
                (LottieAnimationView) bindings[7], (RecyclerView) bindings[2], (TextView) bindings[5],
                (TextView) bindings[1], (ConstraintLayout) bindings[0]);
        Space space = (Space) bindings[11];
        Guideline guideline = (Guideline) bindings[9];
        Guideline guideline2 = (Guideline) bindings[8];
        Space space2 = (Space) bindings[10];
        // Clears the tags left from inflation once each view has been mapped into a field.
        this.multifeeditems_item_name.setTag(null);
        this.multifeeditems_pickup_time.setTag(null);
        this.multipickup_no_times.setTag(null);
        this.multipickup_time_select.setTag(null);
        this.multipickup_time_toggle.setTag(null);
        this.multipickup_times_loading.setTag(null);
        this.multipickuptimes_arrow.setTag(null);
        this.multipickuptimes_pickup_time.setTag(null);
        setRootTag(view);
        this.clickListener = new ClickListener(this, 1);
        // Marks a full rebind, so the first executeBindings also attaches the click listener.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable ids 74 and 82 select the callback and the view model; any other id is declined
        // by returning false.
        if (74 == variableId) {
            setSelectionCallback((SelectionCallback) variable);
            return true;
        } else if (82 != variableId) {
            return false;
        } else {
            setViewModel((CheckoutViewModel4) variable);
            return true;
        }
    }

    @Override
    public final void setSelectionCallback(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
        // The lock guards dirtyFlags, which executeBindings reads and clears under the same
        // monitor.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public final void setViewModel(CheckoutViewModel4 checkoutViewModel4) {
        this.viewModel = checkoutViewModel4;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(82);
        requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        CheckoutViewModel4 checkoutViewModel4 = this.viewModel;
        // With no view model, or with pickup times already loading, the tap is ignored, so a tap
        // during loading starts no second reload.
        if (checkoutViewModel4 == null || ((CheckoutPickUpState) checkoutViewModel4.getUiState2().getValue()).getPickupTimesState().isLoading()) {
            return;
        }
        checkoutViewModel4.loadCart();
        checkoutViewModel4.getRetryEvent().setValue(Boolean.TRUE);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Taking and zeroing the flags together lets a change made during this pass set fresh
            // bits for the next pass.
            this.dirtyFlags = 0L;
        }
        SelectionCallback selectionCallback = this.selectionCallback;
        // Callback state is recomputed when bit 1 or bit 4 is set. A change to the view model
        // alone skips it, because the view model is read only in onClick.
        long stateChanged = flags & 5L;
        boolean showLoading = false;
        boolean loading;
        boolean failed;
        boolean notLoading;
        float alpha;
        int textColor;
        if (stateChanged != 0L) {
            boolean showErrorColor;
            if (selectionCallback != null) {
                loading = selectionCallback.isLoading();
                showErrorColor = selectionCallback.getHasError();
                // No times once loading is over: the empty message shows instead of the list.
                failed = selectionCallback.isEmpty() && !loading;
            } else {
                failed = false;
                loading = false;
                // A missing callback reads as idle, with no error and no empty state.
                showErrorColor = false;
            }
            if (stateChanged != 0L) {
                // Extra bits record which branch each derived value took. 1040 is 1024 plus 16
                // when loading, and 520 is 512 plus 8 otherwise.
                flags |= loading ? 1040L : 520L;
            }
            if ((flags & 5L) != 0L) {
                flags |= showErrorColor ? 256L : 128L;
            }
            notLoading = !loading;
            if (loading) {
                // Dims the affected views to half opacity while loading.
                alpha = 0.5f;
            } else {
                alpha = 1.0f;
            }
            TextView colorView;
            int colorRes;
            if (showErrorColor) {
                colorView = this.multipickuptimes_arrow;
                colorRes = R.color.text_color_error;
            } else {
                colorView = this.multipickuptimes_arrow;
                colorRes = R.color.text_color_light;
            }
            // The arrow text takes the error colour when the callback reports an error, and the
            // light colour otherwise.
            textColor = ViewDataBinding.getColorFromResource(colorView, colorRes);
            if ((flags & 5L) != 0L) {
                flags |= !loading ? 64L : 32L;
            }
        } else {
            // These defaults are never applied to views, since every view update below checks the
            // same bits.
            alpha = 0.0f;
            failed = false;
            notLoading = false;
            loading = false;
            textColor = 0;
        }
        boolean notFailed;
        // 0x440 is bit 1024 or bit 64, and one of them is set whenever state was recomputed, so
        // notFailed is then always the inverse of failed.
        if ((0x440L & flags) != 0L) {
            notFailed = !failed;
        } else {
            notFailed = false;
        }
        long changed = 5L & flags;
        boolean showList;
        if (changed != 0L) {
            // The list shows only when idle with times, and the loading view shows only while
            // loading. For example, loading false with no times gives failed true, so neither
            // shows.
            showList = notLoading ? notFailed : false;
            if (loading) {
                showLoading = notFailed;
            }
        } else {
            showList = false;
        }
        if (changed != 0L) {
            // The two multifeeditems views are visible exactly when failed is true.
            BindingAdapters2.setVisible(this.multifeeditems_item_name, failed, null);
            BindingAdapters2.setVisible(this.multifeeditems_pickup_time, failed, null);
            BindingAdapters2.setAlpha(this.multipickup_no_times, alpha);
            BindingAdapters2.setVisible(this.multipickup_time_select, showLoading, null);
            // This call passes 4 as its third argument, while the other visibility calls pass
            // null.
            BindingAdapters2.setVisible(this.multipickup_time_toggle, showList, 4);
            BindingAdapters2.setAlpha(this.multipickup_times_loading, alpha);
            this.multipickuptimes_arrow.setTextColor(textColor);
        }
        // The click listener is attached only on a full rebind, since it is fixed at construction.
        if ((flags & 4L) != 0L) {
            BindingAdapters2.setOnClick(this.multifeeditems_pickup_time, this.clickListener, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pass is pending; the read happens under the lock.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks the binding dirty.
        return false;
    }
}
