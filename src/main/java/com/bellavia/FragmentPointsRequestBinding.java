/*
 * Binds the points request screen's pager and continue button to a PointsRequestViewModel set as
 * variable 82. The view model's two LiveData streams are observed in local slots 0 and 1. A change
 * in either sets a dirty bit through onFieldChange, and the next executeBindings re-reads both
 * streams, shows the button only when the visibility value is TRUE and sets its label. A click
 * reaches onClick through continueCallback and is passed on to the view model if one is set.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;

/**
 * Binding of fragment_points_request, the one the mapper makes for it: its pager is found by id;
 * the continue button of the form pages (1 and 2) shows when the view model's nextVisibleFlow says
 * so, reads its buttonTextFlow, and calls onContinueClick. Dirty bits: 1 nextVisibleFlow, 2
 * buttonTextFlow, 4 the view model (variable 82), 8 a full rebind.
 */
public class FragmentPointsRequestBinding extends ViewDataBinding implements ClickHandler2 {
    /**
     * Maps view ids to binding slots, so mapBindings finds the pager (slot 1) and the button (slot
     * 2) by id; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ViewPager2 pager;
    public final ChipotleButton btnContinue;
    /**
     * Built with this binding and source id 1; it is attached to the button only during a full
     * rebind.
     */
    private final ClickListener continueCallback = new ClickListener(this, 1);
    private PointsRequestViewModel viewModel;
    /**
     * Starts at -1, so every bit reads as dirty until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.btnContinue, 2);
    }

    public FragmentPointsRequestBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private FragmentPointsRequestBinding(View root, Object[] bindings) {
        // Two local slots, one for each observed LiveData stream.
        super((Object) null, root, 2);
        this.pager = (ViewPager2) bindings[1];
        this.btnContinue = (ChipotleButton) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 8, so the first pass attaches the click listener as well as setting the text
        // and visibility.
        invalidateAll();
    }

    @Override
    public void onClick(View view, int sourceId) {
        // With no view model set the click does nothing; view and sourceId are ignored.
        PointsRequestViewModel model = this.viewModel;
        if (model != null) {
            model.onContinueClick();
        }
    }

    public static FragmentPointsRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_points_request, root, attachToRoot);
    }

    public static FragmentPointsRequestBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_points_request, null, false);
    }

    public static FragmentPointsRequestBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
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
        // Any other variable id is refused with false and leaves the state unchanged.
        if (variableId != 82) {
            return false;
        }
        this.viewModel = (PointsRequestViewModel) variable;
        synchronized (this) {
            // Bit 4 marks the new view model; the next executeBindings re-reads both streams from
            // it.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(82);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the report a LiveData observer sends on a change; only slots 0 and 1 exist,
        // so anything else is ignored.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Slot 0 (visibility) sets bit 1 and slot 1 (label) sets bit 2; for example, a label
            // change from a clean state leaves the flags at 2.
            mDirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during
            // binding sets new bits and schedules another pass.
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PointsRequestViewModel model = this.viewModel;
        LiveData<Boolean> visible = model != null ? model.getNextVisibleFlow() : null;
        LiveData<StringResourceHolder> text = model != null ? model.getButtonTextFlow() : null;
        // Registering again on every pass moves the observers to the current view model's streams;
        // a null stream empties the slot.
        updateLiveDataRegistration(0, visible);
        updateLiveDataRegistration(1, text);
        // The listener never changes, so it is set only when bit 8 marks a full rebind.
        if ((dirty & 8L) != 0L) {
            BindingAdapters2.setOnClick(btnContinue, continueCallback, null);
        }
        // A null stream or a null value hides the button, just as FALSE does.
        BindingAdapters2.bindVisible(btnContinue, visible != null && Boolean.TRUE.equals(visible.getValue()), null);
        StringResourceHolder label = text != null ? text.getValue() : null;
        // The label is resolved against the button's context; a null stream or value clears the
        // text.
        btnContinue.setText(label != null ? label.resolve(btnContinue.getContext()) : null);
    }
}
