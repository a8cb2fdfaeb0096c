/*
 * Data binding for the rewards history screen; it pushes a RewardsHeader view model into a points
 * TextView and two included child bindings. Bits in dirtyFlags record what changed: 0x1 and 0x2
 * come from the children, 0x4 from a new vm, and 0x8 from invalidateAll. Setters and invalidation
 * mark bits and request a rebind. executeBindings then takes and clears the bits, updates views
 * only when 0x4 or 0x8 is set, and always flushes both children.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class RewardsHistoryBinding extends ViewDataBinding {
    public final ViewDataBinding pointsExpiration;
    public final ViewDataBinding emptyOrUnavailable;
    public final View tvPoints;
    public RewardsHeader vm;

    /**
     * There are six view slots; the two includes sit at indexes 2 and 3 inside the root at index
     * 0.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts( 6 );

    public static final SparseIntArray sViewIdMap;

    static {
        String[] includedLayouts = new String[] { "view_rewards_history_points_expiration", "view_rewards_history_empty_or_unavailable" };
        INCLUDES.setIncludes( 0, includedLayouts, new int[] { 2, 3 }, new int[] { R.layout.view_rewards_history_points_expiration, R.layout.view_rewards_history_empty_or_unavailable } );
        sViewIdMap = new SparseIntArray();
        // tv_subtitle and barrier_points_info map to indexes 4 and 5 so they can be found by id.
        sViewIdMap.put( R.id.tv_subtitle, 4 );
        sViewIdMap.put( R.id.barrier_points_info, 5 );
    }

    /**
     * Every read and write of these flags happens inside synchronized(this).
     */
    public long dirtyFlags;

    @Override
    public final boolean setVariable( int variableId, Object boundVariable ) {
        // Only variable id 40 is taken; any other id returns false to report that the variable was
        // not used.
        if ( 40 == variableId ) {
            this.vm = (RewardsHeader) boundVariable;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged( 40 );
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized ( this ) {
            // Reading and clearing the flags in one locked step means a change that arrives
            // mid-bind sets fresh bits and is bound on the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RewardsHeader boundVm = (RewardsHeader) vm;
        // This is true when bit 0x4 or 0x8 is set; when only 0x1 or 0x2 is set, the vm is not read
        // and no setters run.
        boolean vmIsNull = ( ( dirty & 0xcL ) != 0 );
        StringResourceHolder vmPointExpirationExplainer = null;
        boolean vmShowEmptyOrUnavailable = false;
        boolean vmShowPointsExpiration = false;
        StringResourceHolder vmPointExpirationText = null;
        int vmPoints = 0;
        String tvPointsCount = null;
        if ( vmIsNull ) {
            // A null vm leaves the texts null, the flags false and the points at 0, so the view
            // still shows 0 points.
            if ( boundVm != null ) {
                vmPointExpirationExplainer = boundVm.getExpirationExplainer();
                vmPoints = boundVm.getPointsBalance();
                vmShowEmptyOrUnavailable = boundVm.getShowEmptyView();
                vmPointExpirationText = boundVm.getExpirationInfo();
                vmShowPointsExpiration = boundVm.getShowPointsExpirationView();
            }
            // Example: a balance of 1200 goes through Formatters.formatNumber and fills the single
            // argument of R.string.points.
            Object[] formatArgs = new Object[] { Formatters.formatNumber( vmPoints ) };
            TextView tvPointsCountView = (TextView) this.tvPoints;
            tvPointsCount = tvPointsCountView.getResources().getString( R.string.points, formatArgs );
        }
        // This uses the same mask as above, so values are written only when they were computed;
        // after this block, the children's pending bindings are flushed either way.
        if ( ( dirty & 0xcL ) != 0 ) {
            ( (ViewRewardsHistoryPointsExpirationBinding) this.pointsExpiration ).setPointExpirationExplainer( vmPointExpirationExplainer );
            ( (ViewRewardsHistoryPointsExpirationBinding) this.pointsExpiration ).setPointExpirationText( vmPointExpirationText );
            ( (ViewRewardsHistoryPointsExpirationBinding) this.pointsExpiration ).setShowPointsExpiration( vmShowPointsExpiration );
            ( (ViewRewardsHistoryEmptyOrUnavailableBinding) this.emptyOrUnavailable ).setVm( boundVm );
            ( (ViewRewardsHistoryEmptyOrUnavailableBinding) this.emptyOrUnavailable ).setShowEmptyOrUnavailable( vmShowEmptyOrUnavailable );
            ( (TextView) this.tvPoints ).setText( tvPointsCount );
        }
        ( (ViewRewardsHistoryPointsExpirationBinding) this.pointsExpiration ).executePendingBindings();
        ( (ViewRewardsHistoryEmptyOrUnavailableBinding) this.emptyOrUnavailable ).executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized ( this ) {
            // Reports pending work if this binding or either child still has changes that have not
            // been applied.
            if ( this.dirtyFlags != 0 ) {
                return true;
            }
        }
        if ( ( (ViewRewardsHistoryPointsExpirationBinding) this.pointsExpiration ).hasPendingBindings() )
            return true;
        if ( ( (ViewRewardsHistoryEmptyOrUnavailableBinding) this.emptyOrUnavailable ).hasPendingBindings() )
            return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized ( this ) {
            // This assigns 0x8 instead of OR-ing it in, so other bits are dropped; 0x8 alone still
            // meets the 0xc mask, so everything rebinds.
            this.dirtyFlags = 8;
        }
        ( (ViewRewardsHistoryPointsExpirationBinding) this.pointsExpiration ).invalidateAll();
        ( (ViewRewardsHistoryEmptyOrUnavailableBinding) this.emptyOrUnavailable ).invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange( int localFieldId, Object componentArg2 , int index) {
        // Id 0 is the points-expiration child and id 1 is the empty-or-unavailable child; only
        // field index 0 of each sets a bit, and anything else returns false.
        switch ( localFieldId ) {
        case 0: {
            ViewRewardsHistoryPointsExpirationBinding pointsExpirationBinding = (ViewRewardsHistoryPointsExpirationBinding) componentArg2;
            switch ( index ) {
            case 0: {
                synchronized ( this ) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            }
            break;
        }
        case 1: {
            ViewRewardsHistoryEmptyOrUnavailableBinding emptyOrUnavailableBinding = (ViewRewardsHistoryEmptyOrUnavailableBinding) componentArg2;
            switch ( index ) {
            case 0: {
                synchronized ( this ) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            }
            break;
        }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner( LifecycleOwner lifecycleOwner ) {
        // The base is updated first and then both children, so the included layouts share this
        // binding's owner.
        super.setLifecycleOwner( lifecycleOwner );
        ( (ViewRewardsHistoryPointsExpirationBinding) this.pointsExpiration ).setLifecycleOwner( lifecycleOwner );
        ( (ViewRewardsHistoryEmptyOrUnavailableBinding) this.emptyOrUnavailable ).setLifecycleOwner( lifecycleOwner );
    }

    public RewardsHistoryBinding( DataBindingComponent bindingComponent, View root, ViewDataBinding pointsExpiration, ViewDataBinding emptyOrUnavailable, View tvPoints ) {
        // Two observed fields: the two included bindings.
        super( bindingComponent, root, 2 );
        this.pointsExpiration = pointsExpiration;
        this.emptyOrUnavailable = emptyOrUnavailable;
        this.tvPoints = tvPoints;
    }
}
