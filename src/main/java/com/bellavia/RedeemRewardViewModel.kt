package com.bellavia

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import com.bellavia.domain.model.scanfab.ScanFabData
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The scan card screen (ScanFabFragment) and the reward redemption screen (RedeemRewardFragment):
 * the card being shown, the member's eligible reward-store offers and the reward picked for
 * redemption. Offers come from the reward store's mobile offers ([offersUseCase]), the member
 * card's save-to-wallet link from [walletLinkResolver].
 */
class RedeemRewardViewModel(
    private val offersUseCase: Auth,
    private val walletLinkResolver: WalletLinkResolver,
) : BaseViewModel() {

    data class RedeemRewardState(
        val activeCard: ScanFabData? = null,
        val scanFabData: ScanFabData? = null,
        val memberId: String? = null,
        val eligibleOffers: List<RewardsExchangeOffers>? = null,
        val tierOffers: List<RewardsExchangeOffers>? = null,
        val showOffersTab: Boolean = false,
        val selectedReward: Reward? = null,
        val selectedOffer: RewardsExchangeOffers? = null,
        val giftCardCode: String? = null,
        val barcodeNumber: String? = null,
        val instantRedemption: Boolean = false,
        val numOfScanViews: Int = 0,
        val walletUri: String? = null,
    )

    val state = MutableStateFlow(RedeemRewardState())

    private val liveState = state.asLiveData()

    // The card layout's bound values (GoogleWalletScanCardBinding): a member card shows the member's
    // name and number, a reward card the reward's name, description, expiry and image.
    val headerText: LiveData<StringResourceHolder?> = liveState.map { s ->
        val card = s.activeCard
        (card?.reward?.name ?: card?.memberName)?.let { StringResourceHolder(it) }
    }.distinctUntilChanged()
    val primaryText: LiveData<StringResourceHolder?> = liveState.map { s ->
        val card = s.activeCard
        (card?.reward?.description ?: card?.memberId)?.let { StringResourceHolder(it) }
    }.distinctUntilChanged()
    val secondaryText: LiveData<StringResourceHolder?> = liveState.map { s ->
        s.activeCard?.reward?.expirationDate?.let { StringResourceHolder(it) }
    }.distinctUntilChanged()
    val statusVisible: LiveData<Boolean> = liveState.map { s -> s.activeCard?.reward?.expiringSoon == true }.distinctUntilChanged()
    val celebrationVisible: LiveData<Boolean> = liveState.map { s -> s.activeCard?.showSparkles == true }.distinctUntilChanged()
    val cardImageUrl: LiveData<String?> = liveState.map { s -> s.activeCard?.reward?.imageUrl }.distinctUntilChanged()
    /** The save-to-wallet link of the member card; null (container hidden) until one is known. */
    val walletUri: LiveData<String?> = liveState.map { s -> s.walletUri }.distinctUntilChanged()

    fun interface UriLauncher {
        fun launch(uri: String)
    }

    /** Opens the wallet link the card's button shows. */
    val uriLauncher = UriLauncher { openUrl(it) }

    /** Emits when the offers cannot be loaded because nobody is signed in. */
    val loadOffersStateFlow = MutableLiveData<Unit>()

    fun updateActiveCard(data: ScanFabData) {
        state.update { it.copy(activeCard = data) }
    }

    fun updateScanFabData(data: ScanFabData) {
        state.update { it.copy(scanFabData = data) }
    }

    fun updateMemberId(memberId: String?) {
        state.update { it.copy(memberId = memberId) }
        if (memberId != null) {
            viewModelScope.launch {
                val result = walletLinkResolver.execute(memberId)
                // An empty link means the member has none: the wallet button stays hidden.
                val link = ((result as? ApiSuccess<*>)?.data as String?)?.takeIf { it.isNotEmpty() }
                state.update { it.copy(walletUri = link) }
            }
        }
    }

    /** The offers tab is shown once a member card is on screen. */
    fun updateTabState() {
        state.update { it.copy(showOffersTab = it.activeCard?.memberId != null) }
    }

    fun loadEligibleOffers(memberId: String?) {
        if (memberId == null) return
        viewModelScope.launch {
            val offers = fetchOffers()
            if (offers != null) {
                state.update { it.copy(eligibleOffers = offers) }
            }
        }
    }

    suspend fun getOffersForRewardTier(memberId: String) {
        val offers = fetchOffers() ?: return
        // The tier's offers are the ones with a points price, cheapest first.
        state.update { it.copy(memberId = it.memberId ?: memberId, tierOffers = offers.filter { o -> o.points != null }.sortedBy { o -> o.points }) }
    }

    private suspend fun fetchOffers(): List<RewardsExchangeOffers>? {
        val result = offersUseCase.execute(Unit)
        if (result is ApiSuccess<*>) {
            return (result.data as RewardsExchangeOffersResponse).rewardsExchangeOffers.orEmpty()
        }
        if (result is Failure && result.error == NotEligibleError) {
            loadOffersStateFlow.postValue(Unit)
        }
        return null
    }

    fun updateSelectedReward(reward: Reward) {
        state.update { it.copy(selectedReward = reward) }
    }

    /** The reward-store offer the redemption screen was opened for. */
    fun updateSelectedOffer(offer: RewardsExchangeOffers?) {
        state.update { it.copy(selectedOffer = offer) }
    }

    fun updateGiftCard(reward: Reward) {
        state.update { it.copy(giftCardCode = reward.code) }
    }

    fun updateBarcodeNumber(reward: Reward) {
        state.update { it.copy(barcodeNumber = reward.code) }
    }

    /** A valid reward can be redeemed on the spot from the scan card. */
    fun updateInstantRedemptionState(reward: Reward) {
        state.update { it.copy(instantRedemption = reward.isValid) }
    }

    fun hideInstantRedemptionOffers() {
        state.update { it.copy(instantRedemption = false, eligibleOffers = null) }
    }

    fun navigateToZeroBalanceSignUpFlow() {
        navigationEvents.tryEmit(ActionOnlyNavDirections(R.id.action_to_sign_up))
    }

    fun setNumOfScanViews(count: Int) {
        state.update { it.copy(numOfScanViews = count) }
    }

    /** Lets the card's scrolling view hand its scroll on to the sheet that hosts it. */
    fun setNestedScroll(view: View) {
        ViewCompat.setNestedScrollingEnabled(view, true)
    }
}
