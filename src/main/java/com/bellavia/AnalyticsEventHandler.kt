/*
 * Runs one of many unrelated actions, chosen by the case index fixed at construction, on the
 * invoke argument and the stored payload. Cases 0 and 1 format collection elements and map
 * entries. Cases 2 to 11 drive navigation, state copies, list building and loading display. Higher
 * cases go to EventDetailsConfigurer. Each case casts both values to its own expected types, so a
 * mismatched pair throws ClassCastException.
 */
package com.bellavia

import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.data.network.model.payments.PaymentProvider
import com.bellavia.domain.analytics.model.HomeCardOfferData
import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.domain.analytics.model.Web
import com.bellavia.domain.analytics.model.WebInteraction
import com.bellavia.domain.analytics.model.WebPageDetails
import com.bellavia.ordering.ui.fragment.account.AccountFragment
import com.bellavia.ordering.ui.base.BaseFragment
import com.bellavia.ordering.ui.fragment.rewardswallet.addreward.AddRewardsFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Single-argument callback whose behaviour is selected by [caseIndex];
 * [payload] holds the value captured for that case.
 */
class AnalyticsEventHandler(
    @JvmField val payload: Any?,
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    // The labels argument is accepted but not kept.
    constructor(labels: AnalyticsLabels, event: AnalyticsEvent, caseIndex: Int) : this(event, caseIndex)

    override fun invoke(value: Any?): Any? = when (caseIndex) {
        // A collection that contains itself prints that element as (this Collection) instead of
        // recursing into its own toString.
        0 -> if (value === payload as AbstractCollection<*>) "(this Collection)" else value.toString()
        1 -> {
            // Key and value are each compared to the payload map by identity, so an entry whose
            // value is the map itself prints as key=(this Map).
            val entry = value as Map.Entry<*, *>
            "${if (entry.key === payload) "(this Map)" else entry.key}=${if (entry.value === payload) "(this Map)" else entry.value}"
        }
        2 -> {
            val fragment = payload as AccountFragment
            val target = value as NavTarget
            val viewModel = fragment.viewModel
            // Work launched in viewModelScope is cancelled when the view model is cleared; the
            // target and view model are handed to LaunchedAction.
            viewModel.viewModelScope.launch(block = LaunchedAction(3, target, viewModel, null))
            Unit
        }
        // Ignores the argument and returns the stored payload.
        3 -> payload as AccountContent
        4 -> {
            NavigationHelper.applyOptions(value as NavigationBuilder, NavOptionsAction(payload as NavTarget, 0))
            Unit
        }
        5 -> {
            NavigationHelper.applyOptions(value as NavigationBuilder, NavOptionsAction(payload as OrderUiState, 2))
            Unit
        }
        6 -> (value as ToggleState).copy(source = payload as ToggleSource)
        // A provider with a null id yields an empty label, not null.
        7 -> (value as ToggleState).copy(label = (payload as PaymentProvider).paymentProviderId ?: "")
        8 -> {
            NavigationHelper.applyOptions(value as NavigationBuilder, NavOptionsAction(payload as ErrorCause, 3))
            Unit
        }
        9 -> {
            val list = payload as SectionedList
            val scope = value as LazyColumnScope
            // Adds one lazy item per section, in the map's iteration order, each built from the
            // section key and its items.
            for (entry in list.sections.entries) {
                val key = entry.key as String
                val items = entry.value as List<*>
                LazyColumnScope.item(
                    scope,
                    null,
                    composableLambdaInstance(291525246, true, SectionContent(key, items, list, 3)),
                    3
                )
            }
            // The footer item comes after every section and only when footer items exist, so an
            // empty footer list adds nothing.
            if (list.footerItems.isNotEmpty()) {
                LazyColumnScope.item(
                    scope,
                    null,
                    composableLambdaInstance(968266302, true, FooterContent(list, 1)),
                    3
                )
            }
            Unit
        }
        10 -> {
            val fragment: BaseFragment = payload as AddRewardsFragment
            fragment.showLoading(value as Boolean)
            Unit
        }
        11 -> {
            val slot = payload as ComposeSlot
            slot.handler.invoke(value as ComposeScope, ViewModelScopes.currentValue(slot, LocalKeys.DEFAULT))
            Unit
        }
        // Cases 12 and above are the Adobe tracker's event XDM: EventDetailsConfigurer.
        else -> {
            EventDetailsConfigurer(payload, caseIndex).invoke(value as XdmEventBuilder)
            Unit
        }
    }
}
