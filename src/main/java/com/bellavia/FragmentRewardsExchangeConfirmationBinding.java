/*
 * Binds the rewards exchange confirmation layout to a RewardsExchangeViewModel2. Setting the view
 * model, or a change in its observed confirmation LiveData, marks bits in dirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits and derives each view's visibility,
 * animation, image and text from the RedeemConfirmationScreen; on a full rebind it also attaches
 * the five click callbacks. Clicks arrive in onClick with a callback id, which, depending on the
 * id, clears the view model's selection and filters and navigates. After construction, dirtyFlags
 * is changed inside synchronized blocks on this binding.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public final class FragmentRewardsExchangeConfirmationBinding
        extends RewardsExchangeConfirmationBinding
        implements ClickHandler2 {

    /**
     * Gives slots 9 to 15 of the bindings array to views found by id; mapBindings fills the other
     * slots.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;
    /**
     * Each callback is built with this binding and an id from 1 to 5, the ids that onClick
     * switches on.
     */
    public final ClickListener callback1;
    public final ClickListener callback2;
    public final ClickListener callback3;
    public final ClickListener callback4;
    public final ClickListener callback5;
    // Bit 1: ui state changed, bit 2: view model changed, bit 4: full rebind.
    public long dirtyFlags;
    public final TextView rewardTitle;

    public FragmentRewardsExchangeConfirmationBinding(View view) {
        // mapBindings reads 16 view slots, matching the indices 0 to 15 that the constructor uses.
        this(view, ViewDataBinding.mapBindings(null, view, 16, null, VIEW_INDEX_MAP));
    }

    private FragmentRewardsExchangeConfirmationBinding(View view, Object[] bindings) {
        super(null, view, (ChipotleButton) bindings[4], (ChipotleButton) bindings[6],
                (ChipotleButton) bindings[5], (LottieAnimationView) bindings[1],
                (ImageView) bindings[2], (NestedScrollView) bindings[12],
                (TextView) bindings[7], (TextView) bindings[14], (TextView) bindings[3],
                (View) bindings[11]);
        Barrier barrierBottomTags = (Barrier) bindings[15];
        Guideline guideToolbar = (Guideline) bindings[10];
        Barrier imgBarrier = (Barrier) bindings[13];
        ConstraintLayout root = (ConstraintLayout) bindings[9];
        // This starting value is replaced when invalidateAll runs at the end of the constructor,
        // which sets the full-rebind bit and requests a rebind.
        this.dirtyFlags = -1;

        // Binding tags are only needed by mapBindings, so they are cleared from each bound view.
        this.layoutTop.setTag(null);
        this.layoutBottom.setTag(null);
        this.cardView.setTag(null);
        this.frameContainer.setTag(null);
        this.imageLeft.setTag(null);

        NestedScrollView backupScrollView = (NestedScrollView) bindings[0];
        backupScrollView.setTag(null);

        this.rewardTitle = (TextView) bindings[8];
        this.rewardTitle.setTag(null);
        this.animationView.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(view);
        this.callback1 = new ClickListener(this, 1);
        this.callback5 = new ClickListener(this, 5);
        this.callback3 = new ClickListener(this, 3);
        this.callback4 = new ClickListener(this, 4);
        this.callback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 82, the view model, is accepted; any other id is left unset and returns
        // false.
        if (82 == variableId) {
            this.viewModel = (RewardsExchangeViewModel2) value;
            synchronized (this) {
                // Bit 2 plus requestRebind makes the next executeBindings read the view model's
                // flow again.
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(82);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(View v, int sourceId) {
        RewardsExchangeViewModel2 viewModel;
        // Every case does nothing while viewModel is null.
        switch (sourceId) {
            // Id 1 is the layoutTop callback: selection and filters are cleared first, then the
            // account flag is read from the state to pick the navigation.
            case 1:
                RewardsExchangeViewModel2 vm1 = this.viewModel;
                if (vm1 != null) {
                    vm1.clearSelection();
                    vm1.resetFilters();
                    if (((RewardsExchangeState) vm1.getState().getValue()).isFromAccount()) {
                        // CheckoutStateSelector 23: back to the account the flow started from.
                        EventBus.post(vm1, new NumberedNavigation(6));
                    } else {
                        TabNavigation.navigateByRewardsFeature(vm1, vm1.getFeatureFlagManager());
                    }
                }
                return;
            // Id 2 is the cardView callback; here navigation is posted before clearing, the
            // reverse of id 1.
            case 2:
                RewardsExchangeViewModel2 vm2 = this.viewModel;
                if (vm2 != null) {
                    // CheckoutStateSelector 25: the secondary action goes home.
                    EventBus.post(vm2, new NumberedNavigation(18));
                    vm2.clearSelection();
                    vm2.resetFilters();
                }
                return;
            // Id 3, the layoutBottom callback, does nothing.
            case 3:
                return;
            // Id 4 is the animationView callback; it navigates by rewards feature, then clears.
            case 4:
                viewModel = this.viewModel;
                if (viewModel == null) return;
                TabNavigation.navigateByRewardsFeature(viewModel, viewModel.getFeatureFlagManager());
                viewModel.clearSelection();
                viewModel.resetFilters();
                return;
            // Id 5 is the rewardTitle link.
            case 5:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // NavigateLambda 1: the link opens My Rewards, where the redeemed reward now is.
                    EventBus.post(viewModel, new NumberedNavigation(13));
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void executeBindings() {
        boolean viewContainVisibility;
        boolean cardViewVisibility;
        int mediaResId;
        boolean iconVisibility;
        boolean titleVisibility;
        ImageResourceHolder resourceHolder;
        StringResourceHolder badgeVisibility;
        boolean success;

        long flags;
        synchronized (this) {
            // Reading and zeroing the flags under one lock means a change made during binding sets
            // fresh bits for the next pass and is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RewardsExchangeViewModel2 viewModel = this.viewModel;
        // Any of bits 1, 2 or 4 recomputes every screen-driven view, so a full rebind also
        // refreshes them.
        if ((flags & 7) != 0) {
            LiveData<RedeemConfirmationScreen> flow = viewModel != null ? viewModel.getFlow9() : null;
            // Registering slot 0 makes changes to this LiveData arrive in onFieldChange with
            // localFieldId 0; a null flow drops the earlier registration.
            updateLiveDataRegistration(0, flow);
            RedeemConfirmationScreen combined = flow != null ? flow.getValue() : null;

            if (combined != null) {
                // The redeemed offer's confirmation screen: a built screen is a success.
                cardViewVisibility = combined.getShowBanner();
                resourceHolder = combined.getImageLink();
                viewContainVisibility = combined.getShowCheckmarkAnimation();
                success = true;
                titleVisibility = true;
                badgeVisibility = combined.getBody();
                iconVisibility = combined.getShowRewardsSubtext();
            } else {
                viewContainVisibility = false;
                cardViewVisibility = false;
                iconVisibility = false;
                success = false;
                titleVisibility = false;
                badgeVisibility = null;
                resourceHolder = null;
            }

            if ((flags & 7) != 0) {
                flags |= titleVisibility ? 16L : 8L;
            }

            // frameContainer and imageLeft use opposite flags, so exactly one of them is shown.
            boolean newBadgeVisibility = !viewContainVisibility;
            // Example: a built screen picks R.raw.happycado; with no screen R.raw.mehcado is set,
            // though frameContainer is hidden then.
            mediaResId = titleVisibility ? R.raw.happycado : R.raw.mehcado;

            BindingAdapters2.setVisible(this.layoutTop, success, null);
            BindingAdapters2.setVisible(this.cardView, cardViewVisibility, null);
            ViewBindingUtils.setRawAnimation(this.frameContainer, mediaResId, false);
            BindingAdapters2.setVisible(this.frameContainer, viewContainVisibility, null);
            ImageResourceAdapters.loadImageWithCache(this.imageLeft, resourceHolder);
            BindingAdapters2.setVisible(this.imageLeft, newBadgeVisibility, null);
            BindingAdapters2.setVisible(this.animationView, iconVisibility, null);
            ErrorTextBinder.setText(this.subtitleView, badgeVisibility);
        }

        // Listeners and the underline depend only on this binding, so they are set on full rebinds
        // (bit 4) and not on data changes.
        if ((flags & 4L) != 0) {
            // Callback ids per view: layoutTop 1, layoutBottom 3, cardView 2, rewardTitle 5,
            // animationView 4.
            BindingAdapters2.setOnClick(this.layoutTop, this.callback1, null);
            BindingAdapters2.setOnClick(this.layoutBottom, this.callback3, null);
            BindingAdapters2.setOnClick(this.cardView, this.callback2, null);
            ErrorTextBinder.setUnderlined(this.rewardTitle, true);
            BindingAdapters2.setOnClick(this.rewardTitle, this.callback5, null);
            BindingAdapters2.setOnClick(this.animationView, this.callback4, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, so this stays true from invalidateAll until
            // executeBindings clears the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment suffices, because bit 4 already makes every section of
            // executeBindings run.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object sender, int localFieldId) {
        // Field 0 is the LiveData registered in executeBindings; its change marks bit 1, and
        // returning true tells the data binding framework to rebind.
        if (fieldId == 0) {
            LiveData<?> uiState = (LiveData<?>) sender;
            if (localFieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.view_container, 9);
        VIEW_INDEX_MAP.put(R.id.guide_toolbar, 10);
        VIEW_INDEX_MAP.put(R.id.view_separator, 11);
        VIEW_INDEX_MAP.put(R.id.scroll_content, 12);
        VIEW_INDEX_MAP.put(R.id.img_barrier, 13);
        VIEW_INDEX_MAP.put(R.id.tv_reward_description, 14);
        VIEW_INDEX_MAP.put(R.id.barrier_bottom_tags, 15);
    }
}
