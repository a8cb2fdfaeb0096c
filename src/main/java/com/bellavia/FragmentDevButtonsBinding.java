/*
 * Binds a developer screen of 22 buttons and a segment control to a ButtonsViewModel through
 * Android data binding. A long of dirty bits records what needs refreshing: bits 1 to 16 for five
 * Boolean LiveData flows, 32 for a new view model and 64 for a full rebind. setVariable and
 * onFieldChange set bits, and invalidateAll schedules a pass. executeBindings then snapshots and
 * clears the bits, re-reads only the flows they cover and pushes each flow into one button's
 * loading state. onClick receives a source id, and ids 15 to 19 start a coroutine on the view
 * model.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.SegmentControl;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentDevButtonsBinding extends DevButtonsBindingBase implements ClickHandler2 {
    /**
     * Maps eight layout view ids to slots 23 to 30 of the array that mapBindings fills, so views
     * with no bound expression still get a fixed slot.
     */
    public static final SparseIntArray viewIdIndices;
    /**
     * Pending-change bits: 1 secondary, 2 disabled, 4 primary, 8 tertiary, 16 loading flow, 32 new
     * view model, 64 rebind everything. Outside the constructor every read and write happens under
     * synchronized(this).
     */
    public long dirtyFlags;
    /**
     * Holds one listener per clickable button, each built with the number that matches its button
     * field. They are attached in executeBindings only when bit 64 is set.
     */
    public final ClickListener clickListener7;
    public final ClickListener clickListener19;
    public final ClickListener clickListener14;
    public final ClickListener clickListener2;
    public final ClickListener clickListener10;
    public final ClickListener clickListener22;
    public final ClickListener clickListener8;
    public final ClickListener clickListener16;
    public final ClickListener clickListener3;
    public final ClickListener clickListener15;
    public final ClickListener clickListener11;
    public final ClickListener clickListener9;
    public final ClickListener clickListener5;
    public final ClickListener clickListener17;
    public final ClickListener clickListener4;
    public final ClickListener clickListener12;
    public final ClickListener clickListener20;
    public final ClickListener clickListener18;
    public final ClickListener clickListener6;
    public final ClickListener clickListener1;
    public final ClickListener clickListener13;
    public final ClickListener clickListener21;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndices = sparseIntArray;
        sparseIntArray.put(com.bellavia.ordering.R.id.tv_title_segment, 23);
        sparseIntArray.put(com.bellavia.ordering.R.id.sc_control, 24);
        sparseIntArray.put(com.bellavia.ordering.R.id.tv_title_buttons_large, 25);
        sparseIntArray.put(com.bellavia.ordering.R.id.tv_title_buttons_medium, 26);
        sparseIntArray.put(com.bellavia.ordering.R.id.tv_title_buttons_small, 27);
        sparseIntArray.put(com.bellavia.ordering.R.id.tv_title_buttons_image, 28);
        sparseIntArray.put(com.bellavia.ordering.R.id.tv_title_buttons_loading, 29);
        sparseIntArray.put(com.bellavia.ordering.R.id.tv_title_buttons_disabled, 30);
    }

    /**
     * Collects 31 views from the inflated layout. Slot 0 is the root ScrollView, slots 1 to 22 are
     * the buttons and slots 23 to 30 come from viewIdIndices.
     */
    public FragmentDevButtonsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 31, null, viewIdIndices));
    }

    /**
     * Hands the 22 buttons and the SegmentControl in slot 24 to the base class. It then clears
     * view tags, creates the listeners and schedules the first full bind.
     */
    private FragmentDevButtonsBinding(View view, Object[] bindings) {
        super(null, view, (ChipotleButton) bindings[22], (ChipotleButton) bindings[2], (ChipotleButton) bindings[21], (ChipotleButton) bindings[11], (ChipotleButton) bindings[18], (ChipotleButton) bindings[19], (ChipotleButton) bindings[5], (ChipotleButton) bindings[8], (ChipotleButton) bindings[14], (ChipotleButton) bindings[1], (ChipotleButton) bindings[20], (ChipotleButton) bindings[10], (ChipotleButton) bindings[15], (ChipotleButton) bindings[16], (ChipotleButton) bindings[17], (ChipotleButton) bindings[4], (ChipotleButton) bindings[12], (ChipotleButton) bindings[7], (ChipotleButton) bindings[13], (ChipotleButton) bindings[3], (ChipotleButton) bindings[6], (ChipotleButton) bindings[9], (SegmentControl) bindings[24]);
        // Marks every bit dirty. invalidateAll at the end of the constructor replaces this value
        // with 64.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find each bound view.
        this.button22.setTag(null);
        this.button2.setTag(null);
        this.button21.setTag(null);
        this.button11.setTag(null);
        this.button18.setTag(null);
        this.button19.setTag(null);
        this.button5.setTag(null);
        this.button8.setTag(null);
        this.button14.setTag(null);
        this.button1.setTag(null);
        this.button20.setTag(null);
        this.button10.setTag(null);
        this.button15.setTag(null);
        this.button16.setTag(null);
        this.button17.setTag(null);
        this.button4.setTag(null);
        this.button12.setTag(null);
        this.button7.setTag(null);
        this.button13.setTag(null);
        this.button3.setTag(null);
        this.button6.setTag(null);
        this.button9.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        // Registers this binding on the root view so the binding can be looked up from that view.
        setRootTag(view);
        this.clickListener7 = new ClickListener(this, 7);
        this.clickListener19 = new ClickListener(this, 19);
        this.clickListener14 = new ClickListener(this, 14);
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener10 = new ClickListener(this, 10);
        this.clickListener22 = new ClickListener(this, 22);
        this.clickListener8 = new ClickListener(this, 8);
        this.clickListener16 = new ClickListener(this, 16);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener15 = new ClickListener(this, 15);
        this.clickListener11 = new ClickListener(this, 11);
        this.clickListener9 = new ClickListener(this, 9);
        this.clickListener5 = new ClickListener(this, 5);
        this.clickListener17 = new ClickListener(this, 17);
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener12 = new ClickListener(this, 12);
        this.clickListener20 = new ClickListener(this, 20);
        this.clickListener18 = new ClickListener(this, 18);
        this.clickListener6 = new ClickListener(this, 6);
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener13 = new ClickListener(this, 13);
        this.clickListener21 = new ClickListener(this, 21);
        // Schedules a full bind. Until a view model is set, every flow resolves to null, so each
        // loading state is false; only the listeners are attached.
        invalidateAll();
    }

    /**
     * Accepts only variable id 82 and returns false for any other id. A value of a different type
     * fails the cast with ClassCastException. After storing the model it sets bit 32, notifies
     * property 82 and calls invalidateAll, which replaces the bits with 64. Because 64 is in every
     * mask in executeBindings, all five flows are then registered against the new model.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (82 != variableId) {
            return false;
        }
        this.viewModel = (ButtonsViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(82);
        invalidateAll();
        return true;
    }

    /**
     * Ids 15 to 19 each launch a coroutine in the view model's scope that runs DelayedStatusLambda
     * with its own argument: 15 gives 2, 16 gives 0, 17 gives 4, 18 gives 3 and 19 gives 1. With
     * no view model set nothing is launched. Ids 20 to 22 return early, and every other id falls
     * through to do nothing.
     */
    @Override
    public final void onClick(View view, int sourceId) {
        switch (sourceId) {
            case 15: {
                ButtonsViewModel buttonsViewModel = this.viewModel;
                if (buttonsViewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(buttonsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DelayedStatusLambda(buttonsViewModel, 2).invokeSuspend(continuation));
                }
                break;
            }
            case 16: {
                ButtonsViewModel buttonsViewModel = this.viewModel;
                if (buttonsViewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(buttonsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DelayedStatusLambda(buttonsViewModel, 0).invokeSuspend(continuation));
                }
                break;
            }
            case 17: {
                ButtonsViewModel buttonsViewModel = this.viewModel;
                if (buttonsViewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(buttonsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DelayedStatusLambda(buttonsViewModel, 4).invokeSuspend(continuation));
                }
                break;
            }
            case 18: {
                ButtonsViewModel buttonsViewModel = this.viewModel;
                if (buttonsViewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(buttonsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DelayedStatusLambda(buttonsViewModel, 3).invokeSuspend(continuation));
                }
                break;
            }
            case 19: {
                ButtonsViewModel buttonsViewModel = this.viewModel;
                if (buttonsViewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(buttonsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DelayedStatusLambda(buttonsViewModel, 1).invokeSuspend(continuation));
                }
                break;
            }
            case 20:
            case 21:
            case 22:
                return;
            default:
                break;
        }
    }

    /**
     * Applies every pending change to the views in one pass. Each flow is re-read only when its
     * own bit, bit 32 or bit 64 is set.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        LiveData secondaryFlow;
        LiveData disabledFlow;
        LiveData primaryFlow;
        LiveData tertiaryFlow;
        LiveData loadingFlow;
        boolean loading;
        boolean secondary;
        boolean disabled;
        boolean primary;
        boolean tertiary;
        // Reads and clears the bits in one locked step. A change that arrives during the pass then
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ButtonsViewModel buttonsViewModel = this.viewModel;
        // 127 covers all seven bits. When none is set, every value stays false and only the blocks
        // below that test their own bits can run.
        if ((127 & dirtyFlags) != 0) {
            // 97 is 64|32|1, so the secondary flow is re-read on a full rebind, on a new model or
            // on its own change. 98, 100, 104 and 112 do the same for the disabled, primary,
            // tertiary and loading flows.
            if ((dirtyFlags & 97) != 0) {
                secondaryFlow = buttonsViewModel != null ? buttonsViewModel.getSecondaryFlow() : null;
                // Registers the flow under local id 0, so its later changes reach onFieldChange
                // with localFieldId 0 and set bit 1. Ids 1 to 4 pair with bits 2, 4, 8 and 16 in
                // the same way.
                updateLiveDataRegistration(0, secondaryFlow);
                // safeUnbox turns a missing flow or a null value into false.
                secondary = ViewDataBinding.safeUnbox(secondaryFlow != null ? (Boolean) secondaryFlow.getValue() : null);
            } else {
                secondary = false;
            }
            if ((dirtyFlags & 98) != 0) {
                disabledFlow = buttonsViewModel != null ? buttonsViewModel.getDisabledFlow() : null;
                updateLiveDataRegistration(1, disabledFlow);
                disabled = ViewDataBinding.safeUnbox(disabledFlow != null ? (Boolean) disabledFlow.getValue() : null);
            } else {
                disabled = false;
            }
            if ((dirtyFlags & 100) != 0) {
                primaryFlow = buttonsViewModel != null ? buttonsViewModel.getPrimaryFlow() : null;
                updateLiveDataRegistration(2, primaryFlow);
                primary = ViewDataBinding.safeUnbox(primaryFlow != null ? (Boolean) primaryFlow.getValue() : null);
            } else {
                primary = false;
            }
            if ((dirtyFlags & 104) != 0) {
                tertiaryFlow = buttonsViewModel != null ? buttonsViewModel.getTertiaryFlow() : null;
                updateLiveDataRegistration(3, tertiaryFlow);
                tertiary = ViewDataBinding.safeUnbox(tertiaryFlow != null ? (Boolean) tertiaryFlow.getValue() : null);
            } else {
                tertiary = false;
            }
            if ((dirtyFlags & 112) != 0) {
                loadingFlow = buttonsViewModel != null ? buttonsViewModel.getLoadingFlow() : null;
                updateLiveDataRegistration(4, loadingFlow);
                loading = ViewDataBinding.safeUnbox(loadingFlow != null ? (Boolean) loadingFlow.getValue() : null);
            } else {
                loading = false;
            }
        } else {
            tertiary = false;
            primary = false;
            disabled = false;
            secondary = false;
            loading = false;
        }
        // Listeners are attached only on a full rebind, so a single flow change leaves them in
        // place.
        if ((dirtyFlags & 64) != 0) {
            BindingAdapters2.setOnClick(this.button22, this.clickListener22, null);
            BindingAdapters2.setOnClick(this.button2, this.clickListener2, null);
            BindingAdapters2.setOnClick(this.button21, this.clickListener21, null);
            BindingAdapters2.setOnClick(this.button11, this.clickListener11, null);
            BindingAdapters2.setOnClick(this.button18, this.clickListener18, null);
            BindingAdapters2.setOnClick(this.button19, this.clickListener19, null);
            BindingAdapters2.setOnClick(this.button5, this.clickListener5, null);
            BindingAdapters2.setOnClick(this.button8, this.clickListener8, null);
            BindingAdapters2.setOnClick(this.button14, this.clickListener14, null);
            BindingAdapters2.setOnClick(this.button1, this.clickListener1, null);
            BindingAdapters2.setOnClick(this.button20, this.clickListener20, null);
            BindingAdapters2.setOnClick(this.button10, this.clickListener10, null);
            BindingAdapters2.setOnClick(this.button15, this.clickListener15, null);
            BindingAdapters2.setOnClick(this.button16, this.clickListener16, null);
            BindingAdapters2.setOnClick(this.button17, this.clickListener17, null);
            BindingAdapters2.setOnClick(this.button4, this.clickListener4, null);
            BindingAdapters2.setOnClick(this.button12, this.clickListener12, null);
            BindingAdapters2.setOnClick(this.button7, this.clickListener7, null);
            BindingAdapters2.setOnClick(this.button13, this.clickListener13, null);
            BindingAdapters2.setOnClick(this.button3, this.clickListener3, null);
            BindingAdapters2.setOnClick(this.button6, this.clickListener6, null);
            BindingAdapters2.setOnClick(this.button9, this.clickListener9, null);
        }
        // Each button's loading state follows one flow: 18 tertiary, 19 disabled, 15 primary, 16
        // loading and 17 secondary. For example, a change in the loading flow sets bit 16, so this
        // pass sees only 16. Only mask 112 matches, and button16 alone is updated.
        if ((dirtyFlags & 104) != 0) {
            this.button18.setIsLoading(tertiary);
        }
        if ((dirtyFlags & 98) != 0) {
            this.button19.setIsLoading(disabled);
        }
        if ((dirtyFlags & 100) != 0) {
            this.button15.setIsLoading(primary);
        }
        if ((dirtyFlags & 112) != 0) {
            this.button16.setIsLoading(loading);
        }
        if ((dirtyFlags & 97) != 0) {
            this.button17.setIsLoading(secondary);
        }
    }

    /**
     * Returns true while any bit is set, including bits set by a change that arrived after the
     * last pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Replaces all bits with 64, which executeBindings treats as "refresh everything", then
     * requests a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * Only fieldId 0 counts as a change. localFieldId n sets bit 1<<n (0 gives 1, up to 4 giving
     * 16) and returns true, which data binding treats as a reason to rebind. Any other local id or
     * field id returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        LiveData observableField;
        if (localFieldId == 0) {
            observableField = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    return true;
                }
            }
        } else if (localFieldId == 1) {
            observableField = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                    return true;
                }
            }
        } else if (localFieldId == 2) {
            observableField = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                    return true;
                }
            }
        } else if (localFieldId == 3) {
            observableField = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 8;
                    return true;
                }
            }
        } else if (localFieldId == 4) {
            observableField = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 16;
                    return true;
                }
            }
        }
        return false;
    }
}
