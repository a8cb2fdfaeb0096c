/*
 * Data-binding class that fills one text view from a CommitmentSource. A LiveData of
 * StringResourceHolder supplies the text, and a plain list field from the source supplies the
 * arguments passed with it. Dirty bits 1, 2 and 4 mark a LiveData emission, a new source and a
 * full invalidation. setVariable and onFieldChange set bits. executeBindings clears them,
 * re-observes the LiveData and hands the holder and the list to ErrorTextBinder.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.PagerIndicator;

import java.util.List;
import androidx.lifecycle.LiveData;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

public final class PagerBinding extends OurCommitmentBinding {
    /**
     * Static map from layout view ids to binding indexes 2 through 6, filled once when the class
     * loads.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;
    /**
     * Pending-change bits, read and cleared under this object's lock.
     */
    public long dirtyFlags;

    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.tv_title, 2);
        VIEW_INDEX_MAP.put(R.id.tv_message, 3);
        VIEW_INDEX_MAP.put(R.id.tv_body, 4);
        VIEW_INDEX_MAP.put(R.id.vp_pager, 5);
        VIEW_INDEX_MAP.put(R.id.pager_indicator, 6);
    }

    public PagerBinding(DataBindingComponent component, View root, PagerIndicator indicator, TextView textView,
            ViewPager2 pager) {
        super(component, root, indicator, textView, pager);
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Take and zero the bits in one locked step, so updates made during binding trigger
        // another pass instead of vanishing.
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CommitmentSource source = this.model;
        // Mask 7 matches any of the three bits; for example, an emission alone (1) still rebinds
        // the text.
        long changed = dirty & 7L;
        StringResourceHolder holder = null;
        List headingArgs;
        if(changed != 0L) {
            LiveData heading;
            if(source != null) {
                // The list is read directly and is not observed. A change to it alone shows only
                // once some dirty bit triggers another pass.
                headingArgs = source.chipotleLinks;
                heading = source.stateFlow;
            }
            else {
                headingArgs = null;
                heading = null;
            }

            // Re-registers observer slot 0 on the current LiveData, so its emissions set bit 1
            // through onFieldChange.
            updateLiveDataRegistration(0, heading);
            if(heading != null) {
                holder = (StringResourceHolder) heading.getValue();
            }
        }
        else {
            // With no pending bits nothing is bound; the list is set to null only so that it is
            // definitely assigned.
            headingArgs = null;
        }

        if(changed != 0L) {
            ErrorTextBinder.setTextWithArgs(this.textView, holder, headingArgs);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags == 0 ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with 4, which mask 7 still treats as a change.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, and field id 0 is the only one that marks it dirty.
        if(localFieldId != 0) {
            return false;
        }

        LiveData field = (LiveData) object;
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 82 is the variable this binding stores as its source. Other ids return false and set
        // no bits.
        if(82 == variableId) {
            this.model = ((CommitmentSource) value);
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            this.notifyPropertyChanged(82);
            // Schedules executeBindings rather than calling it directly, so several changes can
            // merge into one pass.
            this.requestRebind();
            return true;
        }

        return false;
    }
}
