/*
 * Binds an EmailMarketingViewModel to an option radio group, a title text view and an action
 * button. setVariable stores the model, and invalidateAll and LiveData changes arriving through
 * onFieldChange each set bits in dirtyFlags. executeBindings then takes and clears those bits
 * under the lock and re-applies only the views whose mask they hit. The bits are 1 message, 2
 * selected option, 4 options, 8 model replaced and 16 full refresh; masks 25, 26 and 28 each
 * combine one LiveData bit with 8 and 16. Clicking the button calls save on the current model, if
 * there is one.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleRadioGroup;

import java.util.List;

import com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingViewModel;

import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentEmailMarketingBinding extends OptionSelectorBinding implements ClickHandler2 {
    /**
     * Maps each static view id to its slot in the 11-entry bindings array. Slots 0 to 3 are the
     * root, option group, button and title handed to the superclass constructor.
     */
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    public final ClickListener callback;
    /**
     * Pending-change bits, always read and written inside synchronized(this); zero means nothing
     * is waiting to be rebound.
     */
    public long dirtyFlags;

    static {
        viewIdIndexMap.put(R.id.guide_toolbar, 4);
        viewIdIndexMap.put(R.id.guide_margin_start, 5);
        viewIdIndexMap.put(R.id.guide_margin_end, 6);
        viewIdIndexMap.put(R.id.img_rewards, 7);
        viewIdIndexMap.put(R.id.tv_title, 8);
        viewIdIndexMap.put(R.id.tv_message, 9);
        viewIdIndexMap.put(R.id.tv_question, 10);
    }

    public FragmentEmailMarketingBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, viewIdIndexMap));
    }

    private FragmentEmailMarketingBinding(View view, Object[] bindings) {
        super(null, view, (ChipotleButton) bindings[2], (ChipotleRadioGroup) bindings[1], (TextView) bindings[3], (ConstraintLayout) bindings[0]);
        // The -1 is replaced by invalidateAll below, which sets exactly the full-refresh bit 16.
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.optionGroup.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping other pending bits. This is harmless because every
            // mask in executeBindings includes 16.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 82 is accepted; any other id returns false and changes nothing.
        if (82 == variableId) {
            this.uiState = (EmailMarketingViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            notifyPropertyChanged(82);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override // com.bellavia.ClickHandler2
    public final void onClick(View view, int sourceId) {
        // A click that arrives before a model is set does nothing.
        EmailMarketingViewModel viewModel = this.uiState;
        if (viewModel != null) {
            viewModel.save();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so bits set while binding runs are kept
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EmailMarketingViewModel viewModel = this.uiState;
        List messageLinks;
        StringResourceHolder stringResourceHolder;
        String selectedOption;
        MessageSink optionSelectedListener;
        List options;
        // 31 is the union of all five bits. With none set, every value stays null and no view is
        // touched.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData messageValue;
                if (viewModel != null) {
                    messageValue = viewModel.getMessageFlow();
                    messageLinks = viewModel.getEmptyCatalog();
                } else {
                    messageLinks = null;
                    messageValue = null;
                }
                // Registration slots 0, 1 and 2 are the localFieldId values onFieldChange
                // receives, which ties each LiveData to its dirty bit. Example: a new message
                // value sets bit 1, so 1 & 25 is nonzero and the title is rebound, while 1 & 26
                // and 1 & 28 are zero and the selection and options are left alone.
                updateLiveDataRegistration(0, messageValue);
                // A null model or a null LiveData yields a null text holder.
                stringResourceHolder = messageValue != null ? (StringResourceHolder) messageValue.getValue() : null;
            } else {
                messageLinks = null;
                stringResourceHolder = null;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData selectedValue;
                if (viewModel != null) {
                    selectedValue = viewModel.getSelectedOptionFlow();
                } else {
                    selectedValue = null;
                }
                updateLiveDataRegistration(1, selectedValue);
                if (selectedValue != null) {
                    selectedOption = (String) selectedValue.getValue();
                } else {
                    selectedOption = null;
                }
            } else {
                selectedOption = null;
            }
            // The listener depends only on the model, so it is refreshed only for bits 8 and 16.
            optionSelectedListener = (dirtyFlags & 24) != 0 && viewModel != null ? viewModel.getOptionSelectedListener() : null;
            if ((dirtyFlags & 28) != 0) {
                LiveData optionsValue;
                if (viewModel != null) {
                    optionsValue = viewModel.getOptionsFlow();
                } else {
                    optionsValue = null;
                }
                updateLiveDataRegistration(2, optionsValue);
                if (optionsValue != null) {
                    options = (List) optionsValue.getValue();
                } else {
                    options = null;
                }
            } else {
                options = null;
            }
        } else {
            options = null;
            messageLinks = null;
            stringResourceHolder = null;
            selectedOption = null;
            optionSelectedListener = null;
        }
        if ((dirtyFlags & 16) != 0) {
            // The callback field is final, so it is wired to the button only on a full refresh.
            BindingAdapters2.setClickListener(this.actionButton, this.callback, null);
        }
        if ((dirtyFlags & 24) != 0) {
            this.optionGroup.setOnItemSelectedListener(optionSelectedListener);
        }
        if ((dirtyFlags & 28) != 0) {
            this.optionGroup.setOptions(options);
        }
        if ((dirtyFlags & 26) != 0) {
            this.optionGroup.setSelected(selectedOption);
        }
        if ((dirtyFlags & 25) != 0) {
            ErrorTextBinder.setAnnotatedTextWithClicks(this.titleView, stringResourceHolder, messageLinks);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Marks the dirty bit that matches the registration slot. Only fieldId 0 counts; any other
        // slot or field returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2 && fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
            } else if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        } else if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
