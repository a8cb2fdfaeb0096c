package com.bellavia

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The pieces of [CommitmentSource] (the "our commitment" screen's view model) whose decompiled
 * grab-bag cases stand nowhere: the two views of its state (the commitments for the pager, the
 * message for the heading), the "chipotleLink" action, the commitments list put into the state,
 * and the app context it follows.
 */
object CommitmentSourceParts {
    @Suppress("UNCHECKED_CAST")
    private fun states(source: CommitmentSource) = source.stateHolder as EventChannel2<CommitmentState2>

    /** The pager's pages: the state's commitments. */
    @JvmStatic
    fun commitments(state: StateFlow<*>): Flow<List<Any?>> = state.map { (it as CommitmentState2).commitments }

    /** The heading: the country's commitments message. */
    @JvmStatic
    fun message(state: Flow<*>): Flow<StringResourceHolder> = state.map { (it as CommitmentState2).resources }

    @JvmStatic
    fun asLiveData(flow: Flow<*>): LiveData<*> = flow.asLiveData()

    /** The "chipotleLink" in the heading opens the country's notice page. */
    @JvmStatic
    fun openLink(source: CommitmentSource): () -> Unit = { source.openUrl(states(source).state.value.headline) }

    /** The commitments, in display order, put into the state. */
    @JvmStatic
    fun withCommitments(source: CommitmentSource): (CommitmentState2) -> CommitmentState2 = {
        it.copy(
            commitments = listOf(
                source.tamperBagsCommitment, source.contactlessCommitment, source.wellnessCheckCommitment,
                source.foodSafetyCommitment, source.sanitizeCommitment, source.smallBatchesCommitment,
                source.glovesHandWashCommitment, source.pureAirCommitment
            )
        )
    }

    /** Each app context the profile and fulfilment countries give replaces the state's context. */
    @JvmStatic
    fun followAppContext(source: CommitmentSource): suspend CoroutineScope.() -> Unit = {
        AppContextFlowUseCase(source.appContextHolder).observe(Unit).collect { appContext ->
            states(source).update { it.copy(appContext = appContext) }
        }
    }
}
