package com.bellavia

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
}
