/*
 * Use case that loads an order's menu, option and loyalty flags and a price count, then builds an
 * OrderAndMenuInfo with a derived CustomerType. All four calls run one after another before any
 * result is checked, so a failed menu load does not skip the others. The price response stays
 * outside the failure chain, and only the menu, options and loyalty results can turn the outcome
 * into a Failure.
 */
package com.bellavia

import com.bellavia.MenuLoader2
import com.bellavia.ProfileCheckAction
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.OrderAndMenuInfo
import com.bellavia.Limiter

import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.order.order.Order

class OrderDao(
    val menuRepository: MenuLoader2,
    val paymentStep: ProfileCheckAction,
    val loyaltyStep: IsEnrolledInLoyaltyUseCase,
    val priceStep: Limiter
) : UseCase<Order, BaseResource>() {
    /**
     * Loads the menu and customer data for [order] and combines them into a [OrderAndMenuInfo].
     *
     * @param order the current [Order]
     */
    override suspend fun execute(order: Order): BaseResource {
        // The menu is requested for the "common" menu type and the order's restaurant, and its
        // result is cast to ApiResult.
        val menu = menuRepository.loadMenu("common", order.restaurantId) as ApiResult<*>
        val optionsResponse = paymentStep.execute(Unit)
        val activeOrderResponse = loyaltyStep.execute(Unit)
        val priceResponse = priceStep.fetch(Unit)
        // The first failed response is returned; otherwise the three values are combined
        val combined: ApiResult<*> = when (menu) {
            is ApiSuccess<*> -> {
                // When options succeed and loyalty fails, the loyalty Failure is wrapped in a
                // success, and the step below unwraps it so that it becomes the result.
                val nested: ApiResult<*> = when (optionsResponse) {
                    is ApiSuccess<*> -> ApiSuccess(
                        when (activeOrderResponse) {
                            is ApiSuccess<*> -> ApiSuccess(
                                Triple(
                                    menu.value,
                                    optionsResponse.value,
                                    activeOrderResponse.value
                                )
                            )
                            is Failure -> activeOrderResponse
                        }
                    )
                    is Failure -> optionsResponse
                }
                when (nested) {
                    is ApiSuccess<*> -> nested.data as ApiResult<*>
                    is Failure -> nested
                }
            }
            is Failure -> menu
        }
        return when (combined) {
            is ApiSuccess<*> -> {
                // The success value is a Triple of the menu value, the options flag and the
                // loyalty flag; the menu value is itself a Pair whose first element is the Menu.
                val cData = combined.value as Triple<*, *, *>
                val menuPair = cData.first as Pair<*, *>
                val isOptionEnabled = cData.second as Boolean
                val isLoyalty = cData.third as Boolean
                // Loyalty takes priority: with loyalty false and options true the type is
                // NON_LOYALTY, and with both false it is GUEST. The price is read through
                // getOrNull and orZero, so a failed price call does not fail the result.
                ApiSuccess(
                    OrderAndMenuInfo(
                        order,
                        menuPair.first as Menu,
                        if (isLoyalty)
                            CustomerType.LOYALTY
                        else
                            if (isOptionEnabled)
                                CustomerType.NON_LOYALTY
                            else
                                CustomerType.GUEST,
                        NumberUtils.orZero(ResponseUtils.getOrNull(priceResponse) as Int?),
                    ),
                )
            }
            is Failure -> combined
        }
    }
}
