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
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    public final ClickListener callback;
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

    private FragmentEmailMarketingBinding(View view, Object[] objArr) {
        super(null, view, (ChipotleButton) objArr[2], (ChipotleRadioGroup) objArr[1], (TextView) objArr[3], (ConstraintLayout) objArr[0]);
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
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (82 == i) {
            this.uiState = (EmailMarketingViewModel) obj;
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
    public final void onClick(View view, int i) {
        EmailMarketingViewModel sessionWorker = this.uiState;
        if (sessionWorker != null) {
            sessionWorker.save();
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EmailMarketingViewModel sessionWorker = this.uiState;
        List messageLinks;
        StringResourceHolder stringResourceHolder;
        String str;
        MessageSink optionSelectedListener;
        List list;
        if ((31 & dirty) != 0) {
            if ((dirty & 25) != 0) {
                LiveData messageValue;
                if (sessionWorker != null) {
                    messageValue = sessionWorker.getMessageFlow();
                    messageLinks = sessionWorker.getEmptyCatalog();
                } else {
                    messageLinks = null;
                    messageValue = null;
                }
                updateLiveDataRegistration(0, messageValue);
                stringResourceHolder = messageValue != null ? (StringResourceHolder) messageValue.getValue() : null;
            } else {
                messageLinks = null;
                stringResourceHolder = null;
            }
            if ((dirty & 26) != 0) {
                LiveData selectedValue;
                if (sessionWorker != null) {
                    selectedValue = sessionWorker.getSelectedOptionFlow();
                } else {
                    selectedValue = null;
                }
                updateLiveDataRegistration(1, selectedValue);
                if (selectedValue != null) {
                    str = (String) selectedValue.getValue();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            optionSelectedListener = (dirty & 24) != 0 && sessionWorker != null ? sessionWorker.getOptionSelectedListener() : null;
            if ((dirty & 28) != 0) {
                LiveData optionsValue;
                if (sessionWorker != null) {
                    optionsValue = sessionWorker.getOptionsFlow();
                } else {
                    optionsValue = null;
                }
                updateLiveDataRegistration(2, optionsValue);
                if (optionsValue != null) {
                    list = (List) optionsValue.getValue();
                } else {
                    list = null;
                }
            } else {
                list = null;
            }
        } else {
            list = null;
            messageLinks = null;
            stringResourceHolder = null;
            str = null;
            optionSelectedListener = null;
        }
        if ((dirty & 16) != 0) {
            BindingAdapters2.setClickListener(this.actionButton, this.callback, null);
        }
        if ((dirty & 24) != 0) {
            this.optionGroup.setOnItemSelectedListener(optionSelectedListener);
        }
        if ((dirty & 28) != 0) {
            this.optionGroup.setOptions(list);
        }
        if ((dirty & 26) != 0) {
            this.optionGroup.setSelected(str);
        }
        if ((dirty & 25) != 0) {
            ErrorTextBinder.setAnnotatedTextWithClicks(this.titleView, stringResourceHolder, messageLinks);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            if (i != 1) {
                if (i == 2 && i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
            } else if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        } else if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
