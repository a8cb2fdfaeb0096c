package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.bellavia.ordering.R;

/**
 * The binding of fragment_home_vertical_pager (VerticalPagerFragment): its container and vertical
 * pager, found by id. The layout binds no variables, so setVariable refuses every id (the view
 * model, id 82, included) and nothing is ever rebound.
 */
public final class FragmentHomeVerticalPagerBindingImpl extends FragmentHomeVerticalPagerBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_vertical_container, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public FragmentHomeVerticalPagerBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private FragmentHomeVerticalPagerBindingImpl(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[1], (ViewPager2) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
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
