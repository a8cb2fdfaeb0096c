package com.bellavia

import com.bellavia.data.model.Fulfilment

/**
 * The menu screen's loader (MenuItemDetailViewModel's MenuLoader role): loads the common menu of
 * the fulfilment's restaurant through the menu repository, from its cache (MEMORY: fetched only
 * when missing, failed or expired) or from the network (NETWORK: always fetched).
 */
class TopLevelMenuLoader(
    private val menuRepository: MenuLoader2,
    private val fulfilmentRepository: FulfilmentRepository,
) {
    suspend fun load(source: ResourceSource): BaseResource {
        val storeNumber = fulfilmentRepository.getFulfilment()?.restaurant?.restaurantNumber
        return menuRepository.loadDefaultMenuForced(storeNumber, source == ResourceSource.NETWORK)
    }

    /** The current fulfilment (the restaurant the menu is loaded for), or null when none is chosen. */
    suspend fun fulfilment(): Fulfilment? = fulfilmentRepository.getFulfilment()
}
