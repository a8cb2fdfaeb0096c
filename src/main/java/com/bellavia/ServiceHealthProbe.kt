/*
 * Maps an integer case to one health check on the app container's members and turns the outcome
 * into a pass or fail record. The caller fixes the case when constructing the probe and then
 * awaits probe(), which makes exactly one check call per invocation. Each branch pairs a label,
 * built from a class's simple name plus an optional region or data suffix, with one container
 * member's check method. Any returned result other than ApiSuccess is reported as unhealthy, while
 * exceptions thrown by a check are not caught here.
 */
package com.bellavia

import com.bellavia.OrderRepository5
import com.bellavia.StartupInitializer
import com.bellavia.ViewStateHolder2
import com.bellavia.PaymentCardsLoader
import com.bellavia.LoyaltyManager
import com.bellavia.ProfileRepository
import com.bellavia.RestaurantRepository
import com.bellavia.CharityRepository
import com.bellavia.OrderRepository3
import com.bellavia.AuthApiClient

import java.util.Locale

/**
 * Runs one service health check, chosen by [caseIndex], and reports its outcome as an
 * [ApiHealthInfo] labelled with the checked service's class name.
 */
class ServiceHealthProbe(
    private val caseIndex: Int,
    private val appContainer: StartupInitializer,
) {
    /**
     * Nothing is cached, so calling probe twice on one instance runs the check twice. A caseIndex
     * outside 0 to 14, such as -1 or 15, falls to the else branch and runs the metadata check.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    suspend fun probe(): ApiHealthInfo =
        when (caseIndex) {
            // Index 0 checks the fetch repository; every branch reports success only when the
            // result is ApiSuccess, any other result counts as failure.
            0 -> {
                // The label is OrderRepository5's simple name while the call goes to
                // networkMonitor; labels and checked members are paired per index and are not
                // derived from each other.
                val name = OrderRepository5::class.java.simpleName
                // The is-check uses a star projection, so ApiSuccess with any payload type counts
                // as healthy and the payload itself is never read.
                val result =
                    appContainer.networkMonitor.checkHealth()
                // The decompiled calls carried a defaults mask, 12 for most checks (hasHealthEndpoint
                // and note defaulted) and 4 for the card, device and metrics checks.
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // Index 1 labels the result ViewStateHolder2 and checks startupTask.
            1 -> {
                val name = ViewStateHolder2::class.java.simpleName
                val result =
                    appContainer.startupTask.checkHealth()
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // This branch and the device and metrics branches are the ones whose decompiled call
            // had the defaults mask 4 instead of 12.
            2 -> {
                // Index 2 reports under PaymentCardsLoader's name from pricingCache's check.
                val name = PaymentCardsLoader::class.java.simpleName
                val result =
                    appContainer.pricingCache.checkHealth()
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // Index 3 pairs LoyaltyManager's name with menuRepository.
            3 -> {
                val name = LoyaltyManager::class.java.simpleName
                val result =
                    appContainer.menuRepository.checkHealth()
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // Index 4 pairs ModelHolder's name with sessionRepository.
            4 -> {
                val name = ModelHolder::class.java.simpleName
                val result =
                    appContainer.sessionRepository.checkHealth()
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // Index 5 pairs ProfileRepository's name with cartSession.
            5 -> {
                val name = ProfileRepository::class.java.simpleName
                val result =
                    appContainer.cartSession.checkHealth()
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // Index 6 pairs Metrics' name with paymentRepository.
            6 -> {
                val name = Metrics::class.java.simpleName
                val result =
                    appContainer.paymentRepository.checkHealth()
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // Indexes 7 and 8 make the same repository call with the same id string and differ
            // only in locale, US here and CANADA next; the suffixes keep their results apart,
            // giving DatabaseIdleWaiter-US and DatabaseIdleWaiter-CA.
            7 -> {
                val name = DatabaseIdleWaiter::class.java.simpleName + "-US"
                val result =
                    appContainer.repository.checkHealth("carne-asada", Locale.US)
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // Same check as index 7, but with Locale.CANADA.
            8 -> {
                val name = DatabaseIdleWaiter::class.java.simpleName + "-CA"
                val result =
                    appContainer.repository.checkHealth("carne-asada", Locale.CANADA)
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // Index 9 pairs AuthApiClient's name with settingsStore.
            9 -> {
                val name = AuthApiClient::class.java.simpleName
                val result =
                    appContainer.settingsStore.checkHealth()
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // Index 10 pairs RestaurantRepository's name with orderService.
            10 -> {
                val name = RestaurantRepository::class.java.simpleName
                val result =
                    appContainer.orderService.checkHealth()
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // Index 11 pairs CharityRepository's name with analyticsTracker.
            11 -> {
                val name = CharityRepository::class.java.simpleName
                val result =
                    appContainer.analyticsTracker.checkHealth()
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // Index 12 pairs OrderRepository3's name with userSession.
            12 -> {
                val name = OrderRepository3::class.java.simpleName
                val result =
                    appContainer.userSession.checkHealth()
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // Index 13 pairs Keystore's name with localeProvider.
            13 -> {
                val name = Keystore::class.java.simpleName
                val result =
                    appContainer.localeProvider.checkHealth()
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            // Index 14 and the else branch both query featureFlags but through different methods,
            // checkMenuHealth here and checkMetaDataHealth below, labelled DataSource-Menu and
            // DataSource-MetaData.
            14 -> {
                val name = DataSource::class.java.simpleName + "-Menu"
                val result =
                    appContainer.featureFlags.checkMenuHealth()
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
            else -> {
                // Reached for every index not matched above, including negatives, so an
                // out-of-range index still yields a result instead of an error.
                val name = DataSource::class.java.simpleName + "-MetaData"
                val result =
                    appContainer.featureFlags.checkMetaDataHealth()
                ApiHealthInfo(
                    name = name,
                    status = result is ApiSuccess<*>,
                )
            }
        }
}
