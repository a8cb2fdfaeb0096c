/*
 * Binds a rewards exchange detail screen to a RewardsExchangeViewModel2, including an included
 * error-with-retry layout, using a dirty-bit scheme. The constructor maps 36 view slots, the init
 * block wires the click and animator callbacks, and invalidateAll then requests the first bind.
 * Each observed LiveData has one of 16 registration slots. When one changes, onFieldChange sets
 * that slot's bit, and executeBindings later recomputes only the values and views guarded by that
 * bit. Clicks and animation-end events come back through onClick and onCallback, which use a small
 * source id to pick the view model method to call, and this class touches mDirtyFlags only inside
 * synchronized(this).
 */
package com.bellavia

import com.bellavia.BindingAdapters2
import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ChipotleButtonV2
import com.bellavia.ordering.ui.view.LottieImageLoaderView
import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.bellavia.Formatters
import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Binds the rewards exchange detail layout to a RewardsExchangeViewModel2; slot indexes into
 * bindings match those assigned by mapBindings and the viewIds table, so a slot number here must
 * never be changed alone.
 */
class RewardsExchangeDetailBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : DataBindingBase2(
    null,
    view,
    bindings[21] as ChipotleButtonV2?,
    bindings[18] as ChipotleButton?,
    bindings[2] as LottieImageLoaderView?,
    bindings[9] as LottieAnimationView?,
    bindings[28] as NestedScrollView?,
    bindings[7] as ProgressBar?,
    bindings[33] as View?,
    bindings[8] as TextView?,
    bindings[10] as TextView?,
    bindings[14] as TextView?,
    bindings[4] as TextView?,
    bindings[5] as TextView?,
    bindings[15] as TextView?,
    bindings[11] as TextView?,
    bindings[17] as TextView?,
    bindings[12] as TextView?,
    bindings[19] as TextView?,
    bindings[24] as TextView?,
    bindings[3] as TextView?,
    bindings[20] as TextView?,
    bindings[16] as TextView?,
    bindings[0] as ConstraintLayout?,
    bindings[27] as View?,
    bindings[13] as View?,
    bindings[6] as View?,
    bindings[34] as View?,
    bindings[35] as LottieAnimationView?
),
    ClickHandler2 {

    /**
     * Bit set of pending work: bits 0..15 mark a changed LiveData slot, 0x10000 marks a new view
     * model and 0x20000 marks a full rebind. Higher bits are only set inside executeBindings for
     * that pass. It starts as -1, every bit set, until init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1L

    /**
     * The binding for the included error layout in slot 25. It is set up once in init, and the
     * later `!!` uses require it to be present, so the include must stay in the layout.
     */
    val errorBinding: ErrorViewBinding?
    val contentLayout: ConstraintLayout
    /**
     * Shown only while the offer is not confirmed. The visibility of both groups is written
     * together when slot 4 (isConfirmed), the view model bit or the full-rebind bit is dirty.
     */
    val defaultGroup: Group
    /**
     * Shown only while isConfirmed is true, so exactly one of defaultGroup and confirmedGroup is
     * visible after such a pass.
     */
    val confirmedGroup: Group
    /**
     * Uses source id 4, which onClick routes to redeem(). It is attached to redeemButton only on a
     * full rebind.
     */
    val redeemClickCallback: ClickListener
    /**
     * Passed to the error layout's retry state. It calls onCallback(5), which refetches the
     * offers.
     */
    val retryCallback: ActionCallback
    /**
     * Uses source id 2, which onClick routes to onOfferSelected with the offer currently held by
     * action1.
     */
    val favoriteClickCallback: ClickListener
    /**
     * Uses source id 3, which onClick routes to onSecondaryActionClicked.
     */
    val secondaryClickCallback: ClickListener
    /**
     * Calls onCallback(1) when the favorite star animation ends. That passes completion to the
     * state held in action2.
     */
    val animationEndCallback: AnimatorListenerAdapter

    /**
     * mapBindings fills a 36-entry array. It uses the includes table for slot 25, viewIds for
     * slots 26 to 35, and the binding tags on the views for the remaining slots. The private
     * constructor reads this array by index.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 36, includes, viewIds))

    init {
        // Views that only carry an id are not kept, but their types are still checked.
        bindings[31] as Barrier?
        bindings[29] as Guideline?
        bindings[30] as Guideline?
        bindings[26] as Guideline?
        bindings[32] as ConstraintLayout?
        redeemButton.tag = null
        // Clearing each tag removes the marker that mapBindings used to find the view, so the tag
        // no longer holds binding data after mapping.
        secondaryButton.tag = null
        offerImageView.tag = null
        favoriteAnimationView.tag = null
        // Slot 25 holds the binding that mapBindings created for the included error layout, not a
        // plain View.
        errorBinding = bindings[25] as ErrorViewBinding?
        if (errorBinding != null) {
            // Registering the included binding as a child lets it share this binding's lifecycle
            // and rebind handling.
            setContainedBinding(errorBinding)
        }
        // contentLayout, defaultGroup and confirmedGroup are cast without `?`, so a missing view
        // in slot 1, 22 or 23 throws here.
        contentLayout = bindings[1] as ConstraintLayout
        contentLayout.tag = null
        defaultGroup = bindings[22] as Group
        defaultGroup.tag = null
        confirmedGroup = bindings[23] as Group
        confirmedGroup.tag = null
        pointsProgressBar.tag = null
        endsInView.tag = null
        availableView.tag = null
        descriptionView.tag = null
        nameView.tag = null
        pointsView.tag = null
        detailsView.tag = null
        progressHintView.tag = null
        pointsToGoView.tag = null
        confirmedHintView.tag = null
        redeemPointsView.tag = null
        messageView.tag = null
        tagView.tag = null
        currentBalanceView.tag = null
        pointsBalanceView.tag = null
        rootLayout.tag = null
        offerDividerView.tag = null
        offerBackgroundView.tag = null
        // Stores this binding on the root view, so it can be looked up later from that view.
        setRootTag(view)
        // The source ids chosen here (1 to 5) must match the branches in onClick and onCallback,
        // otherwise a click or animation end does nothing.
        redeemClickCallback = ClickListener(this, 4)
        retryCallback = ActionCallback { onCallback(5) }
        favoriteClickCallback = ClickListener(this, 2)
        secondaryClickCallback = ClickListener(this, 3)
        animationEndCallback = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = onCallback(1)
        }
        // Replaces the initial -1 flags with only the full-rebind bit and requests a rebind. Every
        // block in executeBindings includes that bit in its mask, so the first pass computes and
        // writes everything.
        invalidateAll()
    }

    /**
     * Only variable id 82 is accepted, and it sets the view model. Bit 0x10000 is part of every
     * block mask, so a new view model re-registers all 16 LiveData slots on the next pass. Any
     * other id returns false so the caller knows it was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (82 == variableId) {
            viewModel = variable as RewardsExchangeViewModel2?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000L
            }
            notifyPropertyChanged(82)
            requestRebind()
            return true
        }
        return false
    }

    /**
     * Routes a click by source id: 2 selects the current offer, 3 runs the secondary action and 4
     * redeems. Any other id, or a null view model, is a no-op. For id 2, nothing happens while
     * action1 has no offer.
     */
    override fun onClick(view: View, sourceId: Int) {
        if (sourceId != 2) {
            if (sourceId != 3) {
                if (sourceId == 4) {
                    val viewModel = this.viewModel
                    if (viewModel != null) {
                        viewModel.redeem()
                        return
                    }
                }
            } else {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.onSecondaryActionClicked()
                    return
                }
            }
        } else {
            val viewModel = this.viewModel
            if (viewModel != null) {
                val offer = viewModel.action1.value
                if (offer != null) {
                    viewModel.onOfferSelected(offer)
                }
            }
        }
    }

    /**
     * Handles non-click callbacks. Id 1 comes from the favorite animation ending and calls
     * onAnimateComplete on the action2 state. Id 5 comes from the error layout's retry and calls
     * fetchRewardsOffers. A null view model or state skips the call.
     */
    fun onCallback(sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId == 5) {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.fetchRewardsOffers()
                    return
                }
            }
        } else {
            val viewModel = this.viewModel
            if (viewModel != null) {
                val favoriteAnimationState = viewModel.action2
                if (favoriteAnimationState != null) {
                    val state = favoriteAnimationState.value as RewardsExchangeOffersWrapper?
                    if (state != null) {
                        state.onAnimateComplete.invoke()
                    }
                }
            }
        }
    }

    /**
     * Recomputes derived values only for the dirty bits, then writes only the views guarded by
     * those bits. Bits from 0x40000 up are set locally, after a value is known, to enable later
     * steps in this same pass. They are never stored back into mDirtyFlags.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // Taking and clearing the flags under the lock means a LiveData change made during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The view model is read once, so the whole pass works from one reference even if
        // setVariable runs concurrently.
        val viewModel = this.viewModel
        var notConfirmed: Boolean
        var endDateNotHidden: Boolean
        var pointsText: String?
        var secondaryButtonVisible: Boolean
        var endsInText: String?
        var offer: RewardsExchangeOffers?
        var description: String?
        var youHavePointsText: String?
        var hasPoints: Boolean
        var messageText: StringResourceHolder?
        var secondaryButtonText: StringResourceHolder?
        var messageVisible: Boolean
        var hasOffer: Boolean
        var currentBalanceText: String?
        var descriptionNotEmpty: Boolean
        var detailsTextArgs: List<*>?
        var hasDetails: Boolean
        var name: String?
        var pointsToGoText: String?
        var progressHidden: Boolean
        var imageUrl: String?
        var detailsText: StringResourceHolder?
        var confirmed: Boolean
        var tagNotEmpty: Boolean
        var defaultGroupVisible: Boolean
        var offerLiveData: LiveData<*>?
        var errorVisible: Boolean?
        var showsProgress: Boolean
        var tag: String?
        var redeemPointsText: String?
        var progress: Int
        // 0x3ffff covers the 16 LiveData bits plus the view model and full-rebind bits. When none
        // are set, all values keep the defaults from the else branch.
        if ((0x3ffffL and dirtyFlags) != 0L) {
            // Mask 0x30001 is slot 0 plus the view model and full-rebind bits. Each later block
            // follows the same pattern with its own slot bit, for example 0x30002 for slot 1.
            if ((dirtyFlags and 0x30001L) != 0L) {
                val messageVisibleData = if (viewModel != null) {
                    viewModel.isMessageVisible
                } else {
                    null
                }
                // Each updateLiveDataRegistration call swaps the observer in that slot to the
                // current LiveData, or removes it when the value is null. The slot number must
                // match the bit handled in onFieldChange.
                updateLiveDataRegistration(0, messageVisibleData)
                messageVisible = ViewDataBinding.safeUnbox(if (messageVisibleData != null) messageVisibleData.value as Boolean? else null)
            } else {
                messageVisible = false
            }
            if ((dirtyFlags and 0x30002L) != 0L) {
                val detailsTextData: LiveData<*>?
                if (viewModel != null) {
                    detailsTextData = viewModel.detailsText
                    // termsActions is a plain value, not LiveData, so a change to it shows only
                    // when slot 1, the view model or the full-rebind bit is dirty.
                    detailsTextArgs = viewModel.termsActions
                } else {
                    detailsTextData = null
                    detailsTextArgs = null
                }
                updateLiveDataRegistration(1, detailsTextData)
                detailsText = if (detailsTextData != null) detailsTextData.value as StringResourceHolder? else null
            } else {
                detailsText = null
                detailsTextArgs = null
            }
            if ((dirtyFlags and 0x30004L) != 0L) {
                val messageStateData = if (viewModel != null) {
                    viewModel.messageState
                } else {
                    null
                }
                updateLiveDataRegistration(2, messageStateData)
                if (messageStateData != null) {
                    messageText = messageStateData.value as StringResourceHolder?
                } else {
                    messageText = null
                }
            } else {
                messageText = null
            }
            // isConfirmed is read when slot 4, 6 or 9 is dirty, because the hint visibilities
            // later combine confirmed with offer and end-date state.
            if ((dirtyFlags and 0x30250L) != 0L) {
                val confirmedData = if (viewModel != null) {
                    viewModel.isConfirmed
                } else {
                    null
                }
                updateLiveDataRegistration(4, confirmedData)
                confirmed = ViewDataBinding.safeUnbox(if (confirmedData != null) confirmedData.value as Boolean? else null)
                if ((dirtyFlags and 0x30050L) != 0L) {
                    // 0x20000000 (confirmed) or 0x10000000 (not confirmed) is recorded only when
                    // slot 4 or 6 is involved. It is tested together with 0x80000 before
                    // showsProgress is refreshed.
                    dirtyFlags = dirtyFlags or if (confirmed) 536870912L else 268435456L
                }
                notConfirmed = !confirmed
                if ((dirtyFlags and 0x30250L) != 0L) {
                    // Sets 0x80000 when not confirmed, otherwise 0x40000. For example, when only
                    // slot 4 changes and confirmed is false, 0x80000 is set and the step before
                    // hasEndDate recomputes showsProgress from action1 and action4.
                    dirtyFlags = dirtyFlags or if (!confirmed) 524288L else 262144L
                }
                // defaultGroupVisible is computed only for slot 4 changes. When slot 6 or 9 alone
                // brought the pass here, it stays false, but defaultGroup is also not written in
                // that case.
                if ((dirtyFlags and 0x30010L) == 0L) {
                    defaultGroupVisible = false
                } else {
                    defaultGroupVisible = notConfirmed
                }
            } else {
                confirmed = false
                notConfirmed = false
                defaultGroupVisible = notConfirmed
            }
            // Reads the points balance from flow5, which is slot 5. Both balance texts are rebuilt
            // from the same formatted number.
            if ((dirtyFlags and 0x30020L) != 0L) {
                val pointsData = if (viewModel != null) {
                    viewModel.flow5
                } else {
                    null
                }
                updateLiveDataRegistration(5, pointsData)
                val response: PointsResponse?
                if (pointsData != null) {
                    response = pointsData.value as PointsResponse?
                } else {
                    response = null
                }
                // A missing response or balance unboxes to 0 through safeUnbox, so both texts show
                // the formatted 0 instead of being left empty.
                val pointsValue: Int? = if (response != null) response.currentPointsBalance else null
                val currentBalanceArgs = arrayOfNulls<Any>(1)
                val pointsArgs = arrayOfNulls<Any>(1)
                val formattedPoints = Formatters.formatNumber(ViewDataBinding.safeUnbox(pointsValue))
                pointsArgs[0] = formattedPoints
                val resources: Resources = pointsBalanceView.resources
                currentBalanceArgs[0] = formattedPoints
                // Each text comes from the resources of the view that will show it. The
                // one-element argument arrays fill the single placeholder in each string.
                youHavePointsText = resources.getString(com.bellavia.ordering.R.string.you_have_got_points, *pointsArgs)
                currentBalanceText = currentBalanceView.resources.getString(com.bellavia.ordering.R.string.your_current_balance, *currentBalanceArgs)
            } else {
                currentBalanceText = null
                youHavePointsText = null
            }
            // The offer is read when slot 6 (action1) or slot 3 (the favorite animation state) is
            // dirty, because showsProgress depends on the offer and also gates the favorite
            // animation.
            if ((dirtyFlags and 0x30048L) != 0L) {
                if (viewModel != null) {
                    offerLiveData = viewModel.action1
                } else {
                    offerLiveData = null
                }
                updateLiveDataRegistration(6, offerLiveData)
                if (offerLiveData != null) {
                    offer = offerLiveData.value as RewardsExchangeOffers?
                } else {
                    offer = null
                }
                // Offer fields and their derived flags are extracted only when slot 6, the view
                // model or the full-rebind bit is dirty. A slot 3 change alone leaves them at
                // their defaults, and the views that use them are not written in that pass.
                val offerDetailFlags = dirtyFlags and 0x30040L
                if (offerDetailFlags != 0L) {
                    val details: String?
                    val offerPoints: Int?
                    if (offer != null) {
                        tag = offer.tag
                        details = offer.terms
                        name = offer.title
                        description = offer.description
                        imageUrl = offer.mediaUri
                        offerPoints = offer.points
                    } else {
                        offerPoints = null
                        imageUrl = null
                        name = null
                        tag = null
                        details = null
                        description = null
                    }
                    // hasOffer drives the visibility of favoriteAnimationView, contentLayout,
                    // offerDividerView and offerBackgroundView together.
                    hasOffer = offer != null
                    val tagEmpty: Boolean
                    // A null tag counts as not empty here. For tag null, tagEmpty is false, so bit
                    // 0x800000 is set, but showTag then requires tag != null and tagVisible ends
                    // false. For "" it sets 0x400000 and the tag stays hidden. For a non-empty tag
                    // it is shown.
                    if (tag != null) {
                        tagEmpty = tag.isEmpty()
                    } else {
                        tagEmpty = false
                    }
                    hasDetails = details != null
                    // hasPoints follows whether the offer has a points value. When it is null, the
                    // points text still formats 0, but pointsView is hidden.
                    if (offerPoints != null) {
                        hasPoints = true
                    } else {
                        hasPoints = false
                    }
                    val unboxedPoints = ViewDataBinding.safeUnbox(offerPoints)
                    val descriptionEmpty: Boolean
                    if (description != null) {
                        descriptionEmpty = description.isEmpty()
                    } else {
                        descriptionEmpty = false
                    }
                    tagNotEmpty = !tagEmpty
                    val formattedPoints = Formatters.formatNumber(unboxedPoints)
                    descriptionNotEmpty = !descriptionEmpty
                    // 0x800000 and 0x2000000 record non-empty tag and description. They gate
                    // showTag and showDescription further down.
                    if (offerDetailFlags != 0L) {
                        if (!tagEmpty) {
                            dirtyFlags = dirtyFlags or 0x800000L
                        } else {
                            dirtyFlags = dirtyFlags or 0x400000L
                        }
                    }
                    if ((dirtyFlags and 0x30040L) != 0L) {
                        if (!descriptionEmpty) {
                            dirtyFlags = dirtyFlags or 0x2000000L
                        } else {
                            dirtyFlags = dirtyFlags or 0x1000000L
                        }
                    }
                    // Both strings use the same formatted offer points. For example, points 1500
                    // passes the string from Formatters.formatNumber(1500) into both points and
                    // redeem_x_points.
                    pointsText = pointsView.resources.getString(com.bellavia.ordering.R.string.points, formattedPoints)
                    redeemPointsText = redeemPointsView.resources.getString(com.bellavia.ordering.R.string.redeem_x_points, formattedPoints)
                } else {
                    redeemPointsText = null
                    tag = null
                    hasDetails = false
                    description = null
                    hasOffer = false
                    imageUrl = null
                    hasPoints = false
                    name = null
                    tagNotEmpty = false
                    descriptionNotEmpty = false
                    pointsText = null
                }
                // showsProgress is true when there is an offer and action4's value is not true. A
                // null action4 or a null value also counts as not true, so a fresh offer shows
                // progress.
                if (offer != null) {
                    showsProgress = viewModel?.action4?.value != true
                } else {
                    showsProgress = false
                }
                // 0x200000 (showsProgress true) later enables reading the favorite animation
                // state. 0x100000 marks the false case.
                if ((dirtyFlags and 0x30048L) != 0L) {
                    if (showsProgress) {
                        dirtyFlags = dirtyFlags or 0x200000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100000L
                    }
                }
                // availableView shows exactly when the progress bar does not. Both use
                // showsProgress, and both are written only under 0x30040.
                if ((dirtyFlags and 0x30040L) != 0L) {
                    progressHidden = !showsProgress
                } else {
                    progressHidden = false
                }
            } else {
                showsProgress = false
                progressHidden = false
                hasDetails = false
                offerLiveData = null
                offer = null
                tag = null
                redeemPointsText = null
                description = null
                hasOffer = false
                imageUrl = null
                hasPoints = false
                name = null
                tagNotEmpty = false
                descriptionNotEmpty = false
                pointsText = null
            }
            // Reads the points-to-go value from action3, which is slot 7. A null value is still
            // passed as the format argument.
            if ((dirtyFlags and 0x30080L) != 0L) {
                val pointsToGoData = if (viewModel != null) {
                    viewModel.action3
                } else {
                    null
                }
                updateLiveDataRegistration(7, pointsToGoData)
                val pointsToGoValue = if (pointsToGoData != null) pointsToGoData.value as String? else null
                // A null pointsToGoValue is still passed as the format argument.
                pointsToGoText = pointsToGoView.resources.getString(com.bellavia.ordering.R.string.points_to_go, pointsToGoValue)
            } else {
                pointsToGoText = null
            }
            // End-date hidden state depends on slot 8 and slot 9. When it is not hidden,
            // 0x80000000 is set so that hasEndDate is read below.
            val endDateHiddenFlags = dirtyFlags and 0x30300L
            if (endDateHiddenFlags != 0L) {
                val endDateHiddenData = if (viewModel != null) {
                    viewModel.isEndDateHidden
                } else {
                    null
                }
                updateLiveDataRegistration(8, endDateHiddenData)
                val endDateHidden = ViewDataBinding.safeUnbox(if (endDateHiddenData != null) endDateHiddenData.value as Boolean? else null)
                endDateNotHidden = !endDateHidden
                if (endDateHiddenFlags != 0L) {
                    if (!endDateHidden) {
                        dirtyFlags = dirtyFlags or 0x80000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40000000L
                    }
                }
            } else {
                endDateNotHidden = false
            }
            // The "ends in" text combines two LiveData values, endDate in slot 10 and daysLeft in
            // slot 13. A change to either rebuilds the whole string.
            if ((dirtyFlags and 0x32400L) != 0L) {
                val endDateData: LiveData<*>?
                val daysLeftData: LiveData<*>?
                if (viewModel != null) {
                    endDateData = viewModel.endDate
                    daysLeftData = viewModel.daysLeft
                } else {
                    endDateData = null
                    daysLeftData = null
                }
                updateLiveDataRegistration(10, endDateData)
                updateLiveDataRegistration(13, daysLeftData)
                val endDateValue = if (endDateData != null) endDateData.value as String? else null
                val daysLeftValue = if (daysLeftData != null) daysLeftData.value as Int? else null
                // daysLeft and endDate are passed in that order to fill the two placeholders of
                // ends_in_x_days.
                endsInText = endsInView.resources.getString(com.bellavia.ordering.R.string.ends_in_x_days, daysLeftValue, endDateValue)
            } else {
                endsInText = null
            }
            // Registers isConfirmed a second time, in slot 11. Here it drives only
            // secondaryButton's visibility through bit 0x800, separately from the groups driven
            // through slot 4.
            if ((dirtyFlags and 0x30800L) != 0L) {
                val secondaryButtonVisibleData = if (viewModel != null) {
                    viewModel.isConfirmed
                } else {
                    null
                }
                updateLiveDataRegistration(11, secondaryButtonVisibleData)
                secondaryButtonVisible = ViewDataBinding.safeUnbox(if (secondaryButtonVisibleData != null) secondaryButtonVisibleData.value as Boolean? else null)
            } else {
                secondaryButtonVisible = false
            }
            // safeUnbox turns a null progress value into 0, so the bar resets instead of keeping
            // its old value.
            if ((dirtyFlags and 0x31000L) != 0L) {
                val progressData = if (viewModel != null) {
                    viewModel.progress
                } else {
                    null
                }
                updateLiveDataRegistration(12, progressData)
                progress = ViewDataBinding.safeUnbox(if (progressData != null) progressData.value as Int? else null)
            } else {
                progress = 0
            }
            // The secondary button label comes from flow13, in slot 14. A null holder is passed on
            // to ErrorTextBinder.setText as is.
            if ((dirtyFlags and 0x34000L) != 0L) {
                val secondaryButtonTextData = if (viewModel != null) {
                    viewModel.flow13
                } else {
                    null
                }
                updateLiveDataRegistration(14, secondaryButtonTextData)
                if (secondaryButtonTextData != null) {
                    secondaryButtonText = secondaryButtonTextData.value as StringResourceHolder?
                } else {
                    secondaryButtonText = null
                }
            } else {
                secondaryButtonText = null
            }
            // errorVisible from flow15 (slot 15) stays a nullable Boolean and is passed to
            // setVisible without unboxing, so null is not turned into false here.
            if ((dirtyFlags and 0x38000L) != 0L) {
                val errorVisibleData = if (viewModel != null) {
                    viewModel.flow15
                } else {
                    null
                }
                updateLiveDataRegistration(15, errorVisibleData)
                if (errorVisibleData != null) {
                    errorVisible = errorVisibleData.value as Boolean?
                } else {
                    errorVisible = null
                }
            } else {
                errorVisible = null
            }
        } else {
            defaultGroupVisible = false
            tag = null
            pointsText = null
            secondaryButtonVisible = false
            hasOffer = false
            secondaryButtonText = null
            imageUrl = null
            name = null
            progressHidden = false
            hasDetails = false
            redeemPointsText = null
            errorVisible = null
            hasPoints = false
            description = null
            offer = null
            notConfirmed = false
            offerLiveData = null
            youHavePointsText = null
            currentBalanceText = null
            messageVisible = false
            messageText = null
            pointsToGoText = null
            detailsText = null
            detailsTextArgs = null
            progress = 0
            confirmed = false
            tagNotEmpty = false
            showsProgress = false
            endDateNotHidden = false
            descriptionNotEmpty = false
            endsInText = null
        }
        // Refreshes showsProgress when the confirmed block set 0x80000 or 0x20000000, even if the
        // offer block above did not run. If action1 is found again, its current value is used.
        if ((dirtyFlags and 0x20080000L) != 0L) {
            if (viewModel != null) {
                offerLiveData = viewModel.action1
            }
            updateLiveDataRegistration(6, offerLiveData)
            // When there is no LiveData, this falls back to the offer read earlier in this pass.
            val latestOffer = if (offerLiveData != null) offerLiveData.value as RewardsExchangeOffers? else offer
            if (latestOffer != null) {
                showsProgress = viewModel?.action4?.value != true
            }
            // When slot 3 or 6 is dirty, the 0x200000/0x100000 choice is made again from the
            // refreshed showsProgress, so the favorite animation gate matches it.
            if ((dirtyFlags and 0x30048L) != 0L) {
                dirtyFlags = if (showsProgress) dirtyFlags or 0x200000L else dirtyFlags or 0x100000L
            }
        }
        val hasEndDate: Boolean
        val hasEndDateValue: Boolean?
        var hasEndDateData: LiveData<*>?
        if ((dirtyFlags and 0x80000000L) != 0L) {
            if (viewModel != null) {
                hasEndDateData = viewModel.hasEndDate
            } else {
                hasEndDateData = null
            }
            updateLiveDataRegistration(9, hasEndDateData)
            if (hasEndDateData != null) {
                hasEndDateValue = hasEndDateData.value as Boolean?
            } else {
                hasEndDateValue = null
            }
            hasEndDate = ViewDataBinding.safeUnbox(hasEndDateValue)
        } else {
            hasEndDateValue = null
            hasEndDateData = null
            hasEndDate = false
        }
        // The tag and description are shown only when they are non-null and non-empty. The flag
        // bit covers the empty check and the null test covers the rest.
        val showDescription = (dirtyFlags and 0x2000000L) != 0L && description != null
        val showTag = (dirtyFlags and 0x800000L) != 0L && tag != null
        val hintFlags = dirtyFlags and 0x30250L
        val notConfirmedWithProgress: Boolean
        // notConfirmedWithProgress is notConfirmed && showsProgress. If true, it sets 0x8000000 so
        // that hasEndDate is looked up for the progress hint.
        if (hintFlags != 0L) {
            if (notConfirmed) {
                notConfirmedWithProgress = showsProgress
            } else {
                notConfirmedWithProgress = false
            }
            if (hintFlags != 0L) {
                if (notConfirmedWithProgress) {
                    dirtyFlags = dirtyFlags or 0x8000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x4000000L
                }
            }
        } else {
            notConfirmedWithProgress = false
        }
        val offerFieldFlags = dirtyFlags and 0x30040L
        val descriptionVisible: Boolean
        val tagVisible: Boolean
        if (offerFieldFlags != 0L) {
            // descriptionVisible and tagVisible are computed only under the offer mask, which is
            // also the only mask under which descriptionView and tagView are written.
            descriptionVisible = if (!descriptionNotEmpty) false else showDescription
            tagVisible = if (!tagNotEmpty) false else showTag
        } else {
            descriptionVisible = false
            tagVisible = false
        }
        val confirmedHintFlags = dirtyFlags and 0x30050L
        // The confirmed hint shows when confirmed && showsProgress, and it is evaluated only when
        // slot 4, 6, the view model or the full-rebind bit is dirty.
        val confirmedHintVisible = if (confirmedHintFlags != 0L) (if (confirmed) showsProgress else false) else false
        val endDateVisibilityFlags = dirtyFlags and 0x30300L
        // endsInView is visible only when the end date is not hidden and hasEndDate is true. For
        // example, hidden false with hasEndDate true gives visible.
        val endsInVisible = if (endDateVisibilityFlags != 0L) (if (!endDateNotHidden) false else hasEndDate) else false
        var favoriteAnimationPlaying: Boolean
        // The favorite animation state (action2, slot 3) is read only when showsProgress was true.
        // Otherwise the animation flag stays false and slot 3 is not re-registered in this pass.
        if ((dirtyFlags and 0x200000L) != 0L) {
            val favoriteAnimationData = if (viewModel != null) {
                viewModel.action2
            } else {
                null
            }
            updateLiveDataRegistration(3, favoriteAnimationData)
            val favoriteAnimationState: RewardsExchangeOffersWrapper?
            if (favoriteAnimationData != null) {
                favoriteAnimationState = favoriteAnimationData.value as RewardsExchangeOffersWrapper?
            } else {
                favoriteAnimationState = null
            }
            if (favoriteAnimationState != null) {
                favoriteAnimationPlaying = favoriteAnimationState.canAnimateFavouriteIcon
            } else {
                favoriteAnimationPlaying = false
            }
        } else {
            favoriteAnimationPlaying = false
        }
        var progressHintVisible: Boolean
        // Gated by 0x8000000, so the progress hint needs not confirmed, showsProgress, and no end
        // date. For example, confirmed false, an offer present, action4 false and hasEndDate false
        // make it visible.
        if ((dirtyFlags and 0x8000000L) != 0L) {
            if (viewModel != null) {
                hasEndDateData = viewModel.hasEndDate
            }
            updateLiveDataRegistration(9, hasEndDateData)
            // The progress hint appears only when there is no end date. If the second lookup finds
            // no LiveData, the earlier hasEndDate value is used.
            progressHintVisible = !ViewDataBinding.safeUnbox(if (hasEndDateData != null) hasEndDateData.value as Boolean? else hasEndDateValue)
        } else {
            progressHintVisible = false
        }
        val offerProgressFlags = dirtyFlags and 0x30048L
        // offerProgressSign is 0 exactly when none of slot 3, slot 6, the view model or the
        // full-rebind bit is dirty. It decides whether play or pause is applied below.
        val offerProgressSign = if (offerProgressFlags < 0L) -1 else if (offerProgressFlags == 0L) 0 else 1
        if (offerProgressSign == 0 || !showsProgress) {
            favoriteAnimationPlaying = false
        }
        val progressHintFlags = dirtyFlags and 0x30250L
        // Forces the hint hidden unless its inputs were dirty and notConfirmedWithProgress holds,
        // which covers the case where the 0x8000000 step did not run.
        if (progressHintFlags == 0L || !notConfirmedWithProgress) {
            progressHintVisible = false
        }
        // Listeners, the star animation and the error texts are set only on a full rebind from
        // invalidateAll, not when only the view model changes.
        if ((dirtyFlags and 0x20000L) != 0L) {
            BindingAdapters2.setOnClick(redeemButton, this.redeemClickCallback, null)
            BindingAdapters2.setOnClick(secondaryButton, secondaryClickCallback, null)
            favoriteAnimationView.addAnimatorListener(this.animationEndCallback)
            ViewBindingUtils.setRawAnimation(favoriteAnimationView, com.bellavia.ordering.R.raw.favorite_star, false)
            BindingAdapters2.setOnClick(favoriteAnimationView, this.favoriteClickCallback, null)
            // errorBinding must be non-null here. `!!` throws if the included error layout was not
            // mapped into slot 25.
            errorBinding!!.bindState(this.retryCallback)
            errorBinding.setBody(root.resources.getString(com.bellavia.ordering.R.string.rewards_error_description))
            errorBinding.setTitle(root.resources.getString(com.bellavia.ordering.R.string.rewards_error_header))
        }
        // The secondary button's text and its visibility use separate masks, slot 14 and slot 11,
        // so either can update without the other.
        if ((dirtyFlags and 0x34000L) != 0L) {
            ErrorTextBinder.setText(secondaryButton, secondaryButtonText)
        }
        if ((dirtyFlags and 0x30800L) != 0L) {
            BindingAdapters2.setVisible(secondaryButton, secondaryButtonVisible, null)
        }
        // Writes all offer-derived views at once. A slot 3 change alone leaves them untouched.
        if (offerFieldFlags != 0L) {
            offerImageView.setLoadImage(imageUrl)
            val view = favoriteAnimationView
            // Posting the runnable defers the favorite state update to the view's message queue,
            // after the current pass finishes.
            view.post(FavoriteStateRunnable(view, showsProgress))
            BindingAdapters2.setVisible(favoriteAnimationView, hasOffer, null)
            BindingAdapters2.setVisible(contentLayout, hasOffer, null)
            BindingAdapters2.setVisible(pointsProgressBar, showsProgress, null)
            BindingAdapters2.setVisible(availableView, progressHidden, null)
            descriptionView.text = description
            BindingAdapters2.setVisible(descriptionView, descriptionVisible, null)
            nameView.text = name
            pointsView.text = pointsText
            BindingAdapters2.setVisible(pointsView, hasPoints, null)
            BindingAdapters2.setVisible(detailsView, hasDetails, null)
            redeemPointsView.text = redeemPointsText
            tagView.text = tag
            BindingAdapters2.setVisible(tagView, tagVisible, null)
            BindingAdapters2.setVisible(offerDividerView, hasOffer, null)
            BindingAdapters2.setVisible(offerBackgroundView, hasOffer, null)
        }
        if (offerProgressSign != 0) {
            // Plays the star animation only when showsProgress is true and the action2 state
            // allows animating the favorite icon. Otherwise it pauses.
            if (favoriteAnimationPlaying) favoriteAnimationView.playAnimation() else favoriteAnimationView.pauseAnimation()
        }
        if ((dirtyFlags and 0x38000L) != 0L) {
            // The error layout's root visibility follows flow15 only when slot 15, the view model
            // or the full-rebind bit is dirty.
            BindingAdapters2.setVisible(errorBinding!!.root, errorVisible, null)
        }
        if ((dirtyFlags and 0x30010L) != 0L) {
            // Both groups are written in the same step, so their visibility stays mutually
            // exclusive on isConfirmed.
            BindingAdapters2.setVisible(defaultGroup, defaultGroupVisible, null)
            BindingAdapters2.setVisible(confirmedGroup, confirmed, null)
        }
        if ((dirtyFlags and 0x31000L) != 0L) {
            // Sets the progress value directly, then also hands it to setProgressAnimated.
            pointsProgressBar.progress = progress
            ViewBindingUtils.setProgressAnimated(pointsProgressBar, progress, null)
        }
        if ((dirtyFlags and 0x32400L) != 0L) {
            endsInView.text = endsInText
        }
        if (endDateVisibilityFlags != 0L) {
            BindingAdapters2.setVisible(endsInView, endsInVisible, null)
        }
        // detailsTextArgs is cast to label-and-action pairs for the clickable spans of the details
        // text. The list from termsActions must have that shape, or the cast fails at use.
        if ((dirtyFlags and 0x30002L) != 0L) {
            @Suppress("UNCHECKED_CAST")
            ErrorTextBinder.setAnnotatedTextWithClicks(detailsView, detailsText, detailsTextArgs as List<Pair<String, () -> Unit>>?)
        }
        if (progressHintFlags != 0L) {
            BindingAdapters2.setVisible(progressHintView, progressHintVisible, null)
        }
        if ((dirtyFlags and 0x30080L) != 0L) {
            pointsToGoView.text = pointsToGoText
        }
        if (confirmedHintFlags != 0L) {
            BindingAdapters2.setVisible(confirmedHintView, confirmedHintVisible, null)
        }
        if ((dirtyFlags and 0x30004L) != 0L) {
            ErrorTextBinder.setText(messageView, messageText)
        }
        if ((dirtyFlags and 0x30001L) != 0L) {
            // 4 keeps the message's space when it is hidden
            BindingAdapters2.setVisible(messageView, messageVisible, 4)
        }
        if ((dirtyFlags and 0x30020L) != 0L) {
            currentBalanceView.text = currentBalanceText
            pointsBalanceView.text = youHavePointsText
        }
        // Runs the included error binding's own pending work after this binding's views are
        // written.
        executeBindingsOn(errorBinding!!)
    }

    /**
     * Pending if this binding has any dirty bit or the included error binding reports pending
     * work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (errorBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Discards any pending bits and sets only 0x20000. Because every mask includes 0x20000, the
     * next pass recomputes every block, and the included binding is invalidated too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 131072L
        }
        errorBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * fieldId 0 means the LiveData's whole value changed. Each slot sets the bit tested in
     * executeBindings, where slot n sets bit 1 shl n. Other field ids are ignored.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Returning true tells the caller that a rebind is needed. Slot n sets bit 1 shl n, for
        // example slot 10 sets 0x400, and this must stay in line with the
        // updateLiveDataRegistration slot numbers in executeBindings.
        when (localFieldId) {
            0 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                        return true
                    }
                }
            }
            1 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                        return true
                    }
                }
            }
            2 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                        return true
                    }
                }
            }
            3 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8L
                        return true
                    }
                }
            }
            4 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                        return true
                    }
                }
            }
            5 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                        return true
                    }
                }
            }
            6 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                        return true
                    }
                }
            }
            7 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80L
                        return true
                    }
                }
            }
            8 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x100L
                        return true
                    }
                }
            }
            9 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x200L
                        return true
                    }
                }
            }
            10 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x400L
                        return true
                    }
                }
            }
            11 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x800L
                        return true
                    }
                }
            }
            12 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1000L
                        return true
                    }
                }
            }
            13 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2000L
                        return true
                    }
                }
            }
            14 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4000L
                        return true
                    }
                }
            }
            15 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8000L
                        return true
                    }
                }
            }
            else -> {
            }
        }
        return false
    }

    /**
     * Passes the same owner to the included error binding so its observers follow the same
     * lifecycle.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        errorBinding!!.setLifecycleOwner(owner)
    }

    companion object {
        /**
         * Include table for 36 slots. Entry 0 is the root layout, which contains the error
         * include.
         */
        private val includes = IncludedLayouts(36)

        @JvmField
        val viewIds: SparseIntArray

        init {
            val layouts = arrayOf("view_error_with_retry")
            // The include named view_error_with_retry is placed in slot 25 and inflated from
            // R.layout.view_error_with_retry, which is why slot 25 holds an ErrorViewBinding.
            includes.setIncludes(0, layouts, intArrayOf(25), intArrayOf(com.bellavia.ordering.R.layout.view_error_with_retry))
            // Maps view ids to slots 26 to 35 for views without binding tags. The constructor and
            // init read them at these exact indexes, so an entry and its cast must change
            // together.
            viewIds = SparseIntArray()
            viewIds.put(com.bellavia.ordering.R.id.guide_toolbar, 26)
            viewIds.put(com.bellavia.ordering.R.id.view_separator, 27)
            viewIds.put(com.bellavia.ordering.R.id.nsv_details, 28)
            viewIds.put(com.bellavia.ordering.R.id.guide_offer_name, 29)
            viewIds.put(com.bellavia.ordering.R.id.guide_start_tags, 30)
            viewIds.put(com.bellavia.ordering.R.id.barrier_bottom_tags, 31)
            viewIds.put(com.bellavia.ordering.R.id.view_redeem, 32)
            viewIds.put(com.bellavia.ordering.R.id.spacer_bottom, 33)
            viewIds.put(com.bellavia.ordering.R.id.view_submit_background, 34)
            viewIds.put(com.bellavia.ordering.R.id.view_submit_progress, 35)
        }
    }
}
