package com.bellavia.ordering.manager

import android.content.Context
import com.bellavia.ordering.model.menu.menu.Menu
import com.bellavia.ordering.model.menu.menu.MenuItem
import com.bellavia.ordering.model.menu.metadata.MetaData
import com.bellavia.ordering.model.order.pcm.PCMMeal
import com.bellavia.ordering.model.order.pcm.PCMMenu
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.util.DateUtil
import com.bellavia.ordering.util.UpsellUtil

class MenuManager
/**
 * Instantiates a new MenuManager
 * @param context The context, must not be null
 * @param persistenceManager The PersistenceManager, must not be null
 * @param serviceManager The ServiceManager, must not be null
 * @param sessionManager The SessionManager, must not be null
 */
(context: Context,
 private val persistenceManager: PersistenceManager,
 private val serviceManager: ServiceManager,
 private val sessionManager: SessionManager) : Manager(context) {

    /**
     * @param restaurantId The restaurant ID to tie the PCMs to
     * @return DataResult containing the list of PCMs for the restaurant
     */
    fun getPCMs(restaurantId: Int): DataResult<List<PCMMeal>> {
        val dataResult = DataResult<List<PCMMeal>>()

        // Read the menu from persistence if we have one
        var pcmMenu = persistenceManager.getPCMMenu(restaurantId)
        // A cached menu is reused only when it has a non-empty cache date that has not expired;
        // otherwise the service is asked. A null cache date throws here rather than forcing a
        // refresh.
        if (pcmMenu == null || pcmMenu.pcmCacheDate!!.isEmpty() || DateUtil.isCacheDateExpired(pcmMenu.pcmCacheDate!!)) {

            // The flag stays true for the whole service round trip and is reset below whether or
            // not the call returned data or errors.
            sessionManager.isRefreshingPcmsFromService = true

            val tempResult = serviceManager.getPCMs(restaurantId)
            if (tempResult != null) {

                if (tempResult.data != null) {
                    val tempPcmMenu = PCMMenu()
                    tempPcmMenu.restaurantId = restaurantId
                    tempPcmMenu.setMeals(tempResult.data)
                    tempPcmMenu.setCompositeKeys(restaurantId)

                    // Save the menu to the local cache
                    savePCMMenu(tempPcmMenu)

                    // The menu is read back from persistence after saving so the returned meals
                    // are the stored copy, not the service response object.
                    pcmMenu = persistenceManager.getPCMMenu(restaurantId)
                }

                // Errors are passed through even when data was saved, so a caller can receive both
                // meals and errors.
                if (tempResult.errors != null) {
                    dataResult.errors = tempResult.errors
                }
            }

            sessionManager.isRefreshingPcmsFromService = false
        }

        // If the refresh failed and no cached menu existed, data is null; a stale cached menu is
        // still returned when the service gives no data.
        dataResult.data = if (pcmMenu != null) pcmMenu!!.meals else null
        return dataResult
    }

    /**
     * Saves the provided PCMMenu and then cleans up the cache to remove old menus
     * @param pcmMenu The PCMMenu to save
     */
    private fun savePCMMenu(pcmMenu: PCMMenu) {
        val restaurantId = pcmMenu.restaurantId

        // Remove the PCMMenu
        persistenceManager.removePCMMenu(restaurantId!!)
        persistenceManager.savePCMMenu(pcmMenu)

        // Trim the cache if it has exceeded its maximum size
        trimPCMMenuCache()
    }

    /**
     * Verifies that the PCMMenu cache has not exceeded the CACHED_MENU_MAX. If it has, this will remove
     * menus until it does not exceed that size
     */
    private fun trimPCMMenuCache() {
        // Menus are evicted in the order this list returns them, until at most CACHED_MENU_MAX
        // remain. With 7 stored and a max of 5, the first two are removed.
        val allPCMMenus = persistenceManager.allPCMMenus
        var restaurantId: Int

        // If the amount of cached menus exceeds the max then get rid of extras
        if (allPCMMenus != null && allPCMMenus.size > CACHED_MENU_MAX) {
            val iter = allPCMMenus!!.listIterator()
            while (iter.hasNext() && allPCMMenus.size > CACHED_MENU_MAX) {
                val pcmMenu = iter.next()
                restaurantId = pcmMenu.restaurantId!!
                persistenceManager.removePCMMenu(restaurantId)
                // Removing through the iterator shrinks the list, which is what ends the loop
                // condition on size.
                iter.remove()
            }
        }
    }

    /**
     * Get the base menu from the service
     * @return DataResult containing the base menu
     */
    fun getBaseMenu(): DataResult<Menu> {
        return serviceManager.getBaseMenu(getApplicationContext())
    }


    /**
     * Get the menu from the service for a restaurant
     * @param restaurantId the restaurant ID
     * @return DataResult containing the restaurant-specific menu
     */
    fun getRestaurantMenu(restaurantId: Int): DataResult<Menu> {
        return serviceManager.getRestaurantMenu(getApplicationContext(), restaurantId)
    }

    /**
     * @return DataResult containing metadata
     */
    val metaData: DataResult<MetaData>
        get() = serviceManager.getMetaData(getApplicationContext())

    /**
     * @param menuItem the menu that we are upselling for
     * @return DataResult containing a list of menu items to upsell
     */
    fun getUpsellItems(menuItem: Menu?): DataResult<List<MenuItem>> {
        return UpsellUtil.getUpsellMenuItems(applicationContext, menuItem)
    }

    /**
     * Gets the cached PCM Meal by a given PCM Meal ID
     * @param pcmMealId The PCM meal ID
     * @return DataResult containing the PCM Meal
     */
    fun getPCM(pcmMealId: String): DataResult<PCMMeal> {
        val dataResult = DataResult<PCMMeal>()
        dataResult.data = persistenceManager.getPCM(pcmMealId)
        return dataResult
    }

    companion object {

        /**
         * The maximum number of restaurant menus to cache
         */
        private const val CACHED_MENU_MAX = 5
    }
}
