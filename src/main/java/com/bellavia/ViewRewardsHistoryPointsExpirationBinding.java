/*
 * Binds the rewards history points-expiration block. Two string resource holders feed the
 * expiration text and its explainer, and a boolean drives the root's visibility. Each setter
 * records its value, sets a separate dirty bit and requests a rebind. executeBindings swaps the
 * bits out under the lock and writes only the changed parts; bit 8 from invalidateAll forces all
 * three.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bellavia.ordering.model.StringResourceHolder;

/**
 * Binding of view_rewards_history_points_expiration, included in the rewards history header: the
 * points-expiration text (slot 1) and its explainer (slot 2), shown only when the header says so.
 * Dirty bits: 1 explainer, 2 text, 4 shown, 8 full rebind.
 */
public final class ViewRewardsHistoryPointsExpirationBinding extends ViewDataBinding {
    public final View rootLayout;
    public final TextView expirationText;
    public final TextView explainerText;
    public long dirtyFlags;
    private StringResourceHolder pointExpirationExplainer;
    private StringResourceHolder pointExpirationText;
    private boolean showPointsExpiration;

    public ViewRewardsHistoryPointsExpirationBinding(View view) {
        // Three views are mapped, in the order root, expiration text, explainer text.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private ViewRewardsHistoryPointsExpirationBinding(View view, Object[] bindings) {
        super(null, view, 0);
        this.rootLayout = (View) bindings[0];
        this.expirationText = (TextView) bindings[1];
        this.explainerText = (TextView) bindings[2];
        this.rootLayout.setTag(null);
        this.expirationText.setTag(null);
        this.explainerText.setTag(null);
        setRootTag(view);
        // The full-rebind bit makes the first pass write all three parts with whatever the setters
        // have stored by then.
        invalidateAll();
    }

    public void setPointExpirationExplainer(StringResourceHolder explainer) {
        this.pointExpirationExplainer = explainer;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setPointExpirationText(StringResourceHolder text) {
        this.pointExpirationText = text;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }

    public void setShowPointsExpiration(boolean show) {
        this.showPointsExpiration = show;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Because the bits are cleared inside the lock, a setter that runs during the pass
            // sets a fresh bit and triggers another rebind instead of being lost.
            this.dirtyFlags = 0L;
        }
        // Mask 9 is explainer bit 1 plus full bit 8. After only setPointExpirationText flags is 2,
        // so 2 & 9 is 0 and the explainer is skipped, while 2 & 10 is 2 and the text refreshes.
        if ((flags & 9L) != 0L) {
            ErrorTextBinder.setText(this.explainerText, this.pointExpirationExplainer);
        }
        if ((flags & 10L) != 0L) {
            ErrorTextBinder.setText(this.expirationText, this.pointExpirationText);
        }
        if ((flags & 12L) != 0L) {
            // Mask 12 covers the visibility bit 4 and the full bit 8.
            BindingAdapters2.setVisible(this.rootLayout, this.showPointsExpiration, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
