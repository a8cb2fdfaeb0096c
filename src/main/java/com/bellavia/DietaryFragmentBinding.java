/*
 * Data binding for the dietary filter screen. It maps the inflated view tree into typed fields,
 * sends clicks from three buttons to the view model, and refreshes visibility and text from three
 * LiveData values on that view model. Each change sets bits in dirtyFlags under the object lock.
 * executeBindings takes and clears those bits in one synchronized step, then reads the view model,
 * registers its LiveData and updates only the views whose inputs changed. setVariable and each
 * observed LiveData change set their bits and request a rebind.
 */
package com.bellavia;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public final class DietaryFragmentBinding extends DietaryBindingBase implements ClickHandler2 {
    // Bits 0-2 track the observed values, bit 3 the view model, bit 4 a full rebind.
    public long dirtyFlags = -1L;
    public final ClickListener linkListener;
    public final ClickListener resetListener;
    /**
     * Maps view ids that have no binding expression to their slot in the mapBindings array. Slots
     * 0 to 7 come from tagged views and slots 8 to 13 come from this map.
     */
    public static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.guide_toolbar, 8);
        idIndexMap.put(R.id.guide_start, 9);
        idIndexMap.put(R.id.guide_end, 10);
        idIndexMap.put(R.id.tv_header, 11);
        idIndexMap.put(R.id.view_separator, 12);
        idIndexMap.put(R.id.rv_dietary, 13);
    }
    public final ClickListener applyListener;

    public DietaryFragmentBinding(View view) {
        // 14 is the slot count, which is the highest index, 13, plus one.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, idIndexMap));
    }

    private DietaryFragmentBinding(View view, Object[] bindings) {
        // Slots are cast by index, so this order must match the layout's slot numbering. Slots 8
        // to 11 are not kept as fields.
        super(null, view, (ChipotleButton) bindings[4], (ChipotleButton) bindings[7], (ChipotleButtonV2) bindings[5],
                (RecyclerView) bindings[13], (NestedScrollView) bindings[2], (TextView) bindings[1],
                (TextView) bindings[6], (TextView) bindings[3], (View) bindings[12]);
        // Clearing each tag after mapping keeps the layout's binding tags off the live views.
        this.linkButton.setTag(null);
        this.resetButton.setTag(null);
        this.applyButton.setTag(null);
        ((ChipotleMotionLayout) bindings[0]).setTag(null);
        this.scrollView.setTag(null);
        this.descriptionText.setTag(null);
        this.messageText.setTag(null);
        this.saveNoteText.setTag(null);
        this.setRootTag(view);
        // The source ids given here choose the branch in onClick: 1 opens the link, 2 applies tags
        // and 3 resets them.
        this.linkListener = new ClickListener(this, 1);
        this.resetListener = new ClickListener(this, 3);
        this.applyListener = new ClickListener(this, 2);
        // Replaces the initial -1 with only the full-rebind bit and schedules the first
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // 82 is the only variable id accepted; any other id returns false. Bit 8 is inside the
        // masks 0x19, 0x1A and 0x1C, so a new view model causes all three LiveData to be read and
        // registered again.
        if(82 == variableId) {
            this.viewModel = (RewardsExchangeViewModel3)value;
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
            this.notifyPropertyChanged(82);
            this.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        RewardsExchangeViewModel3 model;
        switch(sourceId) {
            case 1: {
                // Each case does nothing while no view model is set.
                model = this.viewModel;
                if(model != null) {
                    model.openDietaryLink();
                }
                return;
            }
            case 2: {
                model = this.viewModel;
                if(model != null) {
                    model.applyTags();
                }
                return;
            }
            case 3: {
                model = this.viewModel;
                if(model != null) {
                    model.resetTags();
                }
            }
        }
    }

    /**
     * Slot 1 is registered with the submit state LiveData. fieldId 0 means its value changed, and
     * bit 2 falls only in 0x1A, so only the message text is refreshed.
     */
    private boolean onChangeViewModelDietaryLinkFlowI(LiveData field, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 falls in 0x1C, so this refreshes the description, the apply button label and the save
     * note.
     */
    private boolean onChangeViewModelOffersFlow(LiveData field, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 falls in 0x19, so this refreshes the visibility of the reset, apply, scroll,
     * description and message views.
     */
    private boolean onChangeViewModelSelectionFlow(LiveData field, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for selection, 1 for
        // submit state and 2 for offers. Any other slot reports no change.
        return localFieldId == 0 ? this.onChangeViewModelSelectionFlow(((LiveData)object), fieldId) : (localFieldId == 1 ? this.onChangeViewModelDietaryLinkFlowI(((LiveData)object), fieldId) : (localFieldId == 2 ? this.onChangeViewModelOffersFlow(((LiveData)object), fieldId) : false));
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            // Reading and clearing the bits under the lock means a change that arrives during the
            // update sets new bits and leads to another pass, so it is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RewardsExchangeViewModel3 model = this.viewModel;
        boolean selected = false;
        boolean notSelected;
        StringResourceHolder message;
        String description;
        String buttonText;
        boolean saveMode;
        if((flags & 0x1FL) != 0L) {
            if((flags & 0x19L) != 0L) {
                LiveData selection = model == null ? null : model.getSelectionFlow();
                // Registering in slot 0 makes later value changes arrive at onFieldChange with
                // localFieldId 0.
                this.updateLiveDataRegistration(0, selection);
                // safeUnbox turns a missing value into false. With no view model or no value,
                // reset and message are hidden while apply, scroll and description are shown.
                selected = ViewDataBinding.safeUnbox((selection == null ? null : ((Boolean)selection.getValue())));
                notSelected = !selected;
            }
            else {
                // notSelected is only read under the 0x19 mask, and that mask is clear on this
                // path, so this default never reaches a view.
                selected = false;
                notSelected = false;
            }
            if((flags & 0x1AL) != 0L) {
                LiveData submitState = model == null ? null : model.getSubmitStateFlow();
                this.updateLiveDataRegistration(1, submitState);
                message = submitState == null ? null : ((StringResourceHolder)submitState.getValue());
            }
            else {
                message = null;
            }
            long saveFlags = flags & 0x1CL;
            if(saveFlags != 0L) {
                LiveData offers = model == null ? null : model.getOffersFlow();
                this.updateLiveDataRegistration(2, offers);
                saveMode = ViewDataBinding.safeUnbox((offers == null ? null : ((Boolean)offers.getValue())));
                if(saveFlags != 0L) {
                    flags |= saveMode ? 320L : 160L;
                }
                // Example: an offers value of true picks the save description and the Save label
                // and shows the save note. A value of false or null picks the apply texts and
                // hides the note.
                description = this.descriptionText.getResources().getString(saveMode ? R.string.dietary_filtering_save_description : R.string.dietary_filtering_apply_description);
                Resources resources = this.applyButton.getResources();
                buttonText = resources.getString(saveMode ? R.string.save : R.string.apply);
            }
            else {
                saveMode = false;
                description = null;
                buttonText = null;
            }
        }
        else {
            saveMode = false;
            notSelected = false;
            description = null;
            message = null;
            buttonText = null;
        }
        // Listeners are attached only on a full rebind because the listener objects never change.
        if((flags & 16L) != 0L) {
            BindingAdapters2.setClickListener(this.linkButton, this.linkListener, null);
            BindingAdapters2.setClickListener(this.resetButton, this.resetListener, null);
            BindingAdapters2.setClickListener(this.applyButton, this.applyListener, null);
        }
        if((flags & 0x19L) != 0L) {
            BindingAdapters2.setVisible(this.resetButton, selected, null);
            BindingAdapters2.setVisible(this.applyButton, notSelected, null);
            BindingAdapters2.setVisible(this.scrollView, notSelected, null);
            BindingAdapters2.setVisible(this.descriptionText, notSelected, null);
            BindingAdapters2.setVisible(this.messageText, selected, null);
        }
        if((flags & 0x1CL) != 0L) {
            this.applyButton.setText(buttonText);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            BindingAdapters2.setVisible(this.saveNoteText, saveMode, null);
        }
        if((flags & 0x1AL) != 0L) {
            ErrorTextBinder.bindErrorText(this.messageText, message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit, including the full-rebind bit, waits for executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops other pending bits. This is harmless because bit
            // 16 is in every mask that executeBindings checks.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
}
