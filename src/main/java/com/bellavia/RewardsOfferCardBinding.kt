/*
 * Data binding for a rewards exchange offer row. setVariable stores a bound value, sets a dirty
 * bit and requests a rebind. executeBindings later takes and clears those bits and pushes the
 * offer's image, favorite star, title, points and tag into the views. Clicks on the card or the
 * star reach onClick, which passes the bound state and the view id to the listener. The star
 * animation's completion reaches onCallback, which runs the offer's onAnimateComplete.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.view.LottieImageLoaderView
import com.google.android.material.card.MaterialCardView
import androidx.databinding.ViewDataBinding
import com.bellavia.ClickListener as ClickListenerAdapter
import com.bellavia.RewardsExchangeOffersWrapper
import com.bellavia.FavoriteStateRunnable
import com.bellavia.Formatters

/**
 * In the mapped array, slot 0 is the card, slot 1 the image loader, slot 5 the animation view,
 * slots 2 to 4 the text views, and slots 6 and 7 the guidelines.
 */
class RewardsOfferCardBinding private constructor(root: View, bindings: Array<Any?>) :
    RowRewardsExchangeOffersBinding(
        null,
        root,
        bindings[0] as MaterialCardView,
        bindings[1] as LottieImageLoaderView,
        bindings[5] as LottieAnimationView,
        bindings[3] as TextView,
        bindings[4] as TextView,
        bindings[2] as TextView
    ),
    ClickHandler2,
    CallbackListener.Listener {
    /**
     * The value -1 sets every bit, so a new binding counts as pending. init then narrows it to
     * 0x10 through invalidateAll.
     */
    var mDirtyFlags: Long = -1L
    val mCallback1: CallbackListener
    val mCallback2: ClickListenerAdapter
    val mCallback3: ClickListenerAdapter

    /**
     * mapBindings walks root into an array of 8 slots and uses sViewsWithIds to place views that
     * have ids but no expressions.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds))

    init {
        bindings[6] as Guideline
        bindings[7] as Guideline
        (primaryView as MaterialCardView).tag = null
        (iconView as LottieImageLoaderView).tag = null
        (animationView as LottieAnimationView).tag = null
        titleView.tag = null
        subtitleView.tag = null
        (detailView as TextView).tag = null
        setRootTag(root)
        // The int given to each callback is the id that comes back in onClick or onCallback: 1 for
        // the card click, 3 for the star click, 2 for the star animation callback.
        mCallback1 = CallbackListener(this, 2)
        mCallback2 = ClickListenerAdapter(this, 3)
        mCallback3 = ClickListenerAdapter(this, 1)
        invalidateAll()
    }

    /**
     * Each known id stores its value, sets its own bit (1 for state, 2 for index, 4 for listener),
     * notifies observers and schedules a rebind. Id 82 is accepted without being stored. Unknown
     * ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (40 == variableId) {
            boundState = variable as RewardsExchangeOffersWrapper?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(40)
            requestRebind()
            return true
        }
        if (52 == variableId) {
            onCallbackIndex = variable as Int?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            notifyPropertyChanged(52)
            requestRebind()
            return true
        }
        if (2 == variableId) {
            boundData = variable as AddressItemListener?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            notifyPropertyChanged(2)
            requestRebind()
            return true
        }
        if (82 == variableId) {
            variable as RewardsExchangeViewModel2?
            return true
        }
        return false
    }

    /**
     * Events 1 and 3 do the same work. Nothing happens without a listener or a view, and any other
     * event id is ignored.
     */
    override fun onClick(view: View?, eventListener: Int) {
        if (eventListener != 1) {
            if (eventListener == 3) {
                val state = boundState as RewardsExchangeOffersWrapper?
                val listener = boundData as AddressItemListener?
                val index = onCallbackIndex as Int?
                if (listener != null && view != null) {
                    val id = view.id
                    // The bound index is required once a listener is set
                    index!!
                    listener.onItemClick(state, id)
                    return
                }
            }
        } else {
            val state = boundState as RewardsExchangeOffersWrapper?
            val listener = boundData as AddressItemListener?
            val index = onCallbackIndex as Int?
            if (listener != null && view != null) {
                val id = view.id
                index!!
                listener.onItemClick(state, id)
            }
        }
    }

    /**
     * A null bound state makes the completion signal a no-op.
     */
    override fun onCallback(rootView: Int) {
        val state = boundState as RewardsExchangeOffersWrapper?
        if (state != null) {
            state.onAnimateComplete.invoke()
        }
    }

    override fun executeBindings() {
        // Flags are copied and cleared under the lock, so a setVariable made during this pass
        // marks a new pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val state = boundState as RewardsExchangeOffersWrapper?
        val stateDirty = dirtyFlags and 0x11L
        var tag: String? = null
        var title: String? = null
        var isFavorite = false
        var mediaUri: String? = null
        var hasTag = false
        var pointsText: String? = null
        if (stateDirty != 0L) {
            val offer: RewardsExchangeOffers? = state?.rewardsExchangeOffers
            var points: Int? = null
            if (offer != null) {
                tag = offer.tag
                title = offer.title
                isFavorite = offer.isFavorite
                mediaUri = offer.mediaUri
                points = offer.points
            }
            // The favorite flag selects bit 0x100 or 0x80, and the tag selects 0x40 or 0x20. These
            // bits live only in this local copy and choose the values computed below.
            if (stateDirty != 0L) {
                if (isFavorite) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
            // A null tag counts as non-empty, so hasTag is true. tagVisible also needs a non-null
            // tag, though, so the detail view stays hidden. An empty tag sets 0x20 and hides it as
            // well.
            val tagEmpty = tag?.isEmpty() ?: false
            // safeUnbox turns a null points value into 0, so an offer without points still shows a
            // formatted zero.
            val pointsValue = ViewDataBinding.safeUnbox(points)
            hasTag = !tagEmpty
            val formattedPoints = Formatters.formatNumber(pointsValue)
            if ((dirtyFlags and 0x11L) != 0L) {
                if (!tagEmpty) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            pointsText = subtitleView.resources.getString(R.string.points, formattedPoints)
        }
        // The star animates only for a favorite whose wrapper allows it. For example, isFavorite
        // true with canAnimateFavouriteIcon false gives no animation.
        var showAnimation = if ((dirtyFlags and 0x100L) != 0L && state != null) state.canAnimateFavouriteIcon else false
        var tagVisible = (dirtyFlags and 0x40L) != 0L && tag != null
        val stateDirtyNow = dirtyFlags and 0x11L
        if (stateDirtyNow != 0L) {
            if (!hasTag) {
                tagVisible = false
            }
            if (!isFavorite) {
                showAnimation = false
            }
        } else {
            showAnimation = false
            tagVisible = false
        }
        // Click listeners and the star animation resource are attached only on a full
        // invalidation, which happens once from init unless invalidateAll is called again.
        if ((0x10L and dirtyFlags) != 0L) {
            BindingAdapters2.setOnClick(primaryView as MaterialCardView, mCallback3, null)
            BindingAdapters2.setAnimationCallback(animationView as LottieAnimationView, mCallback1)
            BindingAdapters2.setAnimationRes(animationView as LottieAnimationView, R.raw.favorite_star, false)
            BindingAdapters2.setOnClick(animationView as LottieAnimationView, mCallback2, null)
        }
        if (stateDirtyNow != 0L) {
            (iconView as LottieImageLoaderView).setLoadImage(mediaUri)
            val view = animationView as LottieAnimationView
            // The favorite state is applied in a posted runnable, so it runs later from the view's
            // queue, not during this pass.
            view.post(FavoriteStateRunnable(view, isFavorite))
            BindingAdapters2.setAnimating(animationView as LottieAnimationView, showAnimation)
            titleView.text = title
            subtitleView.text = pointsText
            (detailView as TextView).text = tag
            BindingAdapters2.setVisible(detailView as TextView, tagVisible, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replacing the flags with 0x10 alone is enough, because 0x10 is part of the 0x11 test that
     * rebinds the offer and also attaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, item: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Registers the two guideline ids at slots 6 and 7 of the mapped array. init only
         * type-checks those slots.
         */
        init {
            sViewsWithIds.put(R.id.guide_margin_end, 6)
            sViewsWithIds.put(R.id.guide_margin_start, 7)
        }
    }
}
