/*
 * Binds a SustainabilityViewModel to fifteen tagged views through a long bit mask of pending
 * changes. setVariable and invalidateAll set bits under the object's lock and request a rebind,
 * and onFieldChange sets a bit and returns true. executeBindings later takes and clears the mask
 * in one step, reads each LiveData whose bit or the view model's bit is set, re-registers it in
 * its observer slot and pushes the results to the views. Clicks on four views come back through
 * onClick with a source id that picks the view-model action. With a null view model, every text is
 * null and every flag false.
 */
package com.bellavia;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LiveData;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.SegmentControl;

import java.util.List;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FoodprintBinding extends DataBindingBase3 implements ClickHandler2 {
    /**
     * Maps the three untagged views to slots 15–17 so that mapBindings can find them; they are not
     * passed to the superclass below.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Bits 0–10 mark LiveData slots 0–10, bit 11 (2048) marks the view-model variable and bit 12
     * (4096) marks a full rebind. executeBindings sets 8192, 16384 and higher bits on its local
     * copy only.
     */
    public long dirtyFlags;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    public final ClickListener mCallback4;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.img_doodle_header, 15);
        sparseIntArray.put(R.id.tv_foodprint_title, 16);
        sparseIntArray.put(R.id.tv_foodprint_subtitle, 17);
    }

    public FoodprintBinding(View view) {
        // 18 is the total slot count: 15 tagged views plus the three from viewIndexMap.
        this(view, ViewDataBinding.mapBindings(null, view, 18, null, viewIndexMap));
    }

    private FoodprintBinding(View view, Object[] bindings) {
        // Slots 0–14 are cast to their view types in the order the superclass takes them; a view
        // of another type fails the cast here.
        super(null, view, (TextView) bindings[14], (ChipotleButton) bindings[10], (ChipotleButton) bindings[13], (LottieAnimationView) bindings[1], (RecyclerView) bindings[3], (SegmentControl) bindings[2], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[5], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4]);
        // invalidateAll at the end of the constructor replaces this value.
        this.dirtyFlags = -1;
        // Each bound view's tag is reset to null after mapBindings has used it to locate the view.
        this.tvFoodprintLink.setTag((Object) null);
        this.btnRetry.setTag((Object) null);
        this.btnNavigate.setTag((Object) null);
        this.lottieLoading.setTag((Object) null);
        this.rvFoodprint.setTag((Object) null);
        this.segmentControl.setTag((Object) null);
        this.tvRetryMessage.setTag((Object) null);
        this.tvSummary.setTag((Object) null);
        this.tvDetails.setTag((Object) null);
        this.tvInfoTitle.setTag((Object) null);
        this.tvInfoBody.setTag((Object) null);
        this.tvViewMore.setTag((Object) null);
        this.tvMessage.setTag((Object) null);
        this.layoutContent.setTag((Object) null);
        this.layoutHeader.setTag((Object) null);
        setRootTag(view);
        // The second argument is the source id that onClick receives: tvFoodprintLink 4,
        // tvViewMore 1, btnRetry 2 and btnNavigate 3, as executeBindings wires them. The field
        // numbers do not follow the ids.
        this.mCallback1 = new ClickListener(this, 4);
        this.mCallback2 = new ClickListener(this, 1);
        this.mCallback3 = new ClickListener(this, 2);
        this.mCallback4 = new ClickListener(this, 3);
        // Leaves only bit 4096 set, so the first pass evaluates every expression and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1 << n; for example, slot 5 sets 32 and slot 8 sets 256. Only fieldId
        // 0 marks the slot dirty, and any other fieldId or a slot above 10 returns false without
        // touching the mask.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                // The lock matches executeBindings, which reads and clears the same field.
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
            case 8:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            case 9:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            case 10:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the mask rather than ORing into it, so other pending bits
            // are dropped. 4096 alone still runs every block in executeBindings, because every
            // mask there includes it.
            this.dirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 82 is the only variable id this binding accepts; any other id returns false and leaves
        // the state unchanged. A null view model is stored like any other value.
        if (82 == variableId) {
            this.viewModel = (SustainabilityViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            // Bit 2048 is in every mask below except the 4096-only one, so a new view model
            // re-evaluates every expression but does not re-attach the click listeners or the
            // animation.
            notifyPropertyChanged(82);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Each branch rereads viewModel at click time and does nothing when it is null. Source 4
        // opens the link, 3 posts a navigation event, 2 retries and 1 toggles the details; any
        // other id is ignored.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        BaseViewModel model = this.viewModel;
                        if (model != null) {
                            model.openUrl("https://restaurant.example/realfoodprint");
                        }
                    }
                } else {
                    BaseViewModel model = this.viewModel;
                    if (model != null) {
                        // The info section's button signs the guest in (direction 63, inferred).
                        EventBus.post(model, new NumberedNavigation(11));
                    }
                }
            } else {
                SustainabilityViewModel baseViewModel = this.viewModel;
                if (baseViewModel != null) {
                    baseViewModel.retry();
                }
            }
        } else {
            SustainabilityViewModel sustainabilityViewModel = this.viewModel;
            if (sustainabilityViewModel != null) {
                // Flips only the expanded flag and keeps the other state fields.
                sustainabilityViewModel.toggleDetails();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and clearing the field in one locked step means a change that
        // arrives during this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SustainabilityViewModel sustainabilityViewModel = this.viewModel;
        boolean headerSubtitleVisible;
        StringResourceHolder summaryText;
        StringResourceHolder detailsText;
        List summaryArgs;
        StringResourceHolder rightSegmentTitle;
        List detailsArgs;
        boolean headerBadgeVisible;
        String viewMoreText;
        Drawable viewMoreIcon;
        boolean contentVisible;
        boolean segmentVisible;
        StringResourceHolder messageText;
        boolean loadingVisible;
        boolean infoVisible;
        boolean retryVisible;
        boolean headerTitleVisible;
        // 8191 covers bits 0–12. If none of them is set, every value falls to null or false, the
        // local bit 16384 stays clear and no view is touched.
        if ((dirtyFlags & 8191) != 0) {
            if ((dirtyFlags & 6145) != 0) {
                LiveData observableState = sustainabilityViewModel != null ? sustainabilityViewModel.getHeaderSubtitleShown() : null;
                // Re-registering slot 0 moves the observer to the current LiveData, or drops it
                // when the view model or its LiveData is null. Later changes come back through
                // onFieldChange with id 0.
                updateLiveDataRegistration(0, observableState);
                // safeUnbox turns a null Boolean into false, so an unset value hides the header
                // layout.
                headerSubtitleVisible = ViewDataBinding.safeUnbox(observableState != null ? (Boolean) observableState.getValue() : null);
            } else {
                headerSubtitleVisible = false;
            }
            // These five values come from plain getters, not LiveData, so they refresh only on a
            // new view model or a full rebind.
            if ((dirtyFlags & 6144) != 0) {
                if (sustainabilityViewModel != null) {
                    summaryText = sustainabilityViewModel.getMetricsProvidedByText();
                } else {
                    summaryText = null;
                }
                if (sustainabilityViewModel != null) {
                    detailsText = sustainabilityViewModel.getLearnMoreText();
                } else {
                    detailsText = null;
                }
                if (sustainabilityViewModel != null) {
                    summaryArgs = sustainabilityViewModel.getHowGoodLinks();
                } else {
                    summaryArgs = null;
                }
                if (sustainabilityViewModel != null) {
                    rightSegmentTitle = sustainabilityViewModel.getThisYearSegmentText();
                } else {
                    rightSegmentTitle = null;
                }
                if (sustainabilityViewModel != null) {
                    detailsArgs = sustainabilityViewModel.getRealFoodPrintLinks();
                } else {
                    detailsArgs = null;
                }
            } else {
                summaryArgs = null;
                detailsArgs = null;
                summaryText = null;
                rightSegmentTitle = null;
                detailsText = null;
            }
            if ((dirtyFlags & 6146) != 0) {
                LiveData observableState = sustainabilityViewModel != null ? sustainabilityViewModel.getHeaderBadge() : null;
                updateLiveDataRegistration(1, observableState);
                headerBadgeVisible = ViewDataBinding.safeUnbox(observableState != null ? (Boolean) observableState.getValue() : null);
            } else {
                headerBadgeVisible = false;
            }
            if ((dirtyFlags & 6148) != 0) {
                // For example, an expanded value of true gives the view_less text with the up
                // arrow, and false gives view_more with the down arrow.
                LiveData observableState = sustainabilityViewModel != null ? sustainabilityViewModel.getDetailsExpanded() : null;
                updateLiveDataRegistration(2, observableState);
                boolean expanded = ViewDataBinding.safeUnbox(observableState != null ? (Boolean) observableState.getValue() : null);
                if ((dirtyFlags & 6148) != 0) {
                    if (expanded) {
                        // These bits lie above 8191 and are only set on the local copy. They
                        // never reach the dirtyFlags field and nothing below reads them.
                        dirtyFlags |= 327680;
                    } else {
                        dirtyFlags |= 163840;
                    }
                }
                if (expanded) {
                    viewMoreText = this.tvViewMore.getResources().getString(R.string.view_less);
                } else {
                    viewMoreText = this.tvViewMore.getResources().getString(R.string.view_more);
                }
                if (expanded) {
                    viewMoreIcon = AppCompatResources.getDrawable(this.tvViewMore.getContext(), R.drawable.ic_arrow_up);
                } else {
                    viewMoreIcon = AppCompatResources.getDrawable(this.tvViewMore.getContext(), R.drawable.ic_arrow_down);
                }
            } else {
                viewMoreText = null;
                viewMoreIcon = null;
            }
            if ((dirtyFlags & 6408) != 0) {
                // Mask 6408 also holds bit 256, so a change to the status LiveData in slot 8
                // brings this block back and re-reads contentShown.
                LiveData observableState = sustainabilityViewModel != null ? sustainabilityViewModel.getContentShown() : null;
                updateLiveDataRegistration(3, observableState);
                contentVisible = ViewDataBinding.safeUnbox(observableState != null ? (Boolean) observableState.getValue() : null);
                if ((dirtyFlags & 6408) != 0) {
                    if (contentVisible) {
                        // Bit 16384 sends the status check below into its branch. It is set only
                        // when content is shown; 8192 is not read anywhere below.
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
            } else {
                contentVisible = false;
            }
            if ((dirtyFlags & 6160) != 0) {
                LiveData observableState = sustainabilityViewModel != null ? sustainabilityViewModel.getSegmentShown() : null;
                updateLiveDataRegistration(4, observableState);
                segmentVisible = ViewDataBinding.safeUnbox(observableState != null ? (Boolean) observableState.getValue() : null);
            } else {
                segmentVisible = false;
            }
            if ((dirtyFlags & 6176) != 0) {
                LiveData observableState = sustainabilityViewModel != null ? sustainabilityViewModel.getHeaderSubtitle() : null;
                updateLiveDataRegistration(5, observableState);
                // Unlike the Boolean slots, a null message is passed on as null instead of being
                // converted.
                if (observableState != null) {
                    messageText = (StringResourceHolder) observableState.getValue();
                } else {
                    messageText = null;
                }
            } else {
                messageText = null;
            }
            if ((dirtyFlags & 6208) != 0) {
                LiveData observableState = sustainabilityViewModel != null ? sustainabilityViewModel.isLoading() : null;
                updateLiveDataRegistration(6, observableState);
                loadingVisible = ViewDataBinding.safeUnbox(observableState != null ? (Boolean) observableState.getValue() : null);
            } else {
                loadingVisible = false;
            }
            if ((dirtyFlags & 6272) != 0) {
                LiveData observableState = sustainabilityViewModel != null ? sustainabilityViewModel.getInfoShown() : null;
                updateLiveDataRegistration(7, observableState);
                infoVisible = ViewDataBinding.safeUnbox(observableState != null ? (Boolean) observableState.getValue() : null);
            } else {
                infoVisible = false;
            }
            if ((dirtyFlags & 6656) != 0) {
                LiveData observableState = sustainabilityViewModel != null ? sustainabilityViewModel.isError() : null;
                // This is slot 9; slot 8 belongs to the status LiveData, which is registered
                // further down.
                updateLiveDataRegistration(9, observableState);
                retryVisible = ViewDataBinding.safeUnbox(observableState != null ? (Boolean) observableState.getValue() : null);
            } else {
                retryVisible = false;
            }
            if ((dirtyFlags & 7168) != 0) {
                LiveData observableState = sustainabilityViewModel != null ? sustainabilityViewModel.getMetricsShown() : null;
                updateLiveDataRegistration(10, observableState);
                headerTitleVisible = ViewDataBinding.safeUnbox(observableState != null ? (Boolean) observableState.getValue() : null);
            } else {
                headerTitleVisible = false;
            }
        } else {
            detailsArgs = null;
            headerBadgeVisible = false;
            retryVisible = false;
            headerTitleVisible = false;
            messageText = null;
            loadingVisible = false;
            viewMoreText = null;
            viewMoreIcon = null;
            infoVisible = false;
            segmentVisible = false;
            summaryText = null;
            detailsText = null;
            summaryArgs = null;
            rightSegmentTitle = null;
            headerSubtitleVisible = false;
            contentVisible = false;
        }
        boolean contentLayoutVisible;
        // Status is read and observed only when content is shown. While contentShown is false, the
        // slot-8 registration is not refreshed.
        if ((dirtyFlags & 16384) != 0) {
            LiveData observableState = sustainabilityViewModel != null ? sustainabilityViewModel.getStatus() : null;
            updateLiveDataRegistration(8, observableState);
            // For example, content shown with status INITIAL gives false, while content shown with
            // any other status, or with a null status, gives true.
            contentLayoutVisible = (observableState != null ? (LoadStatus) observableState.getValue() : null) != LoadStatus.INITIAL;
        } else {
            contentLayoutVisible = false;
        }
        // If the content block did not run in this pass, or content is hidden, the layout stays
        // hidden. The flag is applied below only when that block is dirty.
        if ((dirtyFlags & 6408) == 0 || !contentVisible) {
            contentLayoutVisible = false;
        }
        if ((dirtyFlags & 6272) != 0) {
            BindingAdapters2.setVisible(this.tvFoodprintLink, infoVisible, null);
            BindingAdapters2.setVisible(this.btnNavigate, infoVisible, null);
            BindingAdapters2.setVisible(this.tvInfoTitle, infoVisible, null);
            BindingAdapters2.setVisible(this.tvInfoBody, infoVisible, null);
        }
        // Only a full rebind sets 4096, so listeners and the loading animation are attached once
        // per invalidateAll, not on each view-model change.
        if ((dirtyFlags & 4096) != 0) {
            BindingAdapters2.setClickListener(this.tvFoodprintLink, this.mCallback1, null);
            BindingAdapters2.setClickListener(this.btnRetry, this.mCallback3, null);
            BindingAdapters2.setClickListener(this.btnNavigate, this.mCallback4, null);
            BindingAdapters2.setAnimation(this.lottieLoading, R.raw.progress_spinner_primary, false);
            BindingAdapters2.setClickListener(this.tvViewMore, this.mCallback2, null);
        }
        if ((dirtyFlags & 6656) != 0) {
            BindingAdapters2.setVisible(this.btnRetry, retryVisible, null);
            BindingAdapters2.setVisible(this.tvRetryMessage, retryVisible, null);
        }
        if ((dirtyFlags & 6208) != 0) {
            BindingAdapters2.setVisible(this.lottieLoading, loadingVisible, null);
        }
        if ((dirtyFlags & 7168) != 0) {
            // rvFoodprint and tvViewMore show once the sustainability data is loaded.
            BindingAdapters2.setVisible(this.rvFoodprint, headerTitleVisible, null);
            BindingAdapters2.setVisible(this.tvViewMore, headerTitleVisible, null);
        }
        // summaryText is formatted with the how-good links and detailsText with the real-foodprint
        // links.
        if ((dirtyFlags & 6144) != 0) {
            this.segmentControl.setRightSegmentTitle(rightSegmentTitle);
            ErrorTextBinder.bindFormattedText(this.tvSummary, summaryText, summaryArgs);
            ErrorTextBinder.bindFormattedText(this.tvDetails, detailsText, detailsArgs);
        }
        if ((dirtyFlags & 6160) != 0) {
            BindingAdapters2.setVisible(this.segmentControl, segmentVisible, null);
        }
        if ((dirtyFlags & 6148) != 0) {
            TextView textView = this.tvViewMore;
            // setCompoundDrawables draws a drawable within its current bounds, so the bounds are
            // first set to its intrinsic size. A null icon skips this step and clears the slot.
            if (viewMoreIcon != null) {
                viewMoreIcon.setBounds(0, 0, viewMoreIcon.getIntrinsicWidth(), viewMoreIcon.getIntrinsicHeight());
            }
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            // Keeps the left, top and right drawables and replaces only the bottom one with the
            // arrow.
            textView.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], viewMoreIcon);
            TextViewBindingAdapter.setText(this.tvViewMore, viewMoreText);
        }
        if ((dirtyFlags & 6176) != 0) {
            ErrorTextBinder.bindText(this.tvMessage, messageText);
        }
        // tvMessage takes its text from the headerSubtitle slot and its visibility from the
        // headerBadge slot, which are two separate LiveData values.
        if ((dirtyFlags & 6146) != 0) {
            BindingAdapters2.setVisible(this.tvMessage, headerBadgeVisible, null);
        }
        if ((dirtyFlags & 6408) != 0) {
            BindingAdapters2.setVisible(this.layoutContent, contentLayoutVisible, null);
        }
        if ((dirtyFlags & 6145) != 0) {
            BindingAdapters2.setVisible(this.layoutHeader, headerSubtitleVisible, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true right after construction, because bit 4096 stays set until the first
        // executeBindings.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
