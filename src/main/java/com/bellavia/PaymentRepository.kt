/*
 * Reads the current fulfilment first, then loads that restaurant's default menu and searches its
 * metadata groups for the requested item id, wrapping any match as a TopLevelMenuItem.
 */
package com.bellavia

import com.bellavia.ApiSuccess
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.domain.model.menu.TopLevelMenuItem

/**
 * Finds the top-level menu item whose group holds the given entree id, on the menu of the
 * restaurant the current fulfilment names (AddPceItemViewModel.addItem navigates to it).
 * Built by DependencyFactoryLambda kind 3.
 */
class PaymentRepository(
    private val menuRepository: MenuLoader2,
    private val fulfilmentSource: CheckoutOwner
) : UseCase<String, ApiResult<TopLevelMenuItem?>>() {

    override suspend fun execute(params: String): ApiResult<TopLevelMenuItem?> {
        // A failed or empty fulfilment read leaves the restaurant number null, and the menu load
        // still runs with it.
        val fulfilment = (fulfilmentSource.execute(Unit) as? ApiSuccess<Fulfilment?>)?.data
        return when (val result = menuRepository.loadDefaultMenuForced(fulfilment?.restaurant?.restaurantNumber, false) as ApiResult<*>) {
            is ApiSuccess<*> -> {
                // The menu data is a pair whose second half is the metadata; any other shape
                // throws a cast exception.
                val metadata = (result.data as Pair<*, *>).second as Metadata
                // The first group that lists the id wins; if none does, the result is a success
                // holding null.
                val group = metadata.groups.firstOrNull { possibleGroup ->
                    possibleGroup.items.any { it.id == params }
                }
                ApiSuccess(
                    group?.let {
                        // A missing display name becomes empty text.
                        TopLevelMenuItem(
                            groupId = it.id,
                            text = it.displayName ?: "",
                            type = OptionSourceCompanion.fromValue(it.type),
                            isAvailable = true,
                            image = it.bannerImageUrl,
                            nestedDefaultSelection = null,
                            description = null
                        )
                    }
                )
            }
            is Failure -> result
        }
    }
}
