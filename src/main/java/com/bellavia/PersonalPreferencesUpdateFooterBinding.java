package com.bellavia;

import android.view.View;
import android.widget.TextView;

/**
 * The binding that the mapper makes for view_personal_preferences_update_footer, a merge layout
 * whose one root is the footer text. The layout binds no variable; PersonalUpdateFooterView sets
 * the text.
 */
public final class PersonalPreferencesUpdateFooterBinding extends ViewPersonalPreferencesUpdateFooterBinding {
    public long dirtyFlags = -1L;

    public PersonalPreferencesUpdateFooterBinding(View[] roots) {
        this(roots, mapBindings(null, roots, 1, null, null));
    }

    private PersonalPreferencesUpdateFooterBinding(View[] roots, Object[] views) {
        super(null, roots[0], (TextView) views[0]);
        tvPersonalPreferencesFooter.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound; this only clears the pending state.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
