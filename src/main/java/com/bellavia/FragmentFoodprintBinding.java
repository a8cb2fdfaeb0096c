/*
 * Data binding for the foodprint screen. It maps the layout's views into slots, holds a
 * FoodprintViewModel, and on each pass copies the model's texts and four LiveData values onto the
 * views. Dirty bits drive the work: 1, 2, 4 and 8 mark the hasOrders, impactH, ordersDisclaimer
 * and contentShown LiveData, 16 marks a new view model, and 32 marks a full rebind. setVariable
 * and onFieldChange set these bits, and executeBindings takes and clears them under the lock, then
 * updates only the views those bits reach. A click on the action button reloads the model.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import com.bellavia.ordering.ui.fragment.foodprint.FoodprintViewModel;
import androidx.lifecycle.LiveData;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;

import java.util.List;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentFoodprintBinding extends OrderListScreenBinding implements ClickHandler2 {
    /**
     * Maps five view ids to slots 11 to 15 of the array that mapBindings fills.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * Created once with source id 1; executeBindings attaches it to the action button only on a
     * full rebind (bit 32).
     */
    public final ClickListener mCallback;
    /**
     * Pending change bits, read and written only inside synchronized blocks on this binding.
     */
    public long mDirtyFlags;

    static {
        VIEW_INDICES.put(R.id.guide_toolbar, 11);
        VIEW_INDICES.put(R.id.scroll_container, 12);
        VIEW_INDICES.put(R.id.tv_foodprint_subtitle, 13);
        VIEW_INDICES.put(R.id.img_doodle, 14);
        VIEW_INDICES.put(R.id.view_separator, 15);
    }

    public FragmentFoodprintBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 16, null, VIEW_INDICES));
    }

    private FragmentFoodprintBinding(View view, Object[] bindings) {
        // The 16 slots cover views 0 to 10 plus the five listed in VIEW_INDICES. The count must
        // grow if a slot is added.
        // Views that are only bound by id and not handed to the base binding
        // Slots are passed in the base constructor's parameter order. Slot 0 is the root motion
        // layout.
        super(null, view, (ChipotleButton) bindings[7], (RecyclerView) bindings[2], (NestedScrollView) bindings[12], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[3], (ChipotleMotionLayout) bindings[0], (View) bindings[15]);
        Guideline guideToolbar = (Guideline) bindings[11];
        ImageView doodleImage = (ImageView) bindings[14];
        TextView foodprintSubtitle = (TextView) bindings[13];
        // Every bit is set here until invalidateAll below replaces the whole value with 32. The
        // setTag(null) calls that follow clear the tags of eleven of the bound views.
        this.mDirtyFlags = -1;
        ((FragmentFoodprintBinding) this).actionButton.setTag(null);
        ((FragmentFoodprintBinding) this).itemList.setTag(null);
        ((FragmentFoodprintBinding) this).priceText.setTag(null);
        ((FragmentFoodprintBinding) this).totalText.setTag(null);
        ((FragmentFoodprintBinding) this).discountText.setTag(null);
        ((FragmentFoodprintBinding) this).taxText.setTag(null);
        ((FragmentFoodprintBinding) this).deliveryText.setTag(null);
        ((FragmentFoodprintBinding) this).noteText.setTag(null);
        ((FragmentFoodprintBinding) this).subtitleText.setTag(null);
        ((FragmentFoodprintBinding) this).titleText.setTag(null);
        ((FragmentFoodprintBinding) this).motionLayout.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view.
        setRootTag(view);
        mCallback = new ClickListener(this, 1);
        // The first pass therefore binds every view and installs the click listener.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 82 is handled: it stores the view model, sets bit 16 and schedules a
        // rebind. Any other id returns false and changes nothing.
        if (82 == variableId) {
            dataBinder = (FoodprintViewModel) value;
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            notifyPropertyChanged(82);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override // com.bellavia.ClickHandler2
    public final void onClick(View view, int sourceId) {
        // The model is read once; with no model bound the click does nothing, and sourceId is not
        // consulted.
        FoodprintViewModel viewModel = dataBinder;
        if (viewModel != null) {
            // reload runs in the view model's own scope, so it is tied to the view model's
            // lifetime rather than the view's.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.reload(continuation));
        }
    }

    @Override // com.bellavia.OrderListScreenBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FoodprintViewModel viewModel = dataBinder;
        StringResourceHolder summaryText;
        StringResourceHolder detailText;
        List summaryArgs;
        StringResourceHolder headerText;
        List detailArgs;
        boolean detailsVisible;
        boolean actionVisible;
        StringResourceHolder statusText;
        boolean contentVisible;
        // Each later mask is one source bit plus 16 and 32, so a new model or a full rebind
        // refreshes everything. Example: if only hasOrders changes, flags is 1, and only the 49
        // checks pass. Price, total and note then fade while every other view stays untouched.
        if ((63 & flags) != 0) {
            // These texts and link lists come from plain getters, not LiveData, so they refresh
            // only on bits 16 or 32.
            if ((flags & 48) != 0 && viewModel != null) {
                summaryText = viewModel.getMetricsProvidedByText();
                detailText = viewModel.getLearnMoreText();
                summaryArgs = viewModel.getHowGoodLinks();
                headerText = viewModel.getYearImpactTitle();
                detailArgs = viewModel.getRealFoodPrintLinks();
            } else {
                summaryText = null;
                detailText = null;
                summaryArgs = null;
                headerText = null;
                detailArgs = null;
            }
            if ((flags & 49) != 0) {
                LiveData observable;
                if (viewModel != null) {
                    observable = viewModel.getHasOrders();
                } else {
                    observable = null;
                }
                // Local id 0 ties this LiveData to onFieldChange's branch for id 0, which sets bit
                // 1.
                updateLiveDataRegistration(0, observable);
                // safeUnbox turns a missing value into false, so an unset LiveData reads as not
                // visible.
                detailsVisible = ViewDataBinding.safeUnbox(observable != null ? (Boolean) observable.getValue() : null);
            } else {
                detailsVisible = false;
            }
            if ((flags & 50) != 0) {
                LiveData observable;
                if (viewModel != null) {
                    observable = viewModel.getImpactH();
                } else {
                    observable = null;
                }
                updateLiveDataRegistration(1, observable);
                actionVisible = ViewDataBinding.safeUnbox(observable != null ? (Boolean) observable.getValue() : null);
            } else {
                actionVisible = false;
            }
            if ((flags & 52) != 0) {
                LiveData observable;
                if (viewModel != null) {
                    observable = viewModel.getOrdersDisclaimer();
                } else {
                    observable = null;
                }
                updateLiveDataRegistration(2, observable);
                if (observable != null) {
                    statusText = (StringResourceHolder) observable.getValue();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            if ((flags & 56) != 0) {
                LiveData observable;
                if (viewModel != null) {
                    observable = viewModel.getContentShown();
                } else {
                    observable = null;
                }
                updateLiveDataRegistration(3, observable);
                contentVisible = ViewDataBinding.safeUnbox(observable != null ? (Boolean) observable.getValue() : null);
            } else {
                contentVisible = false;
            }
        } else {
            summaryText = null;
            detailText = null;
            summaryArgs = null;
            headerText = null;
            detailArgs = null;
            statusText = null;
            contentVisible = false;
            actionVisible = false;
            detailsVisible = false;
        }
        // actionVisible drives both the action button and discountText.
        if ((flags & 50) != 0) {
            BindingAdapters2.setFadeVisibility(((FragmentFoodprintBinding) this).actionButton, actionVisible, null);
            BindingAdapters2.setFadeVisibility(((FragmentFoodprintBinding) this).discountText, actionVisible, null);
        }
        if ((flags & 32) != 0) {
            BindingAdapters2.setOnClick(((FragmentFoodprintBinding) this).actionButton, mCallback, null);
        }
        if ((flags & 56) != 0) {
            BindingAdapters2.setFadeVisibility(((FragmentFoodprintBinding) this).itemList, contentVisible, null);
            BindingAdapters2.setFadeVisibility(((FragmentFoodprintBinding) this).taxText, contentVisible, null);
            BindingAdapters2.setFadeVisibility(((FragmentFoodprintBinding) this).deliveryText, contentVisible, null);
            BindingAdapters2.setFadeVisibility(((FragmentFoodprintBinding) this).titleText, contentVisible, null);
        }
        if ((49 & flags) != 0) {
            BindingAdapters2.setFadeVisibility(((FragmentFoodprintBinding) this).priceText, detailsVisible, null);
            BindingAdapters2.setFadeVisibility(((FragmentFoodprintBinding) this).totalText, detailsVisible, null);
            BindingAdapters2.setFadeVisibility(((FragmentFoodprintBinding) this).noteText, detailsVisible, null);
        }
        // Runs only on bits 16 or 32, the same condition under which these values were read above.
        if ((flags & 48) != 0) {
            ErrorTextBinder.setAnnotatedTextWithClicks(((FragmentFoodprintBinding) this).taxText, summaryText, summaryArgs);
            ErrorTextBinder.setAnnotatedTextWithClicks(((FragmentFoodprintBinding) this).deliveryText, detailText, detailArgs);
            ErrorTextBinder.setAnnotatedTextWithClicks(((FragmentFoodprintBinding) this).noteText, detailText, detailArgs);
            ErrorTextBinder.setResourceText(((FragmentFoodprintBinding) this).subtitleText, headerText);
        }
        if ((flags & 52) != 0) {
            ErrorTextBinder.setResourceText(((FragmentFoodprintBinding) this).titleText, statusText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
            } else if (localFieldId == 2) {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
            } else if (localFieldId == 3 && fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            }
        } else if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
