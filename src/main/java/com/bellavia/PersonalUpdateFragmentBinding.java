/*
 * Data binding that ties a radio group, three text views, a footer view and a submit button to an
 * OrderViewModel2. It reads six of the model's LiveData fields plus two plain fields. All pending
 * work lives in dirtyFlags, one bit per source: 1 to 32 for LiveData slots 0 to 5, 64 for a new
 * view model and 128 for a full rebind. setVariable, onFieldChange and invalidateAll set bits.
 * executeBindings takes and clears them under the lock, then updates only the views whose mask
 * overlaps. A click on the submit button launches SubmitClickAction in the view model's scope.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.fragment.personal.PersonalUpdateFooterView;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.ChipotleRadioGroup;

import java.util.List;

import kotlin.collections.EmptyList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PersonalUpdateFragmentBinding extends FragmentUpdateCountryBinding implements ClickHandler2 {
    /**
     * Maps seven view ids to slots 7 to 13 of the 14-slot array that mapBindings fills; of these,
     * only slot 11 is passed on to the superclass.
     */
    public static final SparseIntArray idToIndex;
    public final ClickListener clickCallback;
    /**
     * Read and written only inside synchronized(this).
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndex = sparseIntArray;
        sparseIntArray.put(R.id.guide_toolbar, 7);
        idToIndex.put(R.id.guide_start, 8);
        idToIndex.put(R.id.guide_end, 9);
        idToIndex.put(R.id.guide_bottom, 10);
        idToIndex.put(R.id.view_separator_top, 11);
        idToIndex.put(R.id.tv_header, 12);
        idToIndex.put(R.id.scroll_container, 13);
    }

    public PersonalUpdateFragmentBinding(View view) {
        // The slot count 14 must cover both the id-mapped slots 7 to 13 and slots 0 to 6, which
        // the private constructor casts.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, idToIndex));
    }

    private PersonalUpdateFragmentBinding(View view, Object[] bindings) {
        // Each cast must match the view found at that slot, or construction fails with
        // ClassCastException.
        super(null, view, (ChipotleButtonV2) bindings[2], (ChipotleMotionLayout) bindings[0], (ChipotleRadioGroup) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (PersonalUpdateFooterView) bindings[6], (View) bindings[11]);
        // Starts with every bit set; the invalidateAll call below then replaces the flags with
        // 128.
        this.dirtyFlags = -1L;
        // The tags let mapBindings locate these views; they are cleared once the views are
        // captured.
        this.submitButton.setTag(null);
        this.motionLayout.setTag(null);
        this.radioGroup.setTag(null);
        this.detailText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerView.setTag(null);
        setRootTag(view);
        // Built once with source id 1 and reused by every rebind; onClick does not read the id.
        this.clickCallback = new ClickListener(this, 1);
        // Schedules the first rebind so every view receives its initial values.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 82 is handled; any other id returns false and leaves state untouched.
        if (82 != variableId) {
            return false;
        }
        this.viewModel = (OrderViewModel2) variable;
        synchronized (this) {
            // Bit 64 marks a view-model change. The invalidateAll that follows sets 128, which
            // every mask in executeBindings includes, so the next pass rereads every source from
            // the new model.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(82);
        invalidateAll();
        return true;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        OrderViewModel2 currentViewModel = this.viewModel;
        // Until a view model is set, clicks do nothing.
        if (currentViewModel != null) {
            // The coroutine runs in the view model's own scope, so its lifetime follows the view
            // model rather than this view.
            BuildersKt.launch(ViewModelKt.getViewModelScope(currentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitClickAction(currentViewModel, null));
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copying and clearing in one locked step means a change arriving while views update sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OrderViewModel2 model = this.viewModel;
        List list;
        AppCountry country;
        String selectedKey;
        StringResourceHolder stringResourceHolder;
        StringResourceHolder stringResourceHolder2;
        MessageSink multiRoleHandler;
        EmptyList emptyList;
        boolean visible;
        // 255 covers every bit. With none set, all values stay null or false, and no view is
        // touched because each later mask test also fails.
        if ((255 & flags) != 0) {
            // Each mask is a source's own bit plus 64 and 128. 193 uses bit 1 for footerState;
            // 194, 196, 200, 208 and 224 use 2, 4, 8, 16 and 32 for the other LiveData fields.
            if ((flags & 193) != 0) {
                LiveData observableField;
                if (model != null) {
                    observableField = model.footerState;
                } else {
                    observableField = null;
                }
                // Slot 0 here must match slot 0 in onFieldChange. This registration is what routes
                // later footerState changes back to bit 1.
                updateLiveDataRegistration(0, observableField);
                if (observableField != null) {
                    stringResourceHolder = (StringResourceHolder) observableField.getValue();
                } else {
                    stringResourceHolder = null;
                }
            } else {
                stringResourceHolder = null;
            }
            if ((flags & 194) != 0) {
                LiveData observableField;
                if (model != null) {
                    observableField = model.optionsState;
                } else {
                    observableField = null;
                }
                updateLiveDataRegistration(1, observableField);
                if (observableField != null) {
                    list = (List) observableField.getValue();
                } else {
                    list = null;
                }
            } else {
                list = null;
            }
            // 197 joins the footerState and badgeState bits, because both text bindings that read
            // those fields also pass emptyList.
            emptyList = (flags & 197) != 0 && model != null ? model.emptyItems : null;
            // 192 holds only 64 and 128, so refreshAction, a plain field, is reread only for a new
            // view model or a full rebind.
            multiRoleHandler = (flags & 192) != 0 && model != null ? model.refreshAction : null;
            if ((flags & 196) != 0) {
                LiveData observableField;
                if (model != null) {
                    observableField = model.badgeState;
                } else {
                    observableField = null;
                }
                updateLiveDataRegistration(2, observableField);
                if (observableField != null) {
                    stringResourceHolder2 = (StringResourceHolder) observableField.getValue();
                } else {
                    stringResourceHolder2 = null;
                }
            } else {
                stringResourceHolder2 = null;
            }
            if ((flags & 200) != 0) {
                LiveData observableField;
                if (model != null) {
                    observableField = model.selectedKeyState;
                } else {
                    observableField = null;
                }
                updateLiveDataRegistration(3, observableField);
                if (observableField != null) {
                    selectedKey = (String) observableField.getValue();
                } else {
                    selectedKey = null;
                }
            } else {
                selectedKey = null;
            }
            if ((flags & 208) != 0) {
                LiveData observableField;
                if (model != null) {
                    observableField = model.promoState;
                } else {
                    observableField = null;
                }
                updateLiveDataRegistration(4, observableField);
                // safeUnbox turns a missing field or a null value into false.
                visible = ViewDataBinding.safeUnbox(observableField != null ? (Boolean) observableField.getValue() : null);
            } else {
                visible = false;
            }
            if ((flags & 224) != 0) {
                LiveData observableField;
                if (model != null) {
                    observableField = model.sideState;
                } else {
                    observableField = null;
                }
                updateLiveDataRegistration(5, observableField);
                if (observableField != null) {
                    country = (AppCountry) observableField.getValue();
                } else {
                    country = null;
                }
            } else {
                country = null;
            }
        } else {
            country = null;
            list = null;
            stringResourceHolder = null;
            emptyList = null;
            multiRoleHandler = null;
            stringResourceHolder2 = null;
            selectedKey = null;
            visible = false;
        }
        // Bit 128 is set only by invalidateAll, so the click handler is attached only on full
        // rebinds.
        if ((flags & 128) != 0) {
            BindingAdapters2.setOnClick(this.submitButton, this.clickCallback, null);
        }
        if ((flags & 192) != 0) {
            this.radioGroup.setOnItemSelectedListener(multiRoleHandler);
        }
        if ((flags & 194) != 0) {
            this.radioGroup.setOptions(list);
        }
        if ((flags & 200) != 0) {
            this.radioGroup.setSelected(selectedKey);
        }
        if ((flags & 196) != 0) {
            ErrorTextBinder.bindText(this.detailText, stringResourceHolder2, emptyList);
        }
        // One promoState value drives the visibility of all three text views together.
        if ((flags & 208) != 0) {
            BindingAdapters2.setVisible(this.detailText, visible, null);
            BindingAdapters2.setVisible(this.titleText, visible, null);
            BindingAdapters2.setVisible(this.subtitleText, visible, null);
        }
        // Example: if only footerState changes, flags is 1. Of the view updates, only this 193
        // test passes, so subtitleText is rebound and every other view keeps its current state.
        if ((flags & 193) != 0) {
            ErrorTextBinder.bindText(this.subtitleText, stringResourceHolder, emptyList);
        }
        if ((flags & 224) != 0) {
            this.footerView.setSelectedCountry(country);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: pending bits are replaced by 128, which already triggers
            // every section of executeBindings.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The outer index is the registration slot from updateRegistration; each slot sets its own
        // dirty bit 1 << localFieldId. Property id 0 means the whole field value changed; other ids are
        // ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId == 5) {
                                LiveData field = (LiveData) object;
                                if (fieldId == 0) {
                                    synchronized (this) {
                                        this.dirtyFlags |= 32;
                                    }
                                    return true;
                                }
                            }
                        } else {
                            LiveData field = (LiveData) object;
                            if (fieldId == 0) {
                                synchronized (this) {
                                    this.dirtyFlags |= 16;
                                }
                                return true;
                            }
                        }
                    } else {
                        LiveData field = (LiveData) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                this.dirtyFlags |= 8;
                            }
                            return true;
                        }
                    }
                } else {
                    LiveData field = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 4;
                        }
                        return true;
                    }
                }
            } else {
                LiveData field = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
            }
        } else {
            LiveData field = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        // Reached for a slot outside 0 to 5 or a nonzero property id; false reports that no bit
        // was set.
        return false;
    }
}
