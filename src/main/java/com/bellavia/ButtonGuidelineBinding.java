/*
 * Data binding for a constraint-layout root that holds a title text, an action button and two
 * guidelines. Setters record which of action, title and visible changed as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * only the changed values to the views. Button clicks come back through a click listener to
 * onClick, which runs whatever action is set at that moment.
 */
package com.bellavia;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.ViewDataBinding;

public final class ButtonGuidelineBinding extends ButtonGuidelineBindingBase implements ClickHandler2 {
    /**
     * Maps the ids of views that have no bound expressions to their slots in the views array.
     */
    public static final SparseIntArray sViewsWithIds;
    // bit 0: action, bit 1: title, bit 2: visible, bit 3: initial bind
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;
    public final ClickListener mcallback1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The two guidelines carry no bindings, so they are found by id and placed at slots 3 and
        // 4.
        sparseIntArray.put(R.id.guide_margin_start, 3);
        sparseIntArray.put(R.id.guide_margin_end, 4);
    }

    public ButtonGuidelineBinding(View view) {
        // mapBindings fills a five-slot array: root at 0, title at 1, button at 2, guidelines at 3
        // and 4. The private constructor casts the slots in that same layout.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private ButtonGuidelineBinding(View view, Object[] views) {
        super(null, view, (ChipotleButtonV2) views[2], (TextView) views[1]);
        Guideline guideMarginEnd = (Guideline) views[4];
        Guideline guideMarginStart = (Guideline) views[3];
        this.actionButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        // Created once and reused. The listener attached in executeBindings therefore always calls
        // onClick with source id 1.
        this.mcallback1 = new ClickListener(this, 1);
        // Sets the initial-bind bit so that the first executeBindings wires the click listener.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.title;
        Boolean visible = this.visible;
        // 0xa covers bits 1 and 3, so the title is pushed when it changed or on the initial bind.
        // 0xc likewise covers visible (bit 2) plus the initial bind.
        long titleDirty = 0xaL & dirtyFlags;
        long visibleDirty = 0xcL & dirtyFlags;
        // safeUnbox turns a null Boolean into false, so a visible value that was never set hides
        // the root.
        boolean visibleValue = visibleDirty != 0L ? ViewDataBinding.safeUnbox(visible) : false;
        // The listener is attached only on the initial bind. Changing action later needs no
        // rewiring, because onClick reads the field at click time.
        if ((dirtyFlags & 8L) != 0L) {
            BindingAdapters2.setOnClick(this.actionButton, this.mcallback1, null);
        }
        if (visibleDirty != 0L) {
            BindingAdapters2.setVisible(this.mboundView0, visibleValue, null);
        }
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with the initial-bind bit alone. Every mask above includes
            // bit 3, so title, visibility and click wiring are all reapplied.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Read once into a local, so the null check and the call see the same reference.
        ActionCallback action = this.action;
        if (action != null) {
            action.run();
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Ids 1, 37 and 83 select action, title and visible. A matching id sets its dirty bit,
        // notifies observers and requests a rebind; any other id returns false.
        if (1 == variableId) {
            this.action = (ActionCallback) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(1);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        if (37 == variableId) {
            this.title = (String) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(37);
            requestRebind();
            handled = true;
        }
        if (83 != variableId) {
            return handled;
        }
        this.visible = (Boolean) variable;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(83);
        requestRebind();
        return true;
    }
}
