/*
 * Builds the state for a screen of eight fixed commitment entries, each made of a title string, a
 * message string and an icon resource. One state holder starts from the default app context with
 * no commitments. The init block then fills in the commitments and keeps the app context current
 * from a flow. The label and banner are mapped from that state and emit only when their value
 * changes. The links list pairs one key with a lambda that calls openUrlCallback.
 */
package com.bellavia.ordering.ui.fragment.ourcommitment

import androidx.lifecycle.viewModelScope
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AppContextState
import kotlin.Pair as BundlePair
import com.bellavia.CommitmentContent
import androidx.lifecycle.LiveData as DerivedState
import com.bellavia.IconResource
import com.bellavia.StateHolder
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged as toDerivedState
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class OurCommitmentViewModel(
    defaultAppContext: AppContext,
    private val appContextFlow: AppContextFlowUseCase,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * Every public LiveData here is derived from this holder, so each write goes through update
     * with copy, which keeps the other field intact.
     */
    private val contextState = StateHolder(AppContextState(defaultAppContext, emptyList()))

    /**
     * distinctUntilChanged stops repeat emissions: for example, a new app context that yields the
     * same label leaves contextLabel silent.
     */
    val contextLabel: DerivedState<CharSequence> =
        contextState.map { it.label }.toDerivedState()

    val contextBanner: DerivedState<String?> =
        contextState.map { it.banner }.toDerivedState()

    val links: List<BundlePair<String, () -> Unit>> = listOf(
        BundlePair("chipotleLink") { openUrlCallback() })

    /**
     * Kotlin runs property initializers and init blocks in textual order, so these eight entries
     * must stay declared above init, or init would read them as null.
     */
    val tamperBags =
        CommitmentContent(
            StringResourceHolder(R.string.commitment_tamper_bags),
            StringResourceHolder(R.string.commitment_tamper_bags_message),
            IconResource(R.drawable.ic_tamper_bags)
        )

    val contactless =
        CommitmentContent(
            StringResourceHolder(R.string.commitment_contactless),
            StringResourceHolder(R.string.commitment_contactless_message),
            IconResource(R.drawable.ic_contactless)
        )

    val wellnessCheck =
        CommitmentContent(
            StringResourceHolder(R.string.commitment_wellness_check),
            StringResourceHolder(R.string.commitment_wellness_check_message),
            IconResource(R.drawable.ic_wellness_check)
        )

    val foodSafety =
        CommitmentContent(
            StringResourceHolder(R.string.commitment_food_safety),
            StringResourceHolder(R.string.commitment_food_safety_message),
            IconResource(R.drawable.ic_food_safety)
        )

    val sanitize =
        CommitmentContent(
            StringResourceHolder(R.string.commitment_sanitize),
            StringResourceHolder(R.string.commitment_sanitize_message),
            IconResource(R.drawable.ic_sanitize)
        )

    val smallBatches =
        CommitmentContent(
            StringResourceHolder(R.string.commitment_small_batches),
            StringResourceHolder(R.string.commitment_small_batches_message),
            IconResource(R.drawable.ic_small_batches)
        )

    val glovesHandWash =
        CommitmentContent(
            StringResourceHolder(R.string.commitment_gloves_hand_wash),
            StringResourceHolder(R.string.commitment_gloves_hand_wash_message),
            IconResource(R.drawable.ic_gloves_hand)
        )

    val pureAir =
        CommitmentContent(
            StringResourceHolder(R.string.commitment_pure_air),
            StringResourceHolder(R.string.commitment_pure_air_message),
            IconResource(R.drawable.ic_pure_air)
        )

    init {
        // Replaces the empty commitment list with all eight entries in this fixed order and keeps
        // whatever app context the state already holds.
        contextState.update {
            it.copy(
                commitments = listOf(
                    tamperBags, contactless, wellnessCheck, foodSafety,
                    sanitize, smallBatches, glovesHandWash, pureAir
                )
            )
        }

        // Each app context the flow emits replaces the one in state and leaves the commitments set
        // above untouched; collection stops when viewModelScope is cancelled.
        viewModelScope.launch {
            appContextFlow().collect { appContext ->
                contextState.update { it.copy(appContext = appContext) }
            }
        }
    }
}
