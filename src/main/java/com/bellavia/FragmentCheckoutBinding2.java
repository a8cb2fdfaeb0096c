/*
 * Builds the checkout binding from a root that is already inflated. The public constructor has
 * mapBindings walk the view tree and fill a 14-slot array: slot 0 holds the root and slots 1 to 13
 * hold views found by the ids in sViewsWithIds. The private constructor casts each slot to its
 * type and hands it to the base constructor. With no variables or observed values, the dirty flag
 * is the only state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reads it, each under the instance lock.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.SegmentControl;

/**
 * Binding of fragment_checkout: the layout has no binding expressions, so every view is found by
 * its id and nothing is bound.
 */
public class FragmentCheckoutBinding2 extends FragmentCheckoutBinding {
    /**
     * Maps each view id to its slot in the bindings array, and these slots must match the indexes
     * the private constructor reads; for example, R.id.pager_checkout maps to 4, and slot 4 is
     * cast to ViewPager2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, all bits set, so a new binding reports pending bindings until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.segment_control, 2);
        sViewsWithIds.put(R.id.view_separator, 3);
        sViewsWithIds.put(R.id.pager_checkout, 4);
        sViewsWithIds.put(R.id.group_catering, 5);
        sViewsWithIds.put(R.id.group_contact, 6);
        sViewsWithIds.put(R.id.group_error, 7);
        sViewsWithIds.put(R.id.view_submit_background, 8);
        sViewsWithIds.put(R.id.view_rewards_celebration, 9);
        sViewsWithIds.put(R.id.view_submit_progress, 10);
        sViewsWithIds.put(R.id.view_submit_success, 11);
        sViewsWithIds.put(R.id.tv_success, 12);
        sViewsWithIds.put(R.id.tv_reward_description, 13);
    }

    public FragmentCheckoutBinding2(View root) {
        // The array size is 14: the root slot 0 plus the 13 mapped ids.
        this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
    }

    private FragmentCheckoutBinding2(View root, Object[] bindings) {
        // Each slot is cast to the type its view has, so a changed view type in the layout fails
        // here with a ClassCastException; slot 0 is the root FrameLayout, whose tag is cleared
        // next.
        super(null, root, 0, (Group) bindings[5], (Group) bindings[6], (Group) bindings[7],
                (ConstraintLayout) bindings[1], (ViewPager2) bindings[4], (SegmentControl) bindings[2],
                (TextView) bindings[13], (TextView) bindings[12], (LottieAnimationView) bindings[9],
                (View) bindings[3], (View) bindings[8], (LottieAnimationView) bindings[10],
                (LottieAnimationView) bindings[11]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks a full pass as pending until executeBindings resets it to 0.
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
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since nothing is bound.
            mDirtyFlags = 0L;
        }
    }
}
