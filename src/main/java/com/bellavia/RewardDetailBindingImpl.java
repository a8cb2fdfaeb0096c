/*
 * Keeps the reward detail views in step with four LiveData inputs of a RewardsViewModel5 and sends
 * the two button clicks back to it. setVariable and the onChange handlers only record what
 * changed, as bits in dirtyFlags. executeBindings later takes and clears those bits. For each
 * input group with a set bit, it re-reads the inputs, re-registers the group's LiveData observer
 * and writes the matching views. invalidateAll sets the one bit that every group mask contains, so
 * a full pass rewrites every view and also attaches the click listeners.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.bellavia.data.network.model.rewards.Reward;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.LottieImageLoaderView;

import java.util.List;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Binds the reward detail screen to a RewardsViewModel5, tracking which inputs changed in
 * dirtyFlags so executeBindings only touches views whose sources changed.
 */
public final class RewardDetailBindingImpl extends FragmentMyRewardDetailsBinding implements ClickHandler2 {
    /**
     * Gives views with no bound expression fixed slots 8 to 12 in the array from mapBindings, so
     * the constructor can reach them by index.
     */
    public static final SparseIntArray viewIdIndexes;

    static {
        SparseIntArray view = new SparseIntArray();
        viewIdIndexes = view;
        view.put(R.id.guide_toolbar, 8);
        view.put(R.id.view_separator, 9);
        view.put(R.id.nsv_details, 10);
        view.put(R.id.guide_offer_name, 11);
        view.put(R.id.guide_start_tags, 12);
    }
    /**
     * Bits 0x1 to 0x8 stand for the four LiveData inputs, 0x10 for the view model and 0x20 for a
     * full invalidation. Bits 0x40 and 0x80 record the description branch. The field starts as all
     * ones and is replaced with 0x20 by the constructor's invalidateAll. Every access in this
     * class holds the lock on this.
     */
    public long dirtyFlags = -1L;
    /**
     * The two listeners are created with callback ids 2 and 1, and onClick tells them apart by
     * that id.
     */
    public final ClickListener detailsListener;
    public final ClickListener redeemListener;

    public RewardDetailBindingImpl(View view) {
        this(view, bindings(view));
    }

