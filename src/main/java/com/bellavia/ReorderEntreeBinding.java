/*
 * Binds a meal-builder screen layout to a FillingViewModel. The view model arrives through
 * setVariable, and eight of its LiveData values are observed. executeBindings pushes their current
 * values into button text, view visibility, an image and two text views. All shared state lives in
 * dirtyFlags, a bitmask read and written under this object's lock: bits 0-7 mark a changed
 * LiveData, 0x100 a new view model and 512 a full rebind. setVariable, invalidateAll and
 * onFieldChange only record bits, and executeBindings consumes them in one pass, while clicks
 * return through onClick and are forwarded to the view model.
 */
package com.bellavia;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public final class ReorderEntreeBinding extends MealBuilderBinding implements ClickHandler2{
    /**
     * Five click listeners, each built with this binding and a number from 1 to 5 matching a
     * sourceId case in onClick; they are attached to views only when bit 512 is pending.
     */
    public final ClickListener mCallback4;
    public final ClickListener mCallback5;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    /**
     * Pending-change bitmask, touched only inside synchronized (this): bit 1 << n for n from 0 to
     * 7 is LiveData local field n, 0x100 is a new view model, and 512 asks for every binding,
     * click listeners included.
     */
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots 13-27 of the bound-view array; slots 0-12 come from tagged
        // views.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.bellavia.ordering.R.id.appbar, 13);
        sparseIntArray.put(com.bellavia.ordering.R.id.collapsing_toolbar, 14);
        sparseIntArray.put(com.bellavia.ordering.R.id.guide_toolbar, 15);
        sparseIntArray.put(com.bellavia.ordering.R.id.tv_header, 16);
        sparseIntArray.put(com.bellavia.ordering.R.id.rv_reorder_entree, 17);
        sparseIntArray.put(com.bellavia.ordering.R.id.navigation_buttons, 18);
        sparseIntArray.put(com.bellavia.ordering.R.id.ts_title, 19);
        sparseIntArray.put(com.bellavia.ordering.R.id.compose_tab_row, 20);
        sparseIntArray.put(com.bellavia.ordering.R.id.rv_meal_builder, 21);
        sparseIntArray.put(com.bellavia.ordering.R.id.compose_menu_items, 22);
        sparseIntArray.put(com.bellavia.ordering.R.id.view_add_to_bag_gradient, 23);
        sparseIntArray.put(com.bellavia.ordering.R.id.view_overlay, 24);
        sparseIntArray.put(com.bellavia.ordering.R.id.view_meal_details_bottom_sheet, 25);
        sparseIntArray.put(com.bellavia.ordering.R.id.rv_meal_details_bottom_sheet, 26);
        sparseIntArray.put(com.bellavia.ordering.R.id.tv_menu_error, 27);
    }

    public ReorderEntreeBinding(View view) {
        // 28 slots: indices 0 to 27.
        this(view, ViewDataBinding.mapBindings(null, view, 28, null, sViewsWithIds));
    }

    /**
     * Casts each slot of the mapped array to the view type the superclass takes, in the
     * superclass's parameter order, so a slot number changed in sViewsWithIds must be changed here
     * too.
     */
    private ReorderEntreeBinding(View view, Object[] bindings) {
        super(null, view, (AppBarLayout) bindings[13], (ChipotleButtonV2) bindings[12], (ImageButton) bindings[7], (ImageButton) bindings[9], (ComposeView) bindings[22], (ComposeView) bindings[20], (ImageView) bindings[6], (ImageView) bindings[1], (RecyclerView) bindings[21], (RecyclerView) bindings[26], (RecyclerView) bindings[17], (NestedScrollView) bindings[5], (TextView) bindings[19], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[16], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[23], (CoordinatorLayout) bindings[0], (ConstraintLayout) bindings[25], (View) bindings[24], (TextView) bindings[27]);
        // This -1 is replaced by invalidateAll at the end of the constructor, which leaves only
        // bit 512 pending.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views, then setRootTag marks the
        // root view with this binding.
        this.btnAddToBag.setTag(null);
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.logoImage.setTag(null);
        this.iconImage.setTag(null);
        this.scrollContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        this.detailText.setTag(null);
        this.hintText.setTag(null);
        this.actionText.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        // The listeners are assigned before invalidateAll, so any executeBindings pass it leads to
        // has them ready to attach.
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override // com.bellavia.MealBuilderBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 82 is accepted; any other id returns false and marks nothing dirty.
        if (82 != variableId) {
            return false;
        }
        viewModel = (FillingViewModel) variable;
        synchronized (this) {
            // Bit 0x100 is part of every group mask from 769 to 896, so the next pass re-reads and
            // re-registers all eight LiveData values from the new view model.
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(82);
        requestRebind();
        return true;
    }

    /**
     * Routes by sourceId: 1 and 2 dispatch MenuStateSelector(20) to EventBus with the view model,
     * 3 and 4 call closeScreen(false), and 5 calls addToBag. Any other id, or a null view model,
     * does nothing. Each branch reads viewModel into a local once, so its null check and its call
     * use the same reference.
     */
    @Override // com.bellavia.ClickHandler2
    public final void onClick(View view, int sourceId) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5) {
                            FillingViewModel model = viewModel;
                            if (model != null) {
                                model.addToBag();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    FillingViewModel model = viewModel;
                    if (model != null) {
                        model.closeScreen(false);
                        return;
                    }
                    return;
                }
                FillingViewModel model = viewModel;
                if (model != null) {
                    model.closeScreen(false);
                    return;
                }
                return;
            }
            FillingViewModel model = viewModel;
            if (model != null) {
                EventBus.dispatch(model, new MenuStateSelector(20));
                return;
            }
            return;
        }
        FillingViewModel model = viewModel;
        if (model != null) {
            EventBus.dispatch(model, new MenuStateSelector(20));
        }
    }

    /**
     * Recomputes only the groups whose mask meets the pending bits. Each mask is that group's
     * LiveData bit plus 256 (new view model) plus 512 (full rebind); for example, 776 = 8 + 256 +
     * 512 for the reset flow. A group that does not run leaves its local at null or false, and the
     * matching view update below is guarded by the same mask, so those defaults never reach a
     * view.
     */
    @Override // com.bellavia.MealBuilderBinding
    public final void executeBindings() {
        long dirty;
        boolean showDetails;
        String subtitle;
        String title;
        String imageUrl;
        boolean isEditMode;
        boolean showIcon;
        boolean showInfo;
        String addToBagText;
        boolean notEditMode;
        // Copying and zeroing under the lock means a bit set while this pass runs survives for the
        // next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FillingViewModel fillingViewModel = viewModel;
        // 1023 covers bits 0-9; when none is set, no group and no view update runs.
        if ((1023 & dirty) != 0) {
            if ((dirty & 769) != 0) {
                LiveData field = fillingViewModel != null ? fillingViewModel.getButtonFlow() : null;
                // Registers this LiveData under local field id 0, so a change to it reaches case 0
                // of onFieldChange and sets bit 1.
                updateLiveDataRegistration(0, field);
                Boolean value = field != null ? (Boolean) field.getValue() : null;
                // safeUnbox turns a null value, such as when there is no view model, into false.
                boolean editMode = ViewDataBinding.safeUnbox(value);
                if ((dirty & 769) != 0) {
                    dirty = editMode ? dirty | 2048 : dirty | 1024;
                }
                // The text comes from the button's own resources: string save when the button flow
                // holds true, add_to_bag otherwise.
                Resources resources = this.btnAddToBag.getResources();
                int textRes = com.bellavia.ordering.R.string.save;
                if (!editMode) {
                    textRes = com.bellavia.ordering.R.string.add_to_bag;
                }
                addToBagText = resources.getString(textRes);
            } else {
                addToBagText = null;
            }
            if ((dirty & 770) != 0) {
                LiveData field = fillingViewModel != null ? fillingViewModel.getBuilderItemsFlow() : null;
                updateLiveDataRegistration(1, field);
                subtitle = field != null ? (String) field.getValue() : null;
            } else {
                subtitle = null;
            }
            if ((dirty & 772) != 0) {
                // Local field 2 observes getButtonFlow as field 0 does, but under its own bit 4,
                // and its value drives visibility instead of text.
                LiveData field = fillingViewModel != null ? fillingViewModel.getButtonFlow() : null;
                updateLiveDataRegistration(2, field);
                Boolean value = field != null ? (Boolean) field.getValue() : null;
                isEditMode = ViewDataBinding.safeUnbox(value);
                // Example: a true button flow gives isEditMode true and notEditMode false, so
                // further down subtitleText is shown and closeButton is hidden.
                notEditMode = !isEditMode;
            } else {
                isEditMode = false;
                notEditMode = false;
            }
            if ((dirty & 776) != 0) {
                // The remaining groups follow the same pattern with local field ids 3-7 and bits 8
                // to 128: reset, close, analytics, footer and banner flows.
                LiveData field = fillingViewModel != null ? fillingViewModel.getResetFlow() : null;
                updateLiveDataRegistration(3, field);
                Boolean value = field != null ? (Boolean) field.getValue() : null;
                showDetails = ViewDataBinding.safeUnbox(value);
            } else {
                showDetails = false;
            }
            if ((dirty & 784) != 0) {
                LiveData field = fillingViewModel != null ? fillingViewModel.getCloseFlow() : null;
                updateLiveDataRegistration(4, field);
                imageUrl = field != null ? (String) field.getValue() : null;
            } else {
                imageUrl = null;
            }
            if ((dirty & 800) != 0) {
                LiveData field = fillingViewModel != null ? fillingViewModel.getAnalyticsFlow() : null;
                updateLiveDataRegistration(5, field);
                title = field != null ? (String) field.getValue() : null;
            } else {
                title = null;
            }
            if ((dirty & 832) != 0) {
                LiveData field = fillingViewModel != null ? fillingViewModel.getFooterFlow() : null;
                updateLiveDataRegistration(6, field);
                Boolean value = field != null ? (Boolean) field.getValue() : null;
                showIcon = ViewDataBinding.safeUnbox(value);
            } else {
                showIcon = false;
            }
            if ((dirty & 896) != 0) {
                LiveData field = fillingViewModel != null ? fillingViewModel.getBannerFlow() : null;
                updateLiveDataRegistration(7, field);
                Boolean value = field != null ? (Boolean) field.getValue() : null;
                showInfo = ViewDataBinding.safeUnbox(value);
            } else {
                showInfo = false;
            }
        } else {
            addToBagText = null;
            subtitle = null;
            title = null;
            imageUrl = null;
            isEditMode = false;
            notEditMode = false;
            showInfo = false;
            showDetails = false;
            showIcon = false;
        }
        if ((dirty & 769) != 0) {
            this.btnAddToBag.setText(addToBagText);
        }
        // Bit 512 is set only by invalidateAll, so listeners are attached on a full rebind and not
        // on a single LiveData or view model change.
        if ((dirty & 512) != 0) {
            BindingAdapters2.setOnClick(this.btnAddToBag, this.mCallback5, null);
            BindingAdapters2.setOnClick(this.backButton, this.mCallback1, null);
            BindingAdapters2.setOnClick(this.closeButton, this.mCallback3, null);
            BindingAdapters2.setOnClick(this.subtitleText, this.mCallback4, null);
            BindingAdapters2.setOnClick(this.priceText, this.mCallback2, null);
        }
        if ((dirty & 772) != 0) {
            BindingAdapters2.setVisible(this.closeButton, notEditMode, null);
            BindingAdapters2.setVisible(this.subtitleText, isEditMode, null);
        }
        if ((dirty & 832) != 0) {
            BindingAdapters2.setVisible(this.logoImage, showIcon, null);
        }
        if ((dirty & 784) != 0) {
            // Runs when the close flow (bit 16) changes, when the view model changes, or on a full
            // rebind; a null imageUrl, as with no view model, is still passed on.
            ImageResourceAdapters.loadImageInto(this.iconImage, imageUrl, false, false, null, null);
        }
        if ((dirty & 776) != 0) {
            // One reset-flow value sets the visibility of both scrollContainer and detailText, so
            // the two always change together.
            BindingAdapters2.setVisible(this.scrollContainer, showDetails, null);
            BindingAdapters2.setVisible(this.detailText, showDetails, null);
        }
        if ((dirty & 896) != 0) {
            BindingAdapters2.setVisible(this.totalText, showInfo, null);
        }
        if ((dirty & 800) != 0) {
            TextViewBindingAdapter.setText(this.hintText, title);
        }
        if ((dirty & 770) != 0) {
            TextViewBindingAdapter.setText(this.actionText, subtitle);
        }
    }

    /**
     * Any set bit counts as pending, whether 512 from invalidateAll or a LiveData bit from
     * onFieldChange.
     */
    @Override // com.bellavia.MealBuilderBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Replaces the pending bits with 512 instead of adding to them, because every group mask in
     * executeBindings includes 512; it then asks for a rebind.
     */
    @Override // com.bellavia.MealBuilderBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * localFieldId n from 0 to 7 matches the id given to updateLiveDataRegistration and sets bit 1
     * << n. Only fieldId 0 counts; other field ids and unknown local fields return false and mark
     * nothing. Example: a change on local field 3 sets bit 8, so the next pass runs the 776 group.
     * Returning true lets ViewDataBinding schedule that pass.
     */
    @Override // com.bellavia.MealBuilderBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 6:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            case 7:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }
}
