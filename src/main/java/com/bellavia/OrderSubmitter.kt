/*
 * Submits an order's summary through the scheduler, unless the clock check reports true, in which
 * case it returns success at once. It reads the restaurant id, using 0 when missing, turns the UTC
 * creation time into MM/dd/yyyy, and formats the total to two decimals. It then schedules a lambda
 * with these values and returns its unwrapped result.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class OrderSubmitter(
    val clock: Clock2,
    val scheduler: ActionScheduler
) : CheckoutContinuation() {

    override suspend fun execute(order: Order): ApiResult<*> {
        val checkResult = clock.check(Unit)

        if (checkResult.orDefault(false) as Boolean) return ApiSuccess(Unit)

        val restaurantId = order.restaurantId ?: 0

        val orderDate = order.createdDateTimeUtc?.let {
            // The zoneless timestamp is read as UTC. Text that cannot be parsed makes
            // SimpleDateFormat.parse throw ParseException.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.parse(it)?.formatDate("MM/dd/yyyy")
        }

        val orderNumber = order.orderNumber
        // The format uses the default locale, so 12.5 becomes 12.50, or 12,50 where a comma is the
        // decimal separator.
        val totalAmount = "%.2f".format(order.orderTotalAmount)

        return scheduler.schedule(
            CoroutineDispatchLambda2(
                scheduler,
                restaurantId,
                orderDate,
                orderNumber,
                totalAmount,
                null
            )
        ).unwrap()
    }
}
