/*
 * Adapts the values of a Flow with one collector class, choosing the mapping by an integer variant
 * fixed at construction. Each emit casts the incoming value to the type its variant expects,
 * derives a result and emits it to downstream. The results include unwrapped ApiResult bodies, the
 * first content item of a response, success or failure wrappers and merged order lists. Variant 7
 * relays a whole inner flow and variant 8 drops nulls. A value of the wrong type makes emit throw,
 * because every cast is unchecked against the variant.
 */
package com.bellavia

import com.bellavia.data.database.entity.FulfilmentEntity
import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.chipotleuhub.CampusChallengeDetailsResponse
import com.bellavia.data.network.model.chipotleuhub.ChipotleUHCompleteChallengeResponse
import com.bellavia.data.network.model.chipotleuhub.ChipotleUHub
import com.bellavia.data.network.model.chipotleuhub.ChipotleUHubContentBlockResponse
import com.bellavia.data.network.model.chipotleuhub.StreakBottomSheetResponse
import com.bellavia.data.network.model.chipotleuhub.StudentIndividualRankingBottomSheetResponse
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.order.common.OrderWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that transforms every received value according to [variant]
 * and passes the result on to [downstream].
 */
class ResultMappingCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val variant: Int,
) : FlowCollector<Any?> {

    /**
     * The owner argument is ignored; this constructor always selects variant 21, the order-merge
     * mapping.
     */
    constructor(downstream: FlowCollector<Any?>, owner: OrderListSource) : this(downstream, 21)

    /**
     * Used by variant 7: suspends while relayAll passes the inner flow's values to downstream, so
     * the outer emit does not return until that relay has finished.
     */
    suspend fun forwardAll(flow: Flow<*>) {
        relayAll(flow, downstream)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Variants 0 and 2, 4 and 5, and 22 and 24 share the same mapping. Any number without a
        // branch falls to the OrderEntity mapping at the end.
        when (variant) {
            0 -> downstream.emit((value as StateSource).currentState())

            1 -> {
                val source = value as ToggleSource
                downstream.emit(
                    TogglePairState(
                        ToggleState(source.firstEnabled()),
                        ToggleState(source.secondEnabled()),
                    ),
                )
            }

            2 -> downstream.emit((value as StateSource).currentState())

            // Remaining characters out of a limit of 200
            3 -> downstream.emit((200 - (value as String).length).toString())

            // Unlike variant 6, this reads getOrNull rather than bodyOrNull.
            4 -> downstream.emit((value as ApiResult<*>).getOrNull())

            5 -> downstream.emit((value as ApiResult<*>).getOrNull())

            6 -> downstream.emit((value as ApiResult<*>).bodyOrNull())

            // Emits nothing itself; each value of the inner flow reaches downstream through
            // forwardAll.
            7 -> forwardAll(value as Flow<*>)

            // Null values are dropped; non-null values pass through unchanged.
            8 -> if (value != null) {
                downstream.emit(value)
            }

            9 -> {
                downstream.emit(OrderHistoryFlow.map(1, value))
            }

            10 -> {
                // A null result, a null body or an empty items list all lead to null being
                // emitted. For example, a response whose items list is empty gives firstOrNull()
                // == null.
                val result = value as ApiResult<*>?
                val response = result?.bodyOrNull() as CampusChallengeDetailsResponse?
                val item = if (response != null) {
                    response.data.content.items.firstOrNull()
                } else {
                    null
                }
                downstream.emit(item)
            }

            11 -> {
                val result = value as ApiResult<*>?
                val response = result?.bodyOrNull() as ChipotleUHCompleteChallengeResponse?
                val dto = if (response != null) {
                    response.data.content.items.firstOrNull()
                } else {
                    null
                }
                downstream.emit(dto)
            }

            12 -> {
                val result = value as ApiResult<*>?
                val response = result?.bodyOrNull() as ChipotleUHubContentBlockResponse?
                val dto = if (response != null) {
                    response.data.content.items.firstOrNull()
                } else {
                    null
                }
                downstream.emit(dto)
            }

            13 -> {
                val result = value as ApiResult<*>?
                val outcome = if ((result?.bodyOrNull() as ChipotleUHub?) != null) {
                    ApiSuccess(requireNotNull(result?.bodyOrNull()))
                } else {
                    Failure(MissingDataError)
                }
                downstream.emit(outcome)
            }

            14 -> {
                // A null list is emitted as a success holding an empty list.
                val list = value as List<*>?
                downstream.emit(successOf(list ?: emptyList<Any?>()))
            }

            // Null is emitted only when the wrapped value equals true; false, null or a
            // non-Boolean value all produce EmptyStateBanner.
            15 -> downstream.emit(
                if ((value as ApiResult<*>).getOrNull() == true) null else EmptyStateBanner,
            )

            16 -> {
                // Only the first order is used; a null or empty list emits null instead of a
                // banner.
                val list = (value as ApiResult<*>).getOrNull() as List<OrderWrapper>?
                val wrapper = list?.firstOrNull()
                val banner = if (wrapper != null) OrderBanner(wrapper.orderId) else null
                downstream.emit(banner)
            }

            17 -> downstream.emit(ItemsState(value as List<*>))

            18 -> {
                val result = value as ApiResult<*>?
                val response = result?.bodyOrNull() as StudentIndividualRankingBottomSheetResponse?
                val dto = if (response != null) {
                    response.data.content.items.firstOrNull()
                } else {
                    null
                }
                downstream.emit(dto)
            }

            19 -> {
                val result = value as ApiResult<*>
                // Unlike variant 13, the value itself must be non-null, and a body of any type
                // counts as success.
                val outcome = if (result.bodyOrNull() != null) {
                    ApiSuccess(result.bodyOrNull()!!)
                } else {
                    Failure(MissingDataError)
                }
                downstream.emit(outcome)
            }

            20 -> {
                val profile = value as Profile?
                val subscription = if (profile != null) activeSubscription(profile) else null
                val outcome = if (subscription != null) {
                    successOf(subscription)
                } else {
                    errorOf(ProfileErrors.NO_SUBSCRIPTION).toFailure()
                }
                downstream.emit(outcome)
            }

            21 -> {
                val outcome = when (val received = value as ApiResult<*>) {
                    is ApiSuccess -> {
                        // The success value is a pair of the current orders and their updates.
                        val (current, updates) = received.value as Pair<List<OrderWrapper>, List<OrderWrapper>>
                        // groupBy keeps every update for an id in arrival order, and firstOrNull
                        // picks the earliest. With current [A, B] and updates [B1, B2] for B,
                        // merged is [A, B1]. Updates whose id is not in current are not added to
                        // merged, but they stay in the pair's second half.
                        val updatesById = updates.groupBy { it.orderId }
                        // Replace each order with its updated copy when one is present
                        val merged = current.map { wrapper ->
                            updatesById[wrapper.orderId]?.firstOrNull() ?: wrapper
                        }
                        ApiSuccess(merged to updates)
                    }
                    is Failure -> received
                }
                // A Failure is passed on unchanged.
                downstream.emit(outcome)
            }

            22 -> downstream.emit(successOf(value as List<*>))

            23 -> downstream.emit(toUiModels(value as List<*>))

            24 -> downstream.emit(successOf(value as List<*>))

            25 -> {
                val profile = value as Profile?
                val subscription = if (profile != null) {
                    // Only the SMS channel subscription is considered; its status becomes the
                    // success value.
                    subscriptionFor(profile, SubscriptionChannel.SMS)
                } else {
                    null
                }
                // A null profile or a missing SMS subscription both give the NO_SMS_SUBSCRIPTION
                // failure.
                val outcome = if (subscription != null) {
                    successOf(subscription.status())
                } else {
                    errorOf(SmsErrors.NO_SMS_SUBSCRIPTION).toFailure()
                }
                downstream.emit(outcome)
            }

            26 -> {
                val result = value as ApiResult<*>?
                val response = result?.bodyOrNull() as StreakBottomSheetResponse?
                val dto = if (response != null) {
                    response.data.content.items.firstOrNull()
                } else {
                    null
                }
                downstream.emit(dto)
            }

            27 -> {
                val result = value as ApiResult<*>?
                val list = if (result != null) result.bodyOrNull() as List<*>? else null
                // An empty list counts as missing data. A body of [] therefore gives
                // Failure(MissingDataError), just as a null result or null body does.
                val outcome = if (list != null && !list.isEmpty()) {
                    ApiSuccess(requireNotNull(result?.bodyOrNull()))
                } else {
                    Failure(MissingDataError)
                }
                downstream.emit(outcome)
            }

            28 -> {
                val outcome = when (val received = value as ApiResult<*>) {
                    is ApiSuccess -> {
                        // The result is true only when the state is not dismissed, both primary
                        // and secondary are granted, and suppressed is false. For example, granted
                        // and not dismissed but suppressed = true gives false.
                        val (state, suppressed) = received.value as Pair<EligibilityState, Boolean>
                        ApiSuccess(
                            !state.isDismissed() &&
                                state.primary().isGranted() &&
                                state.secondary().isGranted() &&
                                !suppressed,
                        )
                    }
                    is Failure -> received
                }
                downstream.emit(outcome)
            }

            else -> {
                // A null entity is emitted as success(false) rather than as a failure.
                val entity = value as OrderEntity?
                downstream.emit(successOf(entity?.completed ?: false))
            }
        }
    }
}
