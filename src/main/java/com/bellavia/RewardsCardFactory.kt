/*
 * Turns rewards, points, fulfilment, announcement and recent-order data into OfferCard2 cards,
 * either as a live combined list or from a list of CacheEntry2 entries. loadAllOffers wires
 * several repository flows into one flow of cards, while buildOfferCards walks the entries in
 * order and dispatches on each type string to a branch or a helper. The helpers read each source
 * once, through first() or a single request, and return null when a reference id, a response value
 * or a match is missing, so that entry is dropped.
 */
package com.bellavia

import com.bellavia.ProfileRepository
import com.bellavia.ResponseUtils
import com.bellavia.data.network.model.menu.pcm.PCMealItem
import com.bellavia.BirthdayRewardsRepository
import com.bellavia.BirthdayEligibility.EligibleResult
import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import kotlinx.coroutines.coroutineScope

/**
 * Keeps no mutable state, so its methods can run in any order; profileRepository is only a
 * constructor parameter and is not stored.
 */
class RewardsCardFactory(
    val rewardsRepository: RewardsRepository,
    val userProfile: CoroutineDispatcher,
    val fulfilmentClient: ProfileFeatureGate,
    val deliveryRepository: LoyaltyManager,
    val announcementRepository: AnnouncementSource,
    val recentOrdersRepository: RecentOrdersFlowFactory,
    val extrasRepository: OffersRepository,
    profileRepository: ProfileRepository,
    val couponClient: MenuItemResolver,
    val cartRepository: ItemRepository,
    val walletRepository: CheckoutOwner,
    val exchangeRepository: ProfileRefresher,
    val dispatcherProvider: Locator,
    val extrasClient: ExtrasRepository,
    val scopeProvider: SettingsRepository,
    val configProvider: NetworkInjection,
    val clockProvider: ExtrasRepository,
    val loggerProvider: BirthdayRewardsRepository
) {

    /**
     * Only builds the flow; nothing is observed or launched until it is collected. Because combine
     * waits for every source to emit once, the first list appears only after all five flows have
     * produced a value.
     */
    suspend fun loadAllOffers(): Flow<List<OfferCard2>> {
        val scopeFlow = TimedFlow(scopeProvider.observe(Unit), 28)
        // On load the rewards wallet is synced and the order status refreshed (FlowCollectLambda5 0/1); then the flow emits once.
        val couponFlow = flow { coroutineScope { launch { FlowCollectLambda5(0, this@RewardsCardFactory).run() }; launch { FlowCollectLambda5(1, this@RewardsCardFactory).run() } }; emit(Unit) }
        // Re-emits whenever either the fulfilment state or the points change, each pairing going
        // through pointsCardFor.
        val pagingFlow = combine(fulfilmentClient.observeState(), deliveryRepository.observePoints(), ::pointsCardFor)
        val recentFlow = TimedFlow(recentOrdersRepository.observe(Unit), 29)
        // Passes null as the reference id, whereas the announcement branch of buildOfferCards
        // passes the entry's referenceId.
        val announcementFlow = announcementRepository.observe(Unit).map { AnnouncementCardMapper(this, null).map(it) }
        // The latest value of each source; those that are cards make the list, in this order.
        return combine(listOf<Flow<Any?>>(scopeFlow, couponFlow, pagingFlow, recentFlow, announcementFlow)) { it.filterIsInstance<OfferCard2>() }
    }

    // Builds one card per entry; entries that yield no card are skipped.
    suspend fun buildOfferCards(list: List<CacheEntry2>): List<OfferCard2> {
        val offers = mutableListOf<OfferCard2>()
        for (entry in list) {
            // Unmatched types still yield an UnknownOffer, so only branches returning null drop an
            // entry; e.g. entries of types commerceRecent, foo and rewardsWallet with an empty
            // wallet give an OrderKey and an UnknownOffer.
            val card = when (entry.type) {
                "chipotleUHub" -> BottomSheetOfferContent(entry.toCartItem(), entry.type)
                "rewardsWallet" -> {
                    // The wallet card shows only while the wallet (the rewards table) holds rewards.
                    val rewards = rewardsRepository.observe().first() as List<*>?
                    if (!rewards.isNullOrEmpty()) WalletOffer(entry.toCartItem(), entry.type) else null
                }
                "rewardsDefault" -> {
                    // Same pairing as in loadAllOffers, but first() takes a single value,
                    // suspending until both sources have emitted.
                    val fullFlow = combine(fulfilmentClient.observeState(), deliveryRepository.observePoints(), ::pointsCardFor)
                    fullFlow.first() as OfferCard2?
                }
                "summerExtra" -> {
                    // The first extras value is mapped with this entry as context.
                    val clockFlow = clockProvider.observeExtras().map { SummerExtrasCardMapper(this, entry).map(it as RewardsExtras?) }
                    clockFlow.first() as OfferCard2?
                }
                "rewardsBirthday" -> walletOffer(entry)
                "rewardsExchange" -> exchangeOffer(entry)
                "rewardsExtra" -> extrasOffer(entry)
                "commerceRecent" -> OrderKey(entry.toCartItem(), entry.type)
                "commerceAddItem" -> commerceItemFor(entry)
                "commerceAddPCE" -> fulfilmentOffer(entry)
                "commerceGroupOrder" -> GroupOrder(entry.toCartItem(), entry.type)
                "announcement" -> {
                    val announcementFlow = announcementRepository.observe(Unit).map { AnnouncementCardMapper(this, entry.referenceId).map(it) }
                    announcementFlow.first() as OfferCard2?
                }
                else -> UnknownOffer("TODO type: ${entry.type}")
            }
            if (card != null) {
                offers.add(card)
            }
        }
        return offers
    }

    /**
     * Copies the six display fields every card carries.
     */
    fun CacheEntry2.toCartItem(): SimpleCardDisplayData {
        return SimpleCardDisplayData(
            title = this.title,
            subtitle = this.subtitle,
            body = this.body,
            imageUrl = this.imageUrl,
            trackingToken = this.trackingToken,
            id = this.id
        )
    }

    // -- Commerce --

    suspend fun commerceItemFor(entry: CacheEntry2): OfferCard2? {
        val itemId = entry.referenceId ?: return null
        // The card only needs the lookup to be an ApiSuccess; the found item itself is not read.
        val items = couponClient.findItemForId(itemId)
        if (items is ApiSuccess<*>) {
            return CommerceOffer(entry.toCartItem(), itemId, entry.type)
        }
        return null
    }

    suspend fun fulfilmentOffer(entry: CacheEntry2): OfferCard2? {
        val itemId = entry.referenceId ?: return null
        // Two dependent requests: the fulfilment supplies the restaurant number that selects the
        // meals to search, and a null value at either step gives no card.
        val fulfilmentResult = walletRepository.execute(Unit)
        val fulfilmentValue = ResponseUtils.valueOrNull(fulfilmentResult) as Fulfilment? ?: return null
        val pcmData = PcmData(restaurantId = fulfilmentValue.restaurant.restaurantNumber)
        val mealsResult = cartRepository.execute(pcmData)
        val meals = ResponseUtils.valueOrNull(mealsResult) as List<PCMealItem>?
        val found = meals != null && meals.isNotEmpty() && meals.any { meal -> meal.mealId == itemId }
        if (found) {
            return AddPceItem(entry.toCartItem(), itemId, entry.type)
        }
        return null
    }

    // -- Rewards --

    suspend fun walletOffer(entry: CacheEntry2): OfferCard2? {
        val eligibility = loggerProvider.checkEligibility(false)
        // Birthday eligibility is shown with the same WalletOffer card type as the rewardsWallet
        // branch.
        return if (eligibility is EligibleResult) WalletOffer(entry.toCartItem(), entry.type) else null
    }

    suspend fun exchangeOffer(entry: CacheEntry2): OfferCard2? {
        // Any other first state, or a null one, gives no card.
        val offersList = fulfilmentClient.observeState().first() as? ExchangeOffersState ?: return null
        val itemId = entry.referenceId ?: ""
        val exchangeItem = offersList.rewardsExchangeOffers.firstOrNull { it.id == itemId } ?: return null
        val points = offersList.pendingRewardPoints
        val threshold = exchangeItem.points
        // A missing threshold counts as 0; e.g. 150 pending points qualify for an offer of 150 but
        // not of 200.
        if (points >= (threshold ?: 0)) {
            return RewardsExchangeItem(entry.toCartItem(), itemId)
        }
        return null
    }

    suspend fun extrasOffer(entry: CacheEntry2): OfferCard2? {
        val itemId = entry.referenceId ?: return null
        val apiResult = extrasClient.refreshExtras()
        val extraData = ResponseUtils.valueOrNull(apiResult) as RewardsExtras? ?: return null
        // The referenceId is parsed as a Long, so 42 matches campaign 42, while a non-numeric id
        // throws NumberFormatException out of buildOfferCards.
        val matchedOffer = extraData.campaigns.firstOrNull { it.id == java.lang.Long.parseLong(itemId) } ?: return null
        return ExtrasOffer(
            displayData = entry.toCartItem(),
            extraId = itemId,
            type = entry.type,
            hasPhoto = matchedOffer.isOptInEligible(),
            value = matchedOffer.points
        )
    }
}