    private RewardDetailBindingImpl(View view, Object[] bindings) {
        super(null, view, (ChipotleButtonV2) bindings[6], (LottieImageLoaderView) bindings[1], (NestedScrollView) bindings[10], (ChipotleButtonV2) bindings[7], (TextView) bindings[4], 
                (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (ConstraintLayout) bindings[0], 
                (View) bindings[9]);
        Guideline guideOfferName = (Guideline) bindings[11];
        Guideline guideStartTags = (Guideline) bindings[12];
        Guideline guideToolbar = (Guideline) bindings[8];
        // Clears the tags on the bound views now that mapBindings has located them.
        redeemButton.setTag(null);
        rewardImage.setTag(null);
        detailsButton.setTag(null);
        descriptionText.setTag(null);
        balanceText.setTag(null);
        nameText.setTag(null);
        termsText.setTag(null);
        rootLayout.setTag(null);
        setRootTag(view);
        // The listeners must exist before invalidateAll, because the first executeBindings
        // attaches them when it sees bit 0x20.
        detailsListener = new ClickListener(this, 2);
        redeemListener = new ClickListener(this, 1);
        invalidateAll();
    }

    private static Object[] bindings(View aView) {
        // Fills a 13-slot array that holds the bound views together with the id-indexed views from
        // viewIdIndexes.
        return ViewDataBinding.mapBindings(null, aView, 13, null, viewIdIndexes);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns the bits rather than ORing them. Because 0x20 is part of every group
            // mask in executeBindings (0x31, 0x32, 0x34, 0x38), this one bit recomputes every view
            // and reattaches both click listeners.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still due, including a bit set by a change that arrived
            // while executeBindings was writing views.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each onChange handler ignores property ids other than 0 and otherwise ORs in its own bit.
     * Returning true reports that this binding is affected, so the caller can schedule a rebind.
     */
    private boolean onChangeUiState(LiveData uiState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
                this.dirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeTerms(LiveData terms, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
                this.dirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeBalance(LiveData balance, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
                this.dirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeHistory(LiveData history, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
                this.dirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object aViewModel, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // rewardsDetails, 1 is terms, 2 is loadState and 3 is action. Any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeUiState((LiveData) aViewModel, fieldId);
            case 1:
                return onChangeTerms((LiveData) aViewModel, fieldId);
            case 2:
                return onChangeBalance((LiveData) aViewModel, fieldId);
            case 3:
                return onChangeHistory((LiveData) aViewModel, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object aViewModel) {
        boolean variableSet = true;
        // Only variable id 82 is accepted. It stores the view model and sets 0x10. That bit is in
        // every group mask, so each view derived from the model is recomputed on the next pass.
        // Other ids return false and change nothing.
        if (82 == variableId) {
            viewModel = (RewardsViewModel5) aViewModel;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(82);
            requestRebind();
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock. A change that lands while views are being
        // written then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String uiStatePromotionName;
        String uiStatePromotionDescription;
        String uiStateImageUrl;
        boolean uiStateTermsAndConditionsNotNull;
        boolean uiStatePromotionDescriptionIsNotEmpty;
        List dynamicTerms;
        StringResourceHolder dynamicTermsValue;
        StringResourceHolder dynamicBalanceValue;
        boolean dynamicBalanceValueNotNull;
        StringResourceHolder dynamicHistoryValue;

        RewardsViewModel5 viewModel = this.viewModel;
        // 0x3f covers the six input bits. With none of them set, every value stays null or false
        // and no view is written below.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The reward group combines its own bit 0x1 with the view model bit 0x10 and the
            // full-invalidation bit 0x20.
            long uiStateFlags = dirtyFlags & 0x31L;
            if (uiStateFlags != 0) {
                LiveData uiState;
                if (viewModel != null) {
                    // read viewModel.rewardsDetails (the reward shown)
                    uiState = viewModel.rewardsDetails;
                } else {
                    uiState = null;
                }
                // Slot 0 matches case 0 in onFieldChange, so later changes to this LiveData set
                // 0x1.
                updateLiveDataRegistration(0, uiState);

                Reward uiStateValue;
                if (uiState != null) {
                    // read viewModel.uiState.get()
                    uiStateValue = (Reward) uiState.getValue();
                } else {
                    uiStateValue = null;
                }

                String uiStateTermsAndConditions;
                // With no reward yet, from either a missing LiveData or a null value, the name,
                // image, terms and description all become null.
                if (uiStateValue != null) {
                    uiStatePromotionName = uiStateValue.getName();
                    uiStateTermsAndConditions = uiStateValue.getTermsAndConditions();
                    uiStatePromotionDescription = uiStateValue.getDescription();
                    uiStateImageUrl = uiStateValue.getImageUrl();
                } else {
                    uiStatePromotionName = null;
                    uiStateImageUrl = null;
                    uiStateTermsAndConditions = null;
                    uiStatePromotionDescription = null;
                }

                uiStateTermsAndConditionsNotNull = uiStateTermsAndConditions != null;
                boolean uiStatePromotionDescriptionIsEmpty;
                // A null description counts as not empty, and descriptionVisible rejects it later
                // through its own null check. Worked cases: null sets 0x80 but ends up hidden, ""
                // sets 0x40 and is hidden, and a non-empty text sets 0x80 and is shown.
                if (uiStatePromotionDescription != null) {
                    uiStatePromotionDescriptionIsEmpty = uiStatePromotionDescription.isEmpty();
                } else {
                    uiStatePromotionDescriptionIsEmpty = false;
                }
                uiStatePromotionDescriptionIsNotEmpty = !uiStatePromotionDescriptionIsEmpty;

                // The branch bits 0x40 and 0x80 exist only in this local copy, because the field
                // was already cleared above.
                if (uiStateFlags != 0) {
                    if (!uiStatePromotionDescriptionIsEmpty) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                uiStatePromotionName = null;
                uiStateImageUrl = null;
                uiStatePromotionDescription = null;
                uiStateTermsAndConditionsNotNull = false;
                uiStatePromotionDescriptionIsNotEmpty = false;
            }
            // The terms group combines 0x2 with 0x10 and 0x20. links is read as a plain field and
            // is never registered, so only a change to terms or to the view model refreshes it.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData dynamicTermsLabel;
                if (viewModel != null) {
                    dynamicTerms = viewModel.links;
                    dynamicTermsLabel = viewModel.terms;
                } else {
                    dynamicTerms = null;
                    dynamicTermsLabel = null;
                }
                // Slot 1 ties terms to case 1 in onFieldChange.
                updateLiveDataRegistration(1, dynamicTermsLabel);
                // the reward's terms text, its "terms" link bound to the view model's links
                Object termsText = dynamicTermsLabel != null ? dynamicTermsLabel.getValue() : null;
                // A null terms value leaves dynamicTermsValue null, and bindTextWithArgs receives
                // that null together with the links.
                dynamicTermsValue = termsText != null ? new StringResourceHolder(termsText, null, false, null, null) : null;
            } else {
                dynamicTerms = null;
                dynamicTermsValue = null;
            }
            // The load-state group combines 0x4 with 0x10 and 0x20.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData dynamicBalanceDisplayState;
                if (viewModel != null) {
                    // read viewModel.loadState (the last failure, shown under the reward)
                    dynamicBalanceDisplayState = viewModel.loadState;
                } else {
                    dynamicBalanceDisplayState = null;
                }
                updateLiveDataRegistration(2, dynamicBalanceDisplayState);

                if (dynamicBalanceDisplayState != null) {
                    // The value's content is not shown. Any non-null value displays the generic
                    // error message, and a null value yields no text.
                    dynamicBalanceValue = dynamicBalanceDisplayState.getValue() != null ? new StringResourceHolder(R.string.error_generic_message, null, false, null, null) : null;
                } else {
                    dynamicBalanceValue = null;
                }

                // read viewModel.balance.get() != null
                dynamicBalanceValueNotNull = dynamicBalanceValue != null;
            } else {
                dynamicBalanceValue = null;
                dynamicBalanceValueNotNull = false;
            }
            // The action group combines 0x8 with 0x10 and 0x20.
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData dynamicHistoryState;
                if (viewModel != null) {
                    // read viewModel.action (the reward is on the order: the redeem button's label)
                    dynamicHistoryState = viewModel.action;
                } else {
                    dynamicHistoryState = null;
                }
                updateLiveDataRegistration(3, dynamicHistoryState);

                if (dynamicHistoryState != null) {
                    // Only Boolean.TRUE picks remove_reward_from_bag, while false or a null value
                    // picks add_to_bag. The text is null only when the action LiveData itself is
                    // missing.
                    dynamicHistoryValue = new StringResourceHolder(Boolean.TRUE.equals(dynamicHistoryState.getValue()) ? R.string.remove_reward_from_bag : R.string.add_to_bag, null, false, null, null);
                } else {
                    dynamicHistoryValue = null;
                }
            } else {
                dynamicHistoryValue = null;
            }
        } else {
            // Nothing relevant is dirty, so every value is reset. The view writes below are all
            // gated by bits that are clear here.
            dynamicHistoryValue = null;
            dynamicBalanceValue = null;
            uiStatePromotionName = null;
            dynamicTerms = null;
            uiStateImageUrl = null;
            uiStatePromotionDescription = null;
            dynamicTermsValue = null;
            uiStateTermsAndConditionsNotNull = false;
            dynamicBalanceValueNotNull = false;
            uiStatePromotionDescriptionIsNotEmpty = false;
        }
        long uiStateFlags = dirtyFlags & 0x31L;
        // the description is shown only when it is present and not empty
        boolean descriptionVisible = uiStateFlags != 0 ? uiStatePromotionDescriptionIsNotEmpty ? (dirtyFlags & 0x80L) != 0 && uiStatePromotionDescription != null : false : false;
        if ((dirtyFlags & 0x38L) != 0) {
            redeemButton.setText(dynamicHistoryValue);
        }
        // Only invalidateAll sets 0x20, so the listeners are attached on a full pass and not on
        // ordinary data changes.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters2.setOnClick(redeemButton, redeemListener, null);
            BindingAdapters2.setOnClick(detailsButton, detailsListener, null);
        }
        // All of these views use values taken from the same Reward read earlier in this pass.
        if (uiStateFlags != 0) {
            rewardImage.setLoadImage(uiStateImageUrl);
            descriptionText.setText(uiStatePromotionDescription);
            BindingAdapters2.setVisible(descriptionText, descriptionVisible, null);
            nameText.setText(uiStatePromotionName);
            // Terms visibility follows the reward's terms and conditions, while the terms text
            // follows the terms group. The text can therefore be set but hidden.
            BindingAdapters2.setVisible(termsText, uiStateTermsAndConditionsNotNull, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ErrorTextBinder.bindText(balanceText, dynamicBalanceValue);
            BindingAdapters2.setVisible(balanceText, dynamicBalanceValueNotNull, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The links list is passed alongside the terms text so the text can be bound with
            // them.
            ErrorTextBinder.bindTextWithArgs(termsText, dynamicTermsValue, dynamicTerms);
        }
    }

    @Override
    public final void onClick(View sourceView, int callbackId) {
        // Both callbacks do nothing unless a view model is set and already holds a Reward. Clicks
        // made before the reward loads are dropped.
        RewardsViewModel5 viewModel = this.viewModel;

        switch(callbackId) {
            // Id 1 comes from redeemListener.
            case 1: {
                if (viewModel != null) {
                    // read viewModel.rewardsDetails.get()
                    Reward uiStateValue = (Reward) viewModel.rewardsDetails.getValue();
                    if (uiStateValue != null) {
                        // the reward goes on the order, or off it when it is already applied
                        viewModel.onRedeemClicked();
                        return;
                    }
                }
                break;
            }
            // Id 2 comes from detailsListener. Any other id does nothing.
            case 2: {
                if (viewModel != null) {
                    // read viewModel.rewardsDetails.get()
                    Reward uiStateValue = (Reward) viewModel.rewardsDetails.getValue();
                    if (uiStateValue != null) {
                        // the reward's details: its terms
                        new RewardTermsClick(viewModel).invoke();
                        return;
                    }
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.rewardsDetails
        flag 1 (0x2L): viewModel.terms
        flag 2 (0x4L): viewModel.loadState
        flag 3 (0x8L): viewModel.action
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.uiState.get().promotionDescription.isEmpty()
        flag 7 (0x80L): !viewModel.uiState.get().promotionDescription.isEmpty()
    flag mapping end*/
}
