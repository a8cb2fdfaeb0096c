/*
 * Holds birthday-reward screen state, starting idle, and starts a load through viewModelScope as
 * soon as the model is built. Both fetch methods report only by posting numbered update events to
 * uiState. fetchRewardsOffers posts a loading update first, runs the fetch on the repository's
 * dispatcher, then posts either the result or an error.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bellavia.GlobalState.Idle

class GiftCardViewModel(
    val profileRepository: PaymentService,
    val offersRepository: GiftCardRepository
) : BaseViewModel() {

    val uiState: StateHolder3<BirthdayRewardSelectionState> = StateHolder3(
        BirthdayRewardSelectionState(
            Idle, null, null, null, false
        )
    )

    init {
        this.viewModelScope.launch(block = ScopedRefreshLambda(this, null, 0))
    }

    suspend fun fetchExpiryDate() {
        val response = profileRepository.loadProfile(Unit)
        if (response is ApiSuccess<*>) {
            val daysSinceBirthday = (response.value as Profile).daysSinceBirthday
            val result = daysSinceBirthday?.let {
                // Expiry is the birthday plus 30 days: with daysSinceBirthday 10, the date is 20
                // days from today.
                val expiryDate = LocalDate.now().minusDays(it.toInt().toLong()).plusDays(30)
                val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
                expiryDate.format(formatter)
            }
            // A profile without daysSinceBirthday still posts an update with an empty string,
            // while a failed profile load posts nothing.
            val message = result ?: ""
            val event = BirthdayRewardStateUpdate(11, message)
            uiState.post(event)
        }
    }

    suspend fun fetchRewardsOffers() {
        uiState.post(BirthdayRewardStateUpdate(5))
        val result = withContext(
            offersRepository.dispatcher, BirthdayOffersFetch(offersRepository, null, 28)
        )
        if (result is ApiSuccess<*>) {
            uiState.post(BirthdayRewardStateUpdate(22, result.value))
        }
        // Cancelled fetches post no error, so a cancelled screen shows no failure state.
        if (result is Failure && result.error !is CancellationError) {
            uiState.post(BirthdayRewardStateUpdate(6))
        }
    }
}
