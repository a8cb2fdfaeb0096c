/*
 * Runs one suspending job for a profile view model, chosen by the case index fixed at
 * construction. Cases 0 to 2 collect the locale, config and status flows into a
 * RemoteDataCollector tagged with the same index, and the config flow drops consecutive repeats
 * before collection. Case 3 performs an update, and any other index refreshes remote data with the
 * platform name, the current locale and a persisted random value.
 */
package com.bellavia

import java.security.SecureRandom
import kotlinx.coroutines.flow.distinctUntilChanged

class RemoteDataRefreshLambda(
    val owner: ProfileViewModel2,
    val caseIndex: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val localeUpdates = owner.localeManager.localeUpdates
                localeUpdates.flow.collect(RemoteDataCollector(owner, 0))
                Unit
            }
            1 -> {
                val configChanges = MappedFlow(owner.configProvider.configState, 14).distinctUntilChanged()
                configChanges.collect(RemoteDataCollector(owner, 1))
                Unit
            }
            2 -> {
                val statusUpdates = owner.dataProvider.statusUpdates as FlowHolder
                statusUpdates.flow.collect(RemoteDataCollector(owner, 2))
            }
            3 -> {
                ProfileViewModel2.performUpdate(owner)
                Unit
            }
            else -> {
                owner.dataProvider.refresh(
                    owner.platformName(),
                    owner.localeManager.getLocale(),
                    // Reuse the stored random value, creating and storing one on first use
                    owner.preferences.getInt("com.urbanairship.remotedata.RANDOM_VALUE", -1).let { v ->
                        if (v == -1) {
                            // nextInt(10000) yields 0 to 9999, never the -1 sentinel, so once
                            // stored the value is reused on every later call.
                            val nextInt = SecureRandom().nextInt(10000)
                            owner.preferences.putInt(nextInt, "com.urbanairship.remotedata.RANDOM_VALUE")
                            nextInt
                        } else v
                    }
                )
            }
        }
}
