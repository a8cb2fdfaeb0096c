package com.bellavia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of row_spacer: its root Space takes the height of its item, a SpacerViewType
 * (variable 40): heightRes, or defaultRes where heightRes gives none. Position and listener are
 * refused.
 */
public final class RowSpacerBinding extends ViewDataBinding {
    public final Space space;
    private SpacerViewType item;

    public RowSpacerBinding(View view) {
        super(null, view, 0);
        this.space = (Space) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        this.space.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 40) {
            return false;
        }
        this.item = (SpacerViewType) value;
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        SpacerViewType item = this.item;
        if (item != null) {
            int res = item.getHeightRes() != 0 ? item.getHeightRes() : item.getDefaultRes();
            ViewGroup.LayoutParams params = this.space.getLayoutParams();
            params.height = this.space.getResources().getDimensionPixelSize(res);
            this.space.setLayoutParams(params);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
