/*
 * Concrete binding of the store onboarding explainer layout. The constructor maps the root view,
 * clears its tag, tags it as a binding root and schedules one rebind. Because the layout binds
 * nothing, executeBindings only clears the dirty flag.
 */
package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_rewards_store_onboarding_explainer, the one the mapper makes for it: the
 * layout has no binding expressions, so nothing is bound.
 */
public class RewardsExplainerBinding extends RewardsStoreOnboardingExplainerBinding {
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 1, the only flag
     * this binding uses.
     */
    private long mDirtyFlags = -1L;

    public RewardsExplainerBinding(View root) {
        // A count of 1 collects only the root view, so bindings[0] is the root itself.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private RewardsExplainerBinding(View root, Object[] bindings) {
        super(null, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings later resets this to 0, which is when hasPendingBindings turns
            // false.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
