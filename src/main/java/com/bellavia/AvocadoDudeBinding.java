/*
 * Data binding for a session-expired screen with two buttons. It maps the layout's views and
 * stores a view model. On a rebind with bit 2 dirty it attaches click listeners that post
 * navigation events through that view model. Dirty bit 1 marks a new view model and bit 2 a full
 * invalidation. Listener ids 1 and 2 route back into onClick, which reads the current view model
 * when the click happens.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.ActionOnlyNavDirections;

import com.bellavia.ordering.ui.fragment.sessionexpired.SessionExpiredViewModel;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class AvocadoDudeBinding extends DataBindingBase4 implements ClickHandler2 {
    /**
     * Maps two view ids to slots 3 and 4 of the five-slot binding array; slots 0 to 2 hold the
     * root and the two buttons.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
     * 2.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_avocado_dude, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    public AvocadoDudeBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    // The views are mapped once and handed to the super constructor.
    private AvocadoDudeBinding(View view, Object[] mapBindings) {
        super((DataBindingComponent) null, view, (ChipotleButton) mapBindings[2], (ChipotleButton) mapBindings[1]);
        ((ChipotleButton) this.primaryView).setTag((Object) null);
        ((ChipotleButton) this.secondaryView).setTag((Object) null);
        ((ConstraintLayout) mapBindings[0]).setTag((Object) null);
        setRootTag(view);
        // The numbers passed here come back as sourceId in onClick.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        // Sets flag 2 so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 82 is accepted; any other id returns false so the caller knows nothing
        // was bound.
        if (82 != variableId) {
            return false;
        }
        this.boundData = (SessionExpiredViewModel) variable;
        // The flag write is locked because executeBindings reads and clears the flags under the
        // same monitor.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(82);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        if (sourceId == 1) {
            SessionExpiredViewModel sessionExpiredViewModel = (SessionExpiredViewModel) this.boundData;
            if (sessionExpiredViewModel != null) {
                // The secondary button goes home.
                EventBus.post(sessionExpiredViewModel, builder -> {
                    NavigationHelper.navigate(builder, () -> new ActionOnlyNavDirections(R.id.action_to_home));
                    return kotlin.Unit.INSTANCE;
                });
            }
        } else if (sourceId == 2) {
            SessionExpiredViewModel sessionExpiredViewModel = (SessionExpiredViewModel) this.boundData;
            if (sessionExpiredViewModel != null) {
                // The primary button signs in again.
                EventBus.post(sessionExpiredViewModel, builder -> {
                    NavigationHelper.navigate(builder, () -> new ActionOnlyNavDirections(R.id.action_to_sign_in));
                    return kotlin.Unit.INSTANCE;
                });
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are read and cleared together under the lock, so an invalidation arriving
            // during the rest of this pass stays set for the next one.
            this.mDirtyFlags = 0;
        }
        // Bit 1 alone does nothing here: the listeners fetch the view model when clicked, so a new
        // one needs no rebinding.
        if ((dirtyFlags & 2) != 0) {
            // Primary gets listener 2 (sign in) and secondary gets listener 1 (home), matching the
            // cases in onClick.
            BindingAdapters2.setClickListener((ChipotleButton) this.primaryView, this.mCallback2, null);
            BindingAdapters2.setClickListener((ChipotleButton) this.secondaryView, this.mCallback1, null);
        }
    }
}
