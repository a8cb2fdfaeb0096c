/*
 * Loads loyalty challenges into a single observable UI state and exposes each field of that state
 * as its own derived stream for the screen. Each change goes through a reducer object passed to
 * state.update, and each stream is built with state.map and a selector. On each fetch, the code
 * sets the loading flag, checks the user's auth status and either sends the user to login or
 * requests the challenges. It then records the list, its status and its empty flag, or an error
 * status, and clears the loading flag at the end. The challenges stream also turns raw challenges
 * into list rows with expiry text and a trailing footer.
 */
package com.bellavia.ordering.ui.fragment.challenges

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.bellavia.ProfileCheckAction as AuthStatusUseCase
import com.bellavia.BonusIcon
import com.bellavia.ChallengeDetails
import com.bellavia.ChallengeFooter
import com.bellavia.ChallengeItem
import com.bellavia.ChallengesUiState
import com.bellavia.ErrorType
import com.bellavia.GetChallengesUseCase
import com.bellavia.ListItem
import com.bellavia.ApiSuccess
import com.bellavia.Failure
import com.bellavia.ObservableState as StateStore
import com.bellavia.Status
import com.bellavia.UiMessages
import com.bellavia.data.network.model.loyalty.Challenge
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class ChallengesViewModel(
    private val challengesUseCase: GetChallengesUseCase,
    private val authStatusUseCase: AuthStatusUseCase,
) : BaseViewModel() {

    /**
     * This is the only mutable state here. Every stream below is a projection of it, and only
     * fetchChallenges changes it.
     */
    private val state = StateStore(ChallengesUiState())

    val isLoading = state.map(StateSelector)

    val challenges = state.map {
        // The list is rebuilt from the current time whenever the state emits, so the expiry text
        // is computed at mapping time, not at fetch time. ChallengeFooter is appended after the
        // rows, so an empty challenge list still yields a single footer row.
        it.challenges.map { challenge ->
            val date = Date() // current date
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val endDate = format.parse(challenge.endDate)
            val diff = endDate.time - date.time
            // toDays truncates toward zero. For example, an end date 12 hours in the past gives 0,
            // which still counts as expiring soon, while an end date 30 days ahead gives 30 and
            // falls through to the dated text.
            val diffDays = TimeUnit.MILLISECONDS.toDays(diff)

            ChallengeItem(
                challengeDetails = ChallengeDetails(
                    title = challenge.challengeTitle,
                    shortDescription = challenge.challengeShortDescription,
                    longDescription = challenge.challengeLongDescription,
                    expirationDetails = if (diffDays in 0..29) {
                        StringResourceHolder(R.string.expires_soon)
                    } else {
                        // The end date is reformatted as MM/dd/yyyy. For example, "2030-01-15
                        // 00:00:00" becomes the single format argument "01/15/2030".
                        StringResourceHolder(
                            R.string.expires_on,
                            listOf(SimpleDateFormat("MM/dd/yyyy", Locale.US).format(endDate))
                        )
                    },
                    imageUrl = challenge.assets?.find { it.clientType == "android" }?.url,
                    bonusIcon = BonusIcon(R.drawable.ic_icon_bonus_filled)
                )
            )
        }.toMutableList<ListItem<*>>()
            .apply { add(ChallengeFooter) }
    }

    /**
     * Each selector below reads the field its code names, not what its object name suggests. For
     * example, ToggleFlagSelector reads isEmpty and EmptyFlagSelector reads isError.
     */
    val isRefreshing = state.map(ClearFlagSelector)
    val isEmpty = state.map(ToggleFlagSelector)
    val isError = state.map(EmptyFlagSelector)

    val bonusIcon = state.map(BonusIconSelector)
    val errorMessage = state.map(ErrorMessageSelector)
    val emptyMessage = state.map(EmptyMessageSelector)

    val showRetry = state.map(RetryFlagSelector)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun fetchChallenges() {
        viewModelScope.launch {
            // Despite its name, ClearLoadingState sets isLoading to true before the auth check
            // starts.
            state.update(ClearLoadingState)

            // An auth failure (non-Success outcome) ends the fetch silently, after loading was
            // already set to true; ClearRefreshState is applied before returning, so isLoading is
            // reset on this path.
            when (val authCheck = authStatusUseCase.execute(Unit)) {
                is ApiSuccess<*> -> {
                    // A successful check whose data is false clears the future order and routes to
                    // login. The fetch then stops without calling ClearRefreshState.
                    if (!authCheck.data) {
                        componentOrderState.clearFutureOrder()
                        componentOrderState.goLogin(UiMessages.getFutureOrderFormBuilder())
                        return@launch
                    }
                }

                else -> {
                    state.update(ClearRefreshState)
                    return@launch
                }
            }

            // Status becomes LOADING only after the auth check has passed.
            state.update(SetLoadingState)

            val result = challengesUseCase.execute(Unit)
            when (result) {
                is ApiSuccess<*> -> {
                    val data = result.data
                    // These three reducers are applied in order. The list is stored, the status
                    // becomes READY, and isEmpty is set from the same data.
                    state.update(SetChallenges(data))
                    state.update(SetReadyState)
                    state.update(SetEmptyState(data))
                }

                else -> Unit
            }

            // A Failure whose error is ErrorType.Unknown skips both error reducers. Any other
            // Failure sets the ERROR status, and ClearErrorState then forces isEmpty to false.
            if (result is Failure && result.error !is ErrorType.Unknown) {
                state.update(SetErrorState)
                state.update(ClearErrorState)
            }

            // Both a success and a failure reach this line, so isLoading ends as false after
            // either outcome.
            state.update(ClearRefreshState)
        }
    }

    object StateSelector : (ChallengesUiState) -> Boolean {
        override fun invoke(state: ChallengesUiState) = state.isLoading
    }

    object ToggleFlagSelector : (ChallengesUiState) -> Boolean {
        override fun invoke(state: ChallengesUiState) = state.isEmpty
    }

    object EmptyFlagSelector : (ChallengesUiState) -> Boolean {
        override fun invoke(state: ChallengesUiState) = state.isError
    }

    object ClearFlagSelector : (ChallengesUiState) -> Boolean {
        override fun invoke(state: ChallengesUiState) = state.isRefreshing
    }

    object RetryFlagSelector : (ChallengesUiState) -> Boolean {
        override fun invoke(state: ChallengesUiState) = state.showRetry
    }

    object BonusIconSelector : (ChallengesUiState) -> BonusIcon {
        override fun invoke(state: ChallengesUiState) = state.bonusIcon
    }

    object ErrorMessageSelector : (ChallengesUiState) -> StringResourceHolder {
        override fun invoke(state: ChallengesUiState) = state.errorMessage
    }

    object EmptyMessageSelector : (ChallengesUiState) -> StringResourceHolder {
        override fun invoke(state: ChallengesUiState) = state.emptyMessage
    }

    object ClearLoadingState : (ChallengesUiState) -> ChallengesUiState {
        override fun invoke(state: ChallengesUiState) = state.copy(isLoading = true)
    }

    object SetLoadingState : (ChallengesUiState) -> ChallengesUiState {
        override fun invoke(state: ChallengesUiState) =
            state.withStatus(Status.LOADING)
    }

    /**
     * This wraps a fetched list so that update can replace the stored challenges with it.
     */
    class SetChallenges(
        val challenges: List<Challenge>,
    ) : (ChallengesUiState) -> ChallengesUiState {
        override fun invoke(state: ChallengesUiState) = state.copy(challenges = this.challenges)
    }

    object SetReadyState : (ChallengesUiState) -> ChallengesUiState {
        override fun invoke(state: ChallengesUiState) =
            state.withStatus(Status.READY)
    }

    /**
     * isEmpty is true only for a zero-length list.
     */
    class SetEmptyState(
        val challenges: List<Challenge>,
    ) : (ChallengesUiState) -> ChallengesUiState {
        override fun invoke(state: ChallengesUiState) =
            state.copy(isEmpty = challenges.isEmpty())
    }

    object SetErrorState : (ChallengesUiState) -> ChallengesUiState {
        override fun invoke(state: ChallengesUiState) =
            state.withStatus(Status.ERROR)
    }

    object ClearErrorState : (ChallengesUiState) -> ChallengesUiState {
        /**
         * Despite its name, this reducer resets only isEmpty and leaves the status untouched.
         */
        override fun invoke(state: ChallengesUiState) =
            state.copy(isEmpty = false)
    }

    /**
     * Despite its name, this reducer clears isLoading and does not touch isRefreshing.
     */
    object ClearRefreshState : (ChallengesUiState) -> ChallengesUiState {
        override fun invoke(state: ChallengesUiState) =
            state.copy(isLoading = false)
    }
}
