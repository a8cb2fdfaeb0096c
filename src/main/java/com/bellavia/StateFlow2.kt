/*
 * Adapts values from one upstream flow for a downstream collector, picking one of about thirty
 * per-type mappings by the integer fixed at construction. Each emit call runs exactly one branch.
 * That branch casts the value, filters it, reduces it to a field, or builds a new object, then
 * forwards zero or one result to the wrapped collector. Instances hold no mutable state, so the
 * same mode applies to every value the flow sends.
 */
package com.bellavia

import com.urbanairship.permission.PermissionStatus as PermissionResult
import com.bellavia.data.database.entity.ExtrasEntity
import com.bellavia.data.database.entity.LoyaltyPointsEntity
import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.database.entity.PaymentCardEntity
import com.bellavia.data.database.entity.RewardsEntity
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

/**
 * Maps each value it receives and passes the result on to [collector].
 * [mode] selects the mapping.
 */
class StateFlow2(
    val collector: FlowCollector2<Any?>,
    val mode: Int,
) : FlowCollector2<Any?> {

    // Always uses the reward mapping (mode 25).
    @Suppress("UNUSED_PARAMETER")
    constructor(collector: FlowCollector2<Any?>, orderItemModel: OrderItemModel) : this(collector, 25)

    /**
     * The generic casts (List<Card>, List<Reward>) check only the outer type, so a wrongly typed
     * element fails only when its fields are read inside the loop.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any mode outside 0 to 28, negatives included, reaches the else branch. Unguarded casts
        // throw ClassCastException when upstream sends another type, while modes 4 and 5 silently
        // drop such values.
        when (mode) {
            0 -> {
                // Emits true only when the profile is non-null and its serialization is non-null,
                // so a null profile yields false.
                val profile = value as Profile?
                collector.emit((if (profile != null) ProfileUtils.serialize(profile) else null) != null)
            }
            1 -> {
                // A null entity yields false rather than null.
                val entity = value as OrderEntity?
                collector.emit(entity?.isGroupOrderParticipant ?: false)
            }
            2 -> {
                val profile = value as Profile?
                collector.emit(profile != null && profile.optedIntoExtras)
            }
            3 -> {
                // Unlike modes 1 and 2, a null entity here forwards null downstream.
                val entity = value as LoyaltyPointsEntity?
                collector.emit(entity?.points)
            }
            4 -> {
                // Modes 4 and 5 act as type filters: the matching state passes through unchanged
                // and anything else produces no emission at all.
                if (value is FlowStateSuccess) {
                    collector.emit(value)
                }
            }
            5 -> {
                if (value is FlowStateError) {
                    collector.emit(value)
                }
            }
            6 -> collector.emit((value as MainState).isLoading)
            7 -> collector.emit((value as MainState).isConnected)
            8 -> collector.emit(ResponseUtils.wrap(value as Boolean))
            9 -> collector.emit((value as List<*>).firstOrNull())
            10 -> {
                // Only false is forwarded, so downstream sees nothing while the flag is true.
                if (!(value as Boolean)) {
                    collector.emit(value)
                }
            }
            11 -> collector.emit(ResultUnwrapper.toBaseResource(ResultUnwrapper.unwrapList(value as List<*>)))
            12 -> {
                // The scan stops at the first qualifying gift card, and an empty list emits false.
                // For example, gift cards with balances 0.0 and 5.0 give true, while a single 0.0
                // gift card gives false.
                var z = false
                for (card in value as List<Card>) {
                    if (card.cardType == CardType.GIFT_CARD) {
                        val balance = card.giftCardBalance
                        // A gift card without a known balance also counts
                        if (balance == null || balance > 0.0) {
                            z = true
                            break
                        }
                    }
                }
                collector.emit(z)
            }
            // Modes 13, 26 and 27 pass the raw value to the same mapper, differing only in the
            // first argument.
            13 -> collector.emit(OrderHistoryFlow.map(4, value))
            14 -> collector.emit((value as PepperState).progress)
            15 -> {
                // Only environment code 3 uses the non-dev chat host
                val url = when ((value as PepperState).environment.code) {
                    3 -> "https://chat.example/ui/chat?domain=ordering"
                    else -> "https://dev-chat.example/ui/chat?domain=ordering"
                }
                collector.emit(url)
            }
            16 -> collector.emit((value as PepperState).personal)
            17 -> collector.emit((value as PepperState).isConversationJoined)
            18 -> collector.emit((value as PepperState).removeCookies)
            19 -> {
                // Modes 19, 20 and 22 drop nulls, so their downstream never receives null.
                val mhf = value as PermissionResult?
                if (mhf != null) {
                    collector.emit(mhf)
                }
            }
            20 -> {
                val mhi = value as PermissionRequestResult?
                if (mhi != null) {
                    collector.emit(mhi)
                }
            }
            21 -> {
                val profile = value as Profile?
                collector.emit(if (profile != null) ApiSuccess(profile.favoriteRestaurants) else EmptyFlowValues)
            }
            22 -> {
                val contactId = (value as ContactIdUpdate?)?.contactId
                if (contactId != null) {
                    collector.emit(contactId)
                }
            }
            23 -> {
                // The whole pair is re-emitted, not just its second element.
                if ((value as Pair<*, *>).second is TimestampId) {
                    collector.emit(value)
                }
            }
            24 -> collector.emit(ResponseUtils.unwrap(value as BaseResource))
            25 -> {
                // A null list emits an empty list, so downstream always gets a list.
                val list = value as List<Reward>?
                val newBag: List<Any?> = if (list != null) {
                    // The list is presized from the source list's size, with 10 given to
                    // IterableUtils as the default.
                    val items = ArrayList<Any?>(IterableUtils.collectionSizeOrDefault(list, 10))
                    for (rewardsItem in list) {
                        val promotionName = rewardsItem.promotionName
                        val expirationDate = rewardsItem.expirationDate
                        var stringResourceHolder: StringResourceHolder? = null
                        if (expirationDate != null) {
                            // The timestamp is reformatted to an unpadded month/day/two-digit-year
                            // string. If reformatDate returns null, the item has no expiry label.
                            val dateStr = expirationDate.reformatDate("yyyy-MM-dd'T'HH:mm:ss", "M/d/yy")
                            if (dateStr != null) {
                                stringResourceHolder = StringResourceHolder(R.string.expires, listOf(dateStr))
                            }
                        }
                        // One quick-add view entry is produced per reward, in the same order as
                        // the input list.
                        items.add(
                            BagQuickAddRewardViewType(
                                ChipotleItemData(rewardsItem, promotionName, stringResourceHolder, rewardsItem.imageUrl)
                            )
                        )
                    }
                    items
                } else {
                    emptyList()
                }
                collector.emit(newBag)
            }
            26 -> collector.emit(OrderHistoryFlow.map(5, value))
            27 -> collector.emit(OrderHistoryFlow.map(6, value))
            28 -> collector.emit(ResponseUtils.wrap(value as Boolean))
            else -> collector.emit((value as ComposeContent).isVisible)
        }
    }
}
