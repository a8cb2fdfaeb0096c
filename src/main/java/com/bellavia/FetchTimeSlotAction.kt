/*
 * Wraps one of two repository fetches for a restaurant as a suspend call. Each public constructor
 * fixes `kind`, which decides which call `invoke` makes and how `owner` and `payload` are cast.
 */
package com.bellavia

internal class FetchTimeSlotAction private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val restaurantId: Int,
    private val payload: Any,
) {

    /**
     * `kind` 0 fetches local orders by the string payload. Any other `kind` asks the remote source
     * for bag offers.
     */
    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (owner as OrderRepository5).localOrders.fetch(payload as String, restaurantId)
            }

            else -> {
                // The UUIDs are joined with commas, so `[a, b]` becomes `"a,b"`.
                val joinToString = (payload as List<*>).joinToString(",")
                (owner as ClockProvider).remoteSource.getBagOffers(restaurantId, joinToString)
            }
        }
    }

    constructor(
        restaurantId: Int,
        orderRepository: OrderRepository5,
        configName: String
    ) : this(0, orderRepository, restaurantId, configName)

    constructor(
        clockProvider: ClockProvider,
        restaurantId: Int,
        uuids: List<*>
    ) : this(1, clockProvider, restaurantId, uuids)
}
