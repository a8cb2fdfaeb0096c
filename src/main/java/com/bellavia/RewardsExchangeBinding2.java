/*
 * Binds the rewards exchange home layout to a RewardsExchangeViewModel2 and routes its clicks back
 * to that view model. setVariable and the LiveData callbacks in onFieldChange only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits under
 * the object lock, reads only the LiveData whose bits are set, derives texts, styles and
 * visibilities, and pushes them into the views and two included error-view bindings. While
 * deciding, executeBindings also sets extra bits above 0x10000 that carry branch results, so that
 * later sections read dependent LiveData only when an earlier value makes them matter.
 */
package com.bellavia;

import androidx.lifecycle.LifecycleOwner;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.LiveData;
import androidx.navigation.ActionOnlyNavDirections;
import com.bellavia.ordering.enums.ToolbarType;
import kotlin.Unit;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.data.network.model.loyalty.PointsResponse;
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;

import java.util.List;
import androidx.databinding.ViewDataBinding;

public final class RewardsExchangeBinding2 extends FragmentRewardsExchangeHomeBinding implements ClickHandler2 {
    /**
     * Declares the two included error layouts under the root (slot 0), bound into slots 19 and 20
     * of the 31-slot bindings array.
     */
    public static final IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to slots 21 to 30 so mapBindings
     * still finds them.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Retry callback handed to the offers error view; it ends in onRetry.
     */
    public final ActionCallback mClickCallback;
    /**
     * The three ClickListeners carry ids 1 to 3 and route to onClick. They are attached to the
     * back button, learn-more text and offer action text only on a full rebind.
     */
    public final ClickListener mCallbackOne;
    public final ClickListener mCallbackThree;
    public final ClickListener mCallbackTwo;
    /**
     * Bitmask of pending binding work, read and written only while synchronized on this binding.
     */
    public long mDirtyFlags;
    /**
     * Included error view from slot 19, shown when offers fail to load.
     */
    public final ErrorViewBinding mOffersErrorBinding;
    /**
     * Included error view from slot 20, shown in place of the toolbar content when rewards or the
     * exchange are off.
     */
    public final ErrorViewBinding mToolbarErrorBinding;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(31);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"view_error_with_retry", "view_error_with_retry"}, new int[]{19, 20}, new int[]{R.layout.view_error_with_retry, R.layout.view_error_with_retry});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_background, 21);
        sparseIntArray.put(R.id.guide_toolbar, 22);
        sparseIntArray.put(R.id.view_separator, 23);
        sparseIntArray.put(R.id.container_scroll, 24);
        sparseIntArray.put(R.id.scroll_header_background, 25);
        sparseIntArray.put(R.id.card_progress, 26);
        sparseIntArray.put(R.id.guide_card_start, 27);
        sparseIntArray.put(R.id.guide_card_end, 28);
        sparseIntArray.put(R.id.progress_offers_points_bar, 29);
        sparseIntArray.put(R.id.guide_toolbar_error, 30);
    }

    public RewardsExchangeBinding2(View view) {
        // mapBindings walks the view tree and fills a 31-slot array indexed by binding position,
        // using the includes and id table above.
        this(view, ViewDataBinding.mapBindings(null, view, 31, sIncludes, sViewsWithIds));
    }

    private RewardsExchangeBinding2(View view, Object[] bindings) {
        // Each cast must match the view type placed in that slot; slots 19, 20, 22, 24 and 26 to
        // 28, 30 are not passed to the parent.
        super(null, view, (ImageButton) bindings[2], (ComposeView) bindings[4], (ImageView) bindings[12], (ProgressBar) bindings[29], (ConstraintLayout) bindings[0], (RecyclerView) bindings[8], (RecyclerView) bindings[10], (NestedScrollView) bindings[7], (View) bindings[25], (View) bindings[21], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[17], (TextView) bindings[3], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[5], (TextView) bindings[16], (TextView) bindings[18], (TextView) bindings[15], (ChipotleMotionLayout) bindings[11], (ChipotleMotionLayout) bindings[1], (View) bindings[23]);
        // All bits set until invalidateAll below replaces them with the single full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate each view, leaving the views' tags free
        // after mapping.
        this.backButton.setTag(null);
        this.composeView.setTag(null);
        this.headerImage.setTag(null);
        ErrorViewBinding errorViewBinding = (ErrorViewBinding) bindings[19];
        this.mOffersErrorBinding = errorViewBinding;
        // An include missing from the inflated layout leaves its slot null, so it is only
        // registered as a child binding when present.
        if (errorViewBinding != null) {
            setContainedBinding(errorViewBinding);
        }
        ErrorViewBinding errorViewBinding2 = (ErrorViewBinding) bindings[20];
        this.mToolbarErrorBinding = errorViewBinding2;
        if (errorViewBinding2 != null) {
            setContainedBinding(errorViewBinding2);
        }
        this.rootLayout.setTag(null);
        this.rvOfferTypeFilter.setTag(null);
        this.rvOffers.setTag(null);
        this.offersScroll.setTag(null);
        this.pointsText.setTag(null);
        this.bannerText.setTag(null);
        this.expiryText.setTag(null);
        this.learnMoreText.setTag(null);
        this.offerPointsText.setTag(null);
        this.offerTitleText.setTag(null);
        this.headlineText.setTag(null);
        this.pointsLeftText.setTag(null);
        this.offerStatusText.setTag(null);
        this.offerActionText.setTag(null);
        this.contentLayout.setTag(null);
        this.toolbarContainer.setTag(null);
        setRootTag(view);
        // The callbacks are created before invalidateAll so the full rebind in executeBindings can
        // attach them.
        this.mClickCallback = () -> onRetry(4);
        this.mCallbackTwo = new ClickListener(this, 2);
        this.mCallbackThree = new ClickListener(this, 3);
        this.mCallbackOne = new ClickListener(this, 1);
        // Sets the full-rebind bit, invalidates both included bindings and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 82 is the only variable this binding accepts; any other id returns false and nothing
        // changes.
        if (82 != variableId) {
            return false;
        }
        this.viewModel = (RewardsExchangeViewModel2) variable;
        synchronized (this) {
            // 0x8000 marks the view model as changed; every section mask in executeBindings
            // contains it, so a new view model recomputes everything.
            this.mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(82);
        requestRebind();
        return true;
    }

    @Override // com.bellavia.ClickHandler2
    public final void onClick(View view, int callbackId) {
        // Callback 1 is the back button; a null view model makes it a no-op.
        if (callbackId == 1) {
            RewardsExchangeViewModel2 rewardsExchangeViewModel2 = this.viewModel;
            if (rewardsExchangeViewModel2 != null) {
                ObservableState<RewardsExchangeState> formStateHolder = rewardsExchangeViewModel2.getState();
                // Replaces the state with a copy filtered by an empty offer type, then refetches
                // offers.
                formStateHolder.setValue(formStateHolder.getValue().filterByOfferType(""));
                rewardsExchangeViewModel2.fetchRewardsOffers();
            }
        } else if (callbackId == 2) {
            RewardsExchangeViewModel2 rewardsExchangeViewModel22 = this.viewModel;
            if (rewardsExchangeViewModel22 != null) {
                // Learn more (NavigateAction2 27): the rewards store onboarding.
                EventBus.send(rewardsExchangeViewModel22, builder -> {
                    NavigationHelper.navigateExternal(builder, () -> new ActionOnlyNavDirections(R.id.action_to_rewards_store_onboarding));
                    return Unit.INSTANCE;
                });
            }
        } else if (callbackId == 3) {
            RewardsExchangeViewModel2 rewardsExchangeViewModel23 = this.viewModel;
            if (rewardsExchangeViewModel23 != null) {
                RewardsExchangeOffersWrapper offersState = rewardsExchangeViewModel23.getFlow26().getValue();
                String featuredOfferId = null;
                // With no offers state or no offers, the id stays null and null is passed on to
                // the details action.
                RewardsExchangeOffers rewardsExchangeOffers = offersState != null ? offersState.getRewardsExchangeOffers() : null;
                if (rewardsExchangeOffers != null) {
                    featuredOfferId = rewardsExchangeOffers.getId();
                }
                // LoadOffersAction 1: the featured offer's details, as a card tap opens them.
                final String offerId = featuredOfferId;
                EventBus.send(rewardsExchangeViewModel23, builder -> {
                    NavigationHelper.navigateExternal(builder, () -> new ActionToDetails(ToolbarType.TRANSPARENT_CLOSE, offerId));
                    return Unit.INSTANCE;
                });
            }
        }
    }

    // The offers error view's retry (ActionCallback id 4).
    public final void onRetry(int callbackId) {
        // Retries the offers fetch; does nothing before a view model is set.
        RewardsExchangeViewModel2 rewardsExchangeViewModel2 = this.viewModel;
        if (rewardsExchangeViewModel2 != null) {
            rewardsExchangeViewModel2.fetchRewardsOffers();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means changes that arrive during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RewardsExchangeViewModel2 viewModel = this.viewModel;
        String bannerMessage;
        boolean listVisible;
        Boolean isLoadingValue;
        boolean notError;
        boolean hasError;
        boolean rewardsEnabled;
        boolean bannerVisible;
        String expiryString;
        String pointsString;
        boolean filterListVisible;
        String offlineMessage;
        ImageResourceHolder headerImageSource;
        boolean notLoading;
        boolean rewardsDisabled;
        boolean cannotRedeem;
        LiveData isLoadingData;
        String pointsLeftString;
        boolean canRedeem;
        int offerPointsStyle;
        String offerTitle;
        String offerPointsString;
        // Bits 0-14 mark changed live values, 0x8000 the view model and 0x10000 a full rebind.
        if ((0x1ffffL & dirtyFlags) != 0L) {
            // Mask 0x18081 is full rebind, view model, bit 7 (getFlow11) and bit 0 (getFlow15).
            long errorFlags = dirtyFlags & 0x18081L;
            if (errorFlags != 0L) {
                LiveData hasErrorData;
                if (viewModel != null) {
                    hasErrorData = viewModel.getFlow15();
                } else {
                    hasErrorData = null;
                }
                // Registering under local id 0 makes later changes arrive in onFieldChange as id
                // 0, which sets bit 0.
                updateLiveDataRegistration(0, hasErrorData);
                hasError = ViewDataBinding.safeUnbox(hasErrorData != null ? (Boolean) hasErrorData.getValue() : null);
                if (errorFlags != 0L) {
                    // 0x100000 records a true getFlow15 value and 0x80000 a false one; the
                    // 0x140000 test further down reads the true case.
                    dirtyFlags |= hasError ? 1048576L : 524288L;
                }
            } else {
                hasError = false;
            }
            if ((dirtyFlags & 0x18004L) != 0L) {
                LiveData offerGroupsData;
                if (viewModel != null) {
                    offerGroupsData = viewModel.getFlow6();
                } else {
                    offerGroupsData = null;
                }
                updateLiveDataRegistration(2, offerGroupsData);
                List offerGroups;
                if (offerGroupsData != null) {
                    offerGroups = (List) offerGroupsData.getValue();
                } else {
                    offerGroups = null;
                }
                // The filter list shows only for more than one offer group; null, empty or a
                // single group hides it. Example: 2 groups give true, 1 gives false.
                if ((offerGroups != null ? offerGroups.size() : 0) > 1) {
                    filterListVisible = true;
                } else {
                    filterListVisible = false;
                }
            } else {
                filterListVisible = false;
            }
            long enabledFlags = dirtyFlags & 0x1800aL;
            if (enabledFlags != 0L) {
                LiveData rewardsEnabledData;
                if (viewModel != null) {
                    rewardsEnabledData = viewModel.getFlow3();
                } else {
                    rewardsEnabledData = null;
                }
                updateLiveDataRegistration(3, rewardsEnabledData);
                rewardsEnabled = ViewDataBinding.safeUnbox(rewardsEnabledData != null ? (Boolean) rewardsEnabledData.getValue() : null);
                if (enabledFlags != 0L) {
                    // 0x10000000 records rewards enabled and 0x8000000 disabled.
                    dirtyFlags |= rewardsEnabled ? 268435456L : 134217728L;
                }
                rewardsDisabled = !rewardsEnabled;
                if ((dirtyFlags & 0x1800aL) != 0L) {
                    if (!rewardsEnabled) {
                        // 0x800000 is set only when getFlow3 is true, and that bit gates reading
                        // getFlow1 and computing showOfflineError further down.
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x18008L) != 0L) {
                    dirtyFlags |= !rewardsEnabled ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 0x18008L) != 0L) {
                    Resources resources;
                    int messageId;
                    // The offline body text depends on getFlow3: false gives
                    // rewards_offline_message, true gives rewards_exchange_offline_message.
                    if (!rewardsEnabled) {
                        resources = getRoot().getResources();
                        messageId = R.string.rewards_offline_message;
                    } else {
                        resources = getRoot().getResources();
                        messageId = R.string.rewards_exchange_offline_message;
                    }
                    offlineMessage = resources.getString(messageId);
                } else {
                    offlineMessage = null;
                }
            } else {
                rewardsEnabled = false;
                rewardsDisabled = false;
                offlineMessage = null;
            }
            if ((dirtyFlags & 0x18010L) != 0L) {
                LiveData headerImageData;
                if (viewModel != null) {
                    headerImageData = viewModel.getFlow19();
                } else {
                    headerImageData = null;
                }
                updateLiveDataRegistration(4, headerImageData);
                if (headerImageData != null) {
                    headerImageSource = (ImageResourceHolder) headerImageData.getValue();
                } else {
                    headerImageSource = null;
                }
            } else {
                headerImageSource = null;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                LiveData bannerData;
                if (viewModel != null) {
                    bannerData = viewModel.getFlow17();
                } else {
                    bannerData = null;
                }
                updateLiveDataRegistration(5, bannerData);
                ExpiryInfo banner;
                if (bannerData != null) {
                    banner = (ExpiryInfo) bannerData.getValue();
                } else {
                    banner = null;
                }
                if (banner != null) {
                    bannerMessage = banner.getDescription();
                } else {
                    bannerMessage = null;
                }
            } else {
                bannerMessage = null;
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                LiveData pointsData;
                if (viewModel != null) {
                    pointsData = viewModel.getFlow5();
                } else {
                    pointsData = null;
                }
                updateLiveDataRegistration(6, pointsData);
                PointsResponse response;
                if (pointsData != null) {
                    response = (PointsResponse) pointsData.getValue();
                } else {
                    response = null;
                }
                // A null response or null balance unboxes to 0, so the text still shows a
                // formatted zero.
                Object[] formatArgs = {Formatters.formatNumber(ViewDataBinding.safeUnbox(response != null ? response.getCurrentPointsBalance() : null))};
                pointsString = this.pointsText.getResources().getString(R.string.points, formatArgs);
            } else {
                pointsString = null;
            }
            // Mask 0x1c080 adds bit 14, where getFlow15 is registered a second time under local id
            // 14, so its changes also recompute content visibility.
            long loadingFlags = dirtyFlags & 0x1c080L;
            if (loadingFlags != 0L) {
                LiveData hasErrorData;
                if (viewModel != null) {
                    isLoadingData = viewModel.getFlow11();
                    hasErrorData = viewModel.getFlow15();
                } else {
                    isLoadingData = null;
                    hasErrorData = null;
                }
                updateLiveDataRegistration(7, isLoadingData);
                // The same LiveData is held under two local ids (0 and 14); each registration sets
                // its own dirty bit.
                updateLiveDataRegistration(14, hasErrorData);
                if (isLoadingData != null) {
                    isLoadingValue = (Boolean) isLoadingData.getValue();
                } else {
                    isLoadingValue = null;
                }
                Boolean hasErrorValue = hasErrorData != null ? (Boolean) hasErrorData.getValue() : null;
                boolean loading = ViewDataBinding.safeUnbox(isLoadingValue);
                boolean error = ViewDataBinding.safeUnbox(hasErrorValue);
                notLoading = !loading;
                notError = !error;
                if (loadingFlags != 0L) {
                    if (!loading) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x1c080L) != 0L) {
                    // 0x40000 records a false getFlow15 and 0x20000 a true one; 0x40000 together
                    // with 0x100000 triggers the loading re-read further down.
                    dirtyFlags |= !error ? 262144L : 131072L;
                }
                // The offers list is visible only when not loading, and is computed only for bit
                // 7, the view model or a full rebind.
                listVisible = (dirtyFlags & 0x18080L) != 0L ? notLoading : false;
            } else {
                isLoadingValue = null;
                isLoadingData = null;
                listVisible = false;
                notLoading = false;
                notError = false;
            }
            if ((dirtyFlags & 0x18100L) != 0L) {
                LiveData offersStateData;
                if (viewModel != null) {
                    offersStateData = viewModel.getFlow26();
                } else {
                    offersStateData = null;
                }
                updateLiveDataRegistration(8, offersStateData);
                RewardsExchangeOffersWrapper offersState;
                if (offersStateData != null) {
                    offersState = (RewardsExchangeOffersWrapper) offersStateData.getValue();
                } else {
                    offersState = null;
                }
                RewardsExchangeOffers offers;
                if (offersState != null) {
                    offers = offersState.getRewardsExchangeOffers();
                } else {
                    offers = null;
                }
                Integer offerPoints;
                if (offers != null) {
                    offerTitle = offers.getTitle();
                    // Null offers give a null title and 0 points in the formatted string.
                    offerPoints = offers.getPoints();
                } else {
                    offerPoints = null;
                    offerTitle = null;
                }
                Object[] formatArgs = {Formatters.formatNumber(ViewDataBinding.safeUnbox(offerPoints))};
                offerPointsString = this.offerPointsText.getResources().getString(R.string.points, formatArgs);
            } else {
                offerPointsString = null;
                offerTitle = null;
            }
            if ((dirtyFlags & 0x18600L) != 0L) {
                LiveData canRedeemData;
                if (viewModel != null) {
                    canRedeemData = viewModel.getFlow20();
                } else {
                    canRedeemData = null;
                }
                updateLiveDataRegistration(9, canRedeemData);
                canRedeem = ViewDataBinding.safeUnbox(canRedeemData != null ? (Boolean) canRedeemData.getValue() : null);
                if ((dirtyFlags & 0x18200L) != 0L) {
                    // 0x100000000 records that redeeming is possible and 0x80000000 that it is
                    // not.
                    dirtyFlags |= canRedeem ? 4294967296L : 2147483648L;
                }
                cannotRedeem = !canRedeem;
                if ((dirtyFlags & 0x18600L) != 0L) {
                    if (!canRedeem) {
                        // 0x404000000 includes 0x4000000, the mask tested further down, so
                        // getFlow21 is read only when redeeming is not possible.
                        dirtyFlags |= 0x404000000L;
                    } else {
                        dirtyFlags |= 0x202000000L;
                    }
                }
                if ((dirtyFlags & 0x18200L) != 0L) {
                    if (canRedeem) {
                        // The points text uses Text_Body_One_Small when redeemable and
                        // Text_Body_Small otherwise; 0 is left when this section does not run.
                        offerPointsStyle = R.style.Text_Body_One_Small;
                    } else {
                        offerPointsStyle = R.style.Text_Body_Small;
                    }
                } else {
                    offerPointsStyle = 0;
                }
            } else {
                canRedeem = false;
                cannotRedeem = false;
                offerPointsStyle = 0;
            }
            if ((dirtyFlags & 0x1a800L) != 0L) {
                LiveData daysLeftData;
                LiveData remainingPointsData;
                if (viewModel != null) {
                    remainingPointsData = viewModel.getFlow29();
                    daysLeftData = viewModel.getFlow22();
                } else {
                    remainingPointsData = null;
                    daysLeftData = null;
                }
                updateLiveDataRegistration(11, remainingPointsData);
                updateLiveDataRegistration(13, daysLeftData);
                String remainingPoints;
                if (remainingPointsData != null) {
                    remainingPoints = (String) remainingPointsData.getValue();
                } else {
                    remainingPoints = null;
                }
                Integer daysLeft = daysLeftData != null ? (Integer) daysLeftData.getValue() : null;
                // The points-left text is rebuilt only for bit 11 or a full or view-model rebind,
                // while the expiry text below is also rebuilt for bit 13.
                if ((dirtyFlags & 0x18800L) != 0L) {
                    pointsLeftString = this.pointsLeftText.getResources().getString(R.string.points_left_to_unlock_reward, remainingPoints);
                } else {
                    pointsLeftString = null;
                }
                // Formats the expiry string from both the days left and the remaining points;
                // either may be null when its LiveData has no value.
                expiryString = this.expiryText.getResources().getString(R.string.ends_in_x_days, daysLeft, remainingPoints);
            } else {
                expiryString = null;
                pointsLeftString = null;
            }
            if ((dirtyFlags & 0x19000L) != 0L) {
                LiveData showBannerData;
                if (viewModel != null) {
                    showBannerData = viewModel.getFlow16();
                } else {
                    showBannerData = null;
                }
                updateLiveDataRegistration(12, showBannerData);
                // A null getFlow16 value unboxes to false and hides the banner.
                bannerVisible = ViewDataBinding.safeUnbox(showBannerData != null ? (Boolean) showBannerData.getValue() : null);
            } else {
                bannerVisible = false;
            }
        } else {
            // None of the low 17 bits is set, so every derived value falls back to its default and
            // only the included bindings run below.
            pointsString = null;
            expiryString = null;
            offerPointsString = null;
            bannerVisible = false;
            canRedeem = false;
            pointsLeftString = null;
            filterListVisible = false;
            offerPointsStyle = 0;
            offerTitle = null;
            rewardsDisabled = false;
            offlineMessage = null;
            bannerMessage = null;
            listVisible = false;
            cannotRedeem = false;
            rewardsEnabled = false;
            hasError = false;
            notLoading = false;
            headerImageSource = null;
            notError = false;
            isLoadingValue = null;
            isLoadingData = null;
        }
        boolean showOfflineError;
        boolean exchangeEnabled;
        if ((dirtyFlags & 0x10800000L) != 0L) {
            LiveData exchangeEnabledData;
            if (viewModel != null) {
                exchangeEnabledData = viewModel.getFlow1();
            } else {
                exchangeEnabledData = null;
            }
            updateLiveDataRegistration(1, exchangeEnabledData);
            // getFlow1 is read only when 0x10000000 or 0x800000 was set, which both come from
            // getFlow3 being true.
            exchangeEnabled = ViewDataBinding.safeUnbox(exchangeEnabledData != null ? (Boolean) exchangeEnabledData.getValue() : null);
            if ((dirtyFlags & 0x800000L) != 0L) {
                // Example: getFlow3 true and getFlow1 false give showOfflineError true here.
                showOfflineError = !exchangeEnabled;
            } else {
                showOfflineError = false;
            }
        } else {
            exchangeEnabled = false;
            showOfflineError = false;
        }
        if ((dirtyFlags & 0x140000L) != 0L) {
            if (viewModel != null) {
                isLoadingData = viewModel.getFlow11();
            }
            updateLiveDataRegistration(7, isLoadingData);
            // Re-reads getFlow11 when 0x100000 or 0x40000 was set, falling back to the value read
            // earlier if the LiveData is null.
            boolean loading = ViewDataBinding.safeUnbox(isLoadingData != null ? (Boolean) isLoadingData.getValue() : isLoadingValue);
            notLoading = !loading;
            if ((dirtyFlags & 0x1c080L) != 0L) {
                if (!loading) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }
        boolean expiring;
        boolean notExpiring;
        if ((dirtyFlags & 0x404000000L) != 0L) {
            LiveData isExpiringData;
            if (viewModel != null) {
                isExpiringData = viewModel.getFlow21();
            } else {
                isExpiringData = null;
            }
            updateLiveDataRegistration(10, isExpiringData);
            expiring = ViewDataBinding.safeUnbox(isExpiringData != null ? (Boolean) isExpiringData.getValue() : null);
            if ((dirtyFlags & 0x4000000L) != 0L) {
                notExpiring = !expiring;
            } else {
                notExpiring = false;
            }
        } else {
            expiring = false;
            notExpiring = false;
        }
        long contentFlags = dirtyFlags & 0x1c080L;
        // Turns the masked bits into a sign test; 0 means no content visibility update is needed.
        int contentDirty = contentFlags < 0L ? -1 : contentFlags == 0L ? 0 : 1;
        boolean contentVisible;
        if (contentDirty != 0) {
            // Content shows only when neither loading nor in error. Example: loading false, error
            // false gives true; loading true gives false.
            contentVisible = notError ? notLoading : false;
        } else {
            contentVisible = false;
        }
        long errorViewFlags = dirtyFlags & 0x18081L;
        // The offers error view shows only when getFlow15 is true and loading has finished.
        boolean showRewardsError = errorViewFlags != 0L && hasError ? notLoading : false;
        long offlineFlags = dirtyFlags & 0x1800aL;
        boolean toolbarVisible;
        if (offlineFlags != 0L) {
            // The offline error shows when rewards are disabled, or when they are enabled but the
            // exchange is not. The toolbar shows only when both are enabled. Example: getFlow3
            // true and getFlow1 false hides the toolbar and shows the error.
            if (rewardsDisabled) {
                showOfflineError = true;
            }
            toolbarVisible = !rewardsEnabled ? false : exchangeEnabled;
        } else {
            toolbarVisible = false;
            showOfflineError = false;
        }
        long redeemFlags = dirtyFlags & 0x18600L;
        boolean pointsLeftVisible;
        boolean expiryVisible;
        if (redeemFlags != 0L) {
            // When redeeming is possible both hints hide. Otherwise exactly one shows: points left
            // when not expiring, the expiry text when expiring.
            pointsLeftVisible = !cannotRedeem ? false : notExpiring;
            expiryVisible = !cannotRedeem ? false : expiring;
        } else {
            pointsLeftVisible = false;
            expiryVisible = false;
        }
        boolean contentLayoutVisible;
        if (contentDirty != 0) {
            contentLayoutVisible = !notLoading ? false : notError;
        } else {
            contentLayoutVisible = false;
        }
        // Work needed only on a full rebind: click listeners, the fixed error texts and icon, and
        // the two text sizes.
        if ((dirtyFlags & 0x10000L) != 0L) {
            BindingAdapters2.setClickListener(this.backButton, this.mCallbackOne, null);
            // Hands the retry callback to the offers error view so its retry reaches onRetry.
            this.mOffersErrorBinding.bindState(this.mClickCallback);
            this.mOffersErrorBinding.setBody(getRoot().getResources().getString(R.string.rewards_error_description));
            this.mOffersErrorBinding.setTitle(getRoot().getResources().getString(R.string.rewards_error_header));
            this.mToolbarErrorBinding.setIconRes(R.raw.sadacado);
            this.mToolbarErrorBinding.setTitle(getRoot().getResources().getString(R.string.error_fetch_order_title));
            TextView pointsView = this.pointsText;
            BindingAdapters2.setTextSizePx(pointsView, pointsView.getResources().getDimension(R.dimen.account_points_text_size));
            BindingAdapters2.setClickListener(this.learnMoreText, this.mCallbackTwo, null);
            TextView headlineView = this.headlineText;
            BindingAdapters2.setTextSizePx(headlineView, headlineView.getResources().getDimension(R.dimen.text_size_headline_three_large));
            BindingAdapters2.setClickListener(this.offerActionText, this.mCallbackThree, null);
        }
        // composeView, offersScroll, pointsText and headlineText share one visibility, and
        // contentLayout uses the same rule computed separately.
        if (contentDirty != 0) {
            BindingAdapters2.setVisible(this.composeView, contentVisible, null);
            BindingAdapters2.setVisible(this.offersScroll, contentVisible, null);
            BindingAdapters2.setVisible(this.pointsText, contentVisible, null);
            BindingAdapters2.setVisible(this.headlineText, contentVisible, null);
            BindingAdapters2.setVisible(this.contentLayout, contentLayoutVisible, null);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            // Reloads the header image from the holder, which is null when the view model or its
            // value is absent.
            ImageResourceAdapters.loadImageInto(this.headerImage, null, false, false, headerImageSource, null);
        }
        if (errorViewFlags != 0L) {
            BindingAdapters2.setVisible(this.mOffersErrorBinding.getRoot(), showRewardsError, null);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            // The toolbar error's title and icon are fixed at full rebind; only its body follows
            // the rewards-enabled state.
            this.mToolbarErrorBinding.setBody(offlineMessage);
        }
        if (offlineFlags != 0L) {
            BindingAdapters2.setVisible(this.mToolbarErrorBinding.getRoot(), showOfflineError, null);
            BindingAdapters2.setVisible(this.toolbarContainer, toolbarVisible, null);
        }
        if ((dirtyFlags & 0x18004L) != 0L) {
            BindingAdapters2.setVisible(this.rvOfferTypeFilter, filterListVisible, null);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            BindingAdapters2.setVisible(this.rvOffers, listVisible, null);
        }
        if ((dirtyFlags & 0x18040L) != 0L) {
            this.pointsText.setText(pointsString);
        }
        if ((dirtyFlags & 0x18020L) != 0L) {
            this.bannerText.setText(bannerMessage);
        }
        if ((dirtyFlags & 0x19000L) != 0L) {
            BindingAdapters2.setVisible(this.bannerText, bannerVisible, null);
        }
        if ((dirtyFlags & 0x1a800L) != 0L) {
            this.expiryText.setText(expiryString);
        }
        if (redeemFlags != 0L) {
            BindingAdapters2.setVisible(this.expiryText, expiryVisible, null);
            BindingAdapters2.setVisible(this.pointsLeftText, pointsLeftVisible, null);
        }
        if ((dirtyFlags & 0x18100L) != 0L) {
            this.offerPointsText.setText(offerPointsString);
            this.offerTitleText.setText(offerTitle);
        }
        if ((dirtyFlags & 0x18200L) != 0L) {
            // Switches the points style between the two redeemable-state styles, while the status
            // text is shown only when redeemable.
            TextViewCompat.setTextAppearance(this.offerPointsText, offerPointsStyle);
            BindingAdapters2.setVisible(this.offerStatusText, canRedeem, null);
        }
        if ((dirtyFlags & 0x18800L) != 0L) {
            this.pointsLeftText.setText(pointsLeftString);
        }
        // The included bindings run after this pass has pushed its values into them, so their
        // views update in the same pass.
        executeBindingsOn(this.mOffersErrorBinding);
        executeBindingsOn(this.mToolbarErrorBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when this binding has dirty bits or either included binding has pending
            // work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mOffersErrorBinding.hasPendingBindings()) {
            return true;
        }
        return this.mToolbarErrorBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits; since every section mask contains 0x10000, a full
            // rebind recomputes all of them.
            this.mDirtyFlags = 65536L;
        }
        this.mOffersErrorBinding.invalidateAll();
        this.mToolbarErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id used in updateLiveDataRegistration, and its dirty bit is 1
        // shifted left by that id. Example: id 7 sets 128.
        switch (localFieldId) {
            case 0:
                // Only fieldId 0, a change of the whole observed value, marks the field; other
                // field ids return false.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32;
                    }
                    return true;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64;
                    }
                    return true;
                }
                return false;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 128;
                    }
                    return true;
                }
                return false;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256;
                    }
                    return true;
                }
                return false;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 512;
                    }
                    return true;
                }
                return false;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1024;
                    }
                    return true;
                }
                return false;
            case 11:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2048;
                    }
                    return true;
                }
                return false;
            case 12:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4096;
                    }
                    return true;
                }
                return false;
            case 13:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8192;
                    }
                    return true;
                }
                return false;
            case 14:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16384;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner to both included bindings so their LiveData observers follow
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mOffersErrorBinding.setLifecycleOwner(lifecycleOwner);
        this.mToolbarErrorBinding.setLifecycleOwner(lifecycleOwner);
    }
}
