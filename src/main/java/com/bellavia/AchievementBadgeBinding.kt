/*
 * Binds an achievement badge screen to a RewardsExchangeViewModel. Four observable values on the
 * view model fill in the title, description, image, terms, history and subtitle views and decide
 * whether the action button shows, and three click listeners send taps back to the view model.
 * Changes are kept as bits in dirtyFlags: onFieldChange sets one bit per observed value,
 * setVariable sets one for a new view model, and invalidateAll sets one for a full refresh.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * bits are set.
 */
package com.bellavia

import androidx.databinding.adapters.TextViewBindingAdapter
import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButtonV2
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.appcompat.content.res.AppCompatResources
import com.bellavia.BindingAdapters2
import com.bellavia.ImageResourceAdapters

/**
 * Index 0 of bindings is the root ScrollView, and indices 1 to 8 are the bound views passed to the
 * base class in the order it expects.
 */
class AchievementBadgeBinding private constructor(rootView: View, bindings: Array<Any?>) :
    BaseViewBinding(null, rootView, bindings[8] as ChipotleButtonV2, bindings[3] as ImageView, bindings[2] as TextView, bindings[5] as TextView, bindings[4] as TextView, bindings[7] as TextView, bindings[6] as TextView, bindings[1] as TextView),
    ClickHandler2 {

    /**
     * Bit meanings: 1 balanceFlow, 2 statusFlow, 4 offersFlow, 8 historyFlow, 16 new view model,
     * 32 full refresh. It starts at -1, but invalidateAll in init replaces that with 32.
     */
    var dirtyFlags: Long = -1L

    /**
     * Each listener's id picks its branch in onClick: 2 goes to linkLabel, 1 to termsLabel and 3
     * to actionButton, as wired in executeBindings.
     */
    val clickListener2: ClickListener = ClickListener(this, 2)
    val clickListener1: ClickListener = ClickListener(this, 1)
    val clickListener3: ClickListener = ClickListener(this, 3)

    /**
     * mapBindings looks up 12 views: the nine bound ones, plus the three guides listed in
     * VIEWS_WITH_IDS.
     */
    constructor(rootView: View) : this(rootView, ViewDataBinding.mapBindings(null, rootView, 12, null, VIEWS_WITH_IDS))

    companion object {
        @JvmField
        val VIEWS_WITH_IDS: SparseIntArray = SparseIntArray().apply {
            put(R.id.guide_toolbar, 9)
            put(R.id.guide_margin_start, 10)
            put(R.id.guide_margin_end, 11)
        }
    }

    /**
     * Clears the tags that mapBindings used to find each view, then sets the root tag so the
     * binding can be found from its view.
     */
    init {
        actionButton.setTag(null)
        badgeImage.setTag(null)
        (bindings[0] as ScrollView).setTag(null)
        descriptionLabel.setTag(null)
        historyLabel.setTag(null)
        subtitleLabel.setTag(null)
        linkLabel.setTag(null)
        termsLabel.setTag(null)
        titleLabel.setTag(null)
        setRootTag(rootView)
        // This must run last, so the first executeBindings attaches the listeners and reads every
        // observable value.
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only variable id 82 is handled, and any other id returns false. Bit 16 matches every
        // data mask (49, 50, 52, 56), so all four values are read again from the new view model.
        // Bit 32 stays clear, so the listeners are not attached again; they read viewModel on each
        // click anyway.
        return if (82 == variableId) {
            viewModel = value as RewardsExchangeViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 16L
            }
            notifyPropertyChanged(82)
            requestRebind()
            true
        } else {
            false
        }
    }

    override fun onClick(view: View, listenerId: Int) {
        if (listenerId != 1) {
            if (listenerId != 2) {
                if (listenerId == 3) {
                    val vm = viewModel
                    if (vm != null) {
                        // The work runs in viewModelScope, so it is cancelled when the view model
                        // is cleared.
                        vm.viewModelScope.launch { StartupSuspendLambda(vm, 1).run() }
                    }
                }
            } else {
                val vm = viewModel
                if (vm != null) {
                    val navigationState = vm.stateHolder.state.value as NavigationState
                    // The FAQ URL depends on the market in the current navigation state.
                    val url = ResourceProvider2.destinationsFor(navigationState.market).rewardsFaqUrl
                    vm.openUrl(url)
                }
            }
        } else {
            val vm = viewModel
            if (vm != null) {
                val navController = vm.eventChannel
                val title = (vm.stateHolder.state.value as NavigationState).content.title
                val terms = (vm.stateHolder.state.value as NavigationState).content.terms
                // The current content's terms must not be null, or the !! throws.
                navController.send(
                    ActionToExtrasTermsAndConditions(
                        ToolbarType.TRANSPARENT_CLOSE,
                        title,
                        terms!!
                    )
                )
            }
        }
    }

    override fun executeBindings() {
        // Taking and clearing the bits under the lock means a change that arrives during binding
        // sets a new bit for a later pass instead of being wiped out.
        val flags: Long = synchronized(this) {
            val current = dirtyFlags
            dirtyFlags = 0L
            current
        }
        val vm = viewModel

        var badgeTitle: String? = null
        var badgeDescription: String? = null
        var imagePath: String? = null
        var hasTerms = false
        var hasImage = false
        var historySubtitle: StringResourceHolder? = null
        var hasHistorySubtitle = false
        var isEligible = false
        var historyText: StringResourceHolder? = null
        var hasHistoryText = false

        // 63 covers all six bits.
        if ((flags and 63L) != 0L) {
            if ((flags and 49L) != 0L) {
                val balanceFlow = vm?.balanceFlow
                // The observer is registered under field index 0, which matches case 0 in
                // onFieldChange and so sets bit 1. With no view model the flow is null, and every
                // value keeps its default of null or false.
                updateLiveDataRegistration(0, balanceFlow)
                val balanceData = balanceFlow?.value as RewardsExtra?
                var termsLink: String? = null
                if (balanceData != null) {
                    badgeTitle = balanceData.title
                    badgeDescription = balanceData.description
                    termsLink = balanceData.terms
                    imagePath = balanceData.mediaUri
                }
                // When balanceData is null, hasTerms and hasImage are both false.
                hasTerms = termsLink != null
                hasImage = imagePath != null
            }

            if ((flags and 50L) != 0L) {
                val statusFlow = vm?.statusFlow
                updateLiveDataRegistration(1, statusFlow)
                historySubtitle = statusFlow?.value as StringResourceHolder?
                hasHistorySubtitle = historySubtitle != null
            }

            if ((flags and 52L) != 0L) {
                val offersFlow = vm?.offersFlow
                updateLiveDataRegistration(2, offersFlow)
                // safeUnbox turns a null value into false.
                isEligible = ViewDataBinding.safeUnbox(offersFlow?.value as Boolean?)
            }

            if ((flags and 56L) != 0L) {
                val historyFlow = vm?.historyFlow
                updateLiveDataRegistration(3, historyFlow)
                historyText = historyFlow?.value as StringResourceHolder?
                hasHistoryText = historyText != null
            }
        }

        // Example: if only offersFlow changes, flags is 4. Then 4 and 52 is nonzero while every
        // other mask gives 0, so only the button's visibility is set.
        if ((flags and 52L) != 0L) {
            BindingAdapters2.setVisible(actionButton, isEligible, null)
        }

        // Listeners and underlines do not depend on data, so they are set only on a full refresh.
        if ((flags and 32L) != 0L) {
            BindingAdapters2.setOnClick(actionButton, clickListener3, null)
            ErrorTextBinder.setUnderlined(linkLabel, true)
            BindingAdapters2.setOnClick(linkLabel, clickListener2, null)
            ErrorTextBinder.setUnderlined(termsLabel, true)
            BindingAdapters2.setOnClick(termsLabel, clickListener1, null)
        }

        if ((flags and 49L) != 0L) {
            // A null imagePath is passed through as it is, along with the placeholder drawable.
            ImageResourceAdapters.loadImageInto(
                badgeImage,
                imagePath,
                false,
                false,
                null,
                AppCompatResources.getDrawable(badgeImage.context, R.drawable.ic_achievement_badge_placeholder)
            )
            BindingAdapters2.setVisible(badgeImage, hasImage, null)
            TextViewBindingAdapter.setText(descriptionLabel, badgeDescription)
            BindingAdapters2.setVisible(termsLabel, hasTerms, null)
            TextViewBindingAdapter.setText(titleLabel, badgeTitle)
        }

        if ((flags and 56L) != 0L) {
            ErrorTextBinder.setText(historyLabel, historyText)
            BindingAdapters2.setVisible(historyLabel, hasHistoryText, null)
        }

        if ((flags and 50L) != 0L) {
            ErrorTextBinder.setText(subtitleLabel, historySubtitle)
            BindingAdapters2.setVisible(subtitleLabel, hasHistorySubtitle, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Here bits are assigned, not ORed, so pending bits are dropped; this loses nothing,
            // because bit 32 is part of every mask.
            dirtyFlags = 32L
        }
        requestRebind()
    }

    override fun onFieldChange(fieldIndex: Int, observable: Any?, propertyId: Int): Boolean {
        return when (fieldIndex) {
            0 -> {
                // Only property id 0 marks the value as changed; any other id returns false, and
                // no bit is set.
                if (propertyId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                true
            }
            1 -> {
                if (propertyId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                true
            }
            2 -> {
                if (propertyId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                }
                true
            }
            3 -> {
                if (propertyId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 8L
                }
                true
            }
            else -> false
        }
    }
}
