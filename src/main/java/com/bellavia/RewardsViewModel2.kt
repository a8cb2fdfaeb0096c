/*
 * View model for the rewards extras screen. It keeps one ExtrasState in stateHolder, reads
 * toolbarType and extra from the SavedStateHandle, and loads achievements and extras into that
 * state. Two derived streams read the state: offersFlow is LiveData of the hasError flag, and
 * dataFlow carries ExtrasScreenUiState values, each passed through distinctUntilChanged. Loading
 * runs once from init and again on every onStart through refresh; each load updates only its own
 * fields and status.
 */
package com.bellavia

import kotlinx.coroutines.flow.StateFlow as StateFlowHolder2
import com.bellavia.AnalyticsTracker4
import android.os.Parcelable
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow as DataFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.bellavia.ExtrasFragmentArgs
import androidx.lifecycle.asLiveData
import com.bellavia.ExtrasState
import com.bellavia.ColumnLayout
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.bellavia.RewardsExtrasViewEvent
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras

public class RewardsViewModel2(
    offersRepository: RewardsExchangeAction,
    analytics: AchievementsLoader,
    navigator: RewardsExchangeWorker,
    dispatcher: EnvironmentViewModel,
    eventChannel: AnalyticsTracker4,
    toolbarController: ConfigViewModel,
    stateHandle: SavedStateHandle
) : BaseViewModel() {
    val dataFlow: DataFlow<Any?>
    val offersFlow: LiveData<Any?>
    val offersRepository: RewardsExchangeAction
    val analytics: AchievementsLoader
    val navigator: RewardsExchangeWorker
    val dispatcher: EnvironmentViewModel
    val eventChannel: AnalyticsTracker4
    public final val extra: RewardsExtra?
    val toolbarController: ConfigViewModel
    val stateHolder: StateHolder3<ExtrasState>

    init{
        // The state starts with empty lists and two LoadState.INITIAL values; the loads later move
        // the statuses to READY or ERROR.
        this.stateHolder = StateHolder3(ExtrasState(emptyList(),emptyList(),emptyList(),0,ColumnLayout.MULTI_COLUMN,LoadState.INITIAL,LoadState.INITIAL,false,null,-1,false))
        // The holder's flow is cast to a StateFlow so the map chains below can derive from it; the
        // cast throws if it is another type.
        val stateFlow = this.stateHolder.stateFlow as StateFlowHolder2<ExtrasState>
        this.offersRepository = offersRepository
        this.analytics = analytics
        this.navigator = navigator
        this.dispatcher = dispatcher
        this.eventChannel = eventChannel
        this.toolbarController = toolbarController
        val argumentStore = stateHandle
        val stateToolbarType: ToolbarType
        // An absent toolbarType falls back to ToolbarType.NONE, but a present one must be
        // non-null.
        if(argumentStore.contains("toolbarType")){
            if(!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)&&!Serializable::class.java.isAssignableFrom(ToolbarType::class.java)){
                throw UnsupportedOperationException("${ToolbarType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // A stored null throws IllegalArgumentException instead of falling back to NONE.
            stateToolbarType = stateHandle.get<Any?>("toolbarType") as ToolbarType? ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value")
        }
        else{
            stateToolbarType = ToolbarType.NONE
        }
        val stateExtra: RewardsExtra?
        if(argumentStore.contains("extra")){
            if(!Parcelable::class.java.isAssignableFrom(RewardsExtra::class.java)&&!Serializable::class.java.isAssignableFrom(RewardsExtra::class.java)){
                throw UnsupportedOperationException("${RewardsExtra::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike toolbarType, a stored null extra is accepted and kept as null.
            stateExtra = stateHandle.get<Any?>("extra") as RewardsExtra?
        }
        else{
            stateExtra = null
        }
        // the navigation arguments object is built but not kept
        ExtrasFragmentArgs(stateExtra,stateToolbarType)
        this.extra = stateExtra
        // distinctUntilChanged means LiveData observers hear only when hasError flips, not on
        // every state update.
        this.offersFlow = stateFlow.map<ExtrasState, Any?> { it.hasError }.distinctUntilChanged().asLiveData()
        this.dataFlow = stateFlow.map<ExtrasState, Any?> { ExtrasScreenUiState.of(it) }.distinctUntilChanged()
        // Achievements load before extras in one coroutine, so a slow achievements call delays the
        // extras request.
        this.viewModelScope.launch { loadAchievements(); loadExtras() }
    }

    public override fun onStart(owner: LifecycleOwner) {
        // refresh runs in its own coroutine, so onStart returns at once; each start adds another
        // full load on top of the one begun in init.
        this.viewModelScope.launch { refresh() }
        this.viewModelScope.launch { navigator.execute(Unit) }
        // The view event carries extra, which may be null when the argument was absent.
        this.eventChannel.track(RewardsExtrasViewEvent(this.extra))
    }

    /** RefreshCoroutine 1 (on start and the error view's retry): loads achievements and extras again. */
    suspend fun refresh() {
        loadAchievements()
        loadExtras()
    }

    /** LoadSuspendLambda case 1: the achievements into the state; a failure (not a cancellation) marks them failed. */
    suspend fun loadAchievements() {
        val result = analytics.execute(Unit)
        // Results that are neither ApiSuccess nor Failure leave the state unchanged.
        if (result is ApiSuccess<*>) {
            val holder = result.data as AchievementsHolder
            // The list and its READY status are set in one update, so observers never see one
            // without the other.
            stateHolder.update { it.copy(achievements = holder.achievements, achievementsStatus = LoadState.READY) }
        }
        // A Failure caused by CancellationError keeps the previous status instead of showing an
        // error.
        if (result is Failure && result.error !is CancellationError) {
            stateHolder.update { it.copy(achievementsStatus = LoadState.ERROR) }
        }
    }

    /**
     * LoadSuspendLambda case 3: the extras into the state, then the first summer extra, its index
     * (-1 without one) and whether it is opted into.
     */
    suspend fun loadExtras() {
        val result = offersRepository.execute(Unit)
        if (result is ApiSuccess<*>) {
            val rewardsExtras = result.data as RewardsExtras
            // Only the first campaign whose type matches CampaignType.SummerExtra.key is used;
            // later matches are ignored.
            val found = rewardsExtras.campaigns.firstOrNull { it.campaignType == CampaignType.SummerExtra.key }
            // indexOf returns the first element equal to found; for example, a match third in a
            // list of five gives 2.
            val index = if (found != null) rewardsExtras.campaigns.indexOf(found) else -1
            // isOptedIn == true treats a null flag as not opted in.
            val optedIn = found != null && found.isOptedIn == true
            stateHolder.update {
                // A null groupCampaigns becomes an empty list.
                it.copy(extras = rewardsExtras.campaigns, groupCampaigns = rewardsExtras.groupCampaigns.orEmpty(), extrasStatus = LoadState.READY)
            }
            // This is a second update, so collectors may briefly see READY extras before the
            // summer fields are set.
            stateHolder.update { it.copy(summerOfExtrasCampaign = found, summerOfExtrasCampaignIndex = index, isActivatedSummerOfExtras = optedIn) }
        }
        if (result is Failure && result.error !is CancellationError) {
            stateHolder.update { it.copy(extrasStatus = LoadState.ERROR) }
        }
    }
}
