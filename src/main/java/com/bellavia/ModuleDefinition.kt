@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.core.graphics.Insets as InsetValues
import androidx.core.view.WindowInsetsCompat as ViewInsets
import androidx.room.Room
import androidx.compose.runtime.updateChangedFlags

import android.app.Application
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composer

import com.bellavia.data.database.ChipotleDatabase
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope as InjectionScope
import com.bellavia.ModelHolder as RrfDeliveryManager
import com.bellavia.WrappedUpsellApi as UpsellManager
import com.bellavia.ViewStateHolder2 as AnalyticsDataContainer
import com.bellavia.TokenProvider as OrderingRepositorySource
import com.bellavia.OrderRepository3 as OrderNotifier
import com.bellavia.GeocodingService as LastOrderLocationPro
import com.bellavia.OrderRepository5 as OrderDataRepository
import com.bellavia.Keystore as DiskSource
import com.bellavia.Metrics as HeaderProvider
import com.bellavia.LocationRepository2 as LocationRepository
import com.bellavia.NetworkVariables as EnvironmentManager
import com.bellavia.ServiceEnvironment as EnvironmentSource
import com.bellavia.MinimumVersionsApi as MinimumVersionApi
import com.bellavia.EmptyBodyInterceptor as AnalyticsTracker
import com.bellavia.FulfilmentRepository as OrderingRepository

/**
 * The index chooses which single factory this instance runs; marker is accepted but never read.
 */
class ModuleDefinition(private val index: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    // The single-argument form always selects the composable entry.
    constructor(index: Int) : this(8, 0)

    /**
     * Every branch casts both arguments first, so a caller passing the wrong pair fails with
     * ClassCastException before any work.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (this.index) {
            // The Room database and its order DAO stand in DatabaseDefinitionFactory, which the
            // storage module also calls directly.
            0, 1 -> DatabaseDefinitionFactory(index).invoke(first, second)
            2 -> {
                first as View
                val insets = second as ViewInsets
                // The mask 519 is passed as given to pick which inset types are read.
                val systemInsets: InsetValues = insets.getInsets(519)
                // The top margin comes from the resolver, while the bottom margin takes the raw
                // system inset.
                val margin = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
                val mlp = first.layoutParams as ViewGroup.MarginLayoutParams
                mlp.topMargin = margin
                mlp.bottomMargin = systemInsets.bottom
                // Reassigning layoutParams is what triggers a relayout with the new margins.
                first.layoutParams = mlp
                // Returning CONSUMED stops these insets reaching child views; index 4 returns them
                // unchanged instead.
                ViewInsets.CONSUMED
            }
            3 -> {
                first as View
                val insets = second as ViewInsets
                val systemInsets: InsetValues = insets.getInsets(519)
                // Only top padding changes; left, right and bottom keep their current values.
                first.setPadding(first.getPaddingLeft(), systemInsets.top, first.getPaddingRight(), first.getPaddingBottom())
                ViewInsets.CONSUMED
            }
            4 -> {
                first as View
                val insets = second as ViewInsets
                val systemInsets: InsetValues = insets.getInsets(519)
                val margin = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
                val mlp = first.layoutParams as ViewGroup.MarginLayoutParams
                mlp.topMargin = margin
                mlp.bottomMargin = systemInsets.bottom
                first.layoutParams = mlp
                // Insets pass through, so children still receive them after the margins are
                // applied.
                insets
            }
            // The push module's definitions stand in PushDefinitions, which that module
            // (AuthModuleBody) also calls directly.
            5, 6, 7 -> PushDefinitions(index).invoke(first, second)
            8 -> {
                first as Composer
                second as Int
                // The incoming Int is cast but not used; fixed change flags of 7 are passed
                // instead.
                renderContent(first, updateChangedFlags(7))
                // A composable returns nothing, so Unit satisfies the Any? return type.
                Unit
            }
            9 -> {
                first as InjectionScope
                second as InjectionParameters
                StatelessWidgetProvider(
                    first.get<Any>(NotificationSender::class, null, null) as NotificationSender,
                    first.get<Any>(PreferencesStore::class, null, null) as PreferencesStore
                )
            }
            10 -> {
                first as InjectionScope; second as InjectionParameters
                RrfDeliveryManager(first.get<Any>(OrderingApi::class, null, null) as OrderingApi)
            }
            11 -> {
                first as InjectionScope
                second as InjectionParameters
                OrderNotifier(
                    first.get<Any>(OrderApi::class, null, null) as OrderApi,
                    first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase
                )
            }
            12 -> {
                first as InjectionScope; second as InjectionParameters
                DiskSource(first.get<Any>(FeedbackApi::class, null, null) as FeedbackApi)
            }
            13 -> {
                first as InjectionScope; second as InjectionParameters
                HeaderProvider(first.get<Any>(DeliveryApi::class, null, null) as DeliveryApi)
            }
            14 -> {
                first as InjectionScope; second as InjectionParameters
                OrderingRepository(first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase)
            }
            15 -> {
                first as InjectionScope; second as InjectionParameters
                val loyaltyApi = first.get<Any>(LoyaltyApi::class, null, null) as LoyaltyApi
                val database = first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase
                val loyaltyConfig = first.get<Any>(LoyaltyConfig::class, null, null) as LoyaltyConfig
                // Arguments are fetched in one order and passed in another; the constructor takes
                // config first.
                LoyaltyManager(loyaltyConfig, loyaltyApi, database)
            }
            16 -> {
                first as InjectionScope; second as InjectionParameters
                AppConfigRepository(first.get<Any>(SettingsApi::class, null, null) as SettingsApi)
            }
            17 -> {
                first as InjectionScope; second as InjectionParameters
                UpsellManager(first.get<Any>(UpsellApi::class, null, null) as UpsellApi)
            }
            18 -> {
                first as InjectionScope; second as InjectionParameters
                MinimumVersionService(first.get<Any>(MinimumVersionApi::class, null, null) as MinimumVersionApi)
            }
            19 -> {
                first as InjectionScope; second as InjectionParameters
                MenuStore(first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase)
            }
            20 -> {
                first as InjectionScope; second as InjectionParameters
                LastOrderLocationPro(
                    first.get<Any>(Application::class, null, null) as Application,
                    first.get<Any>(PlacesClient::class, null, null) as PlacesClient
                )
            }
            21 -> {
                first as InjectionScope; second as InjectionParameters
                AnalyticsTracker(first.get<Any>(PreferencesStore::class, null, null) as PreferencesStore)
            }
            22 -> {
                first as InjectionScope; second as InjectionParameters
                OrderingRepositorySource(first.get<Any>(PreferencesStore::class, null, null) as PreferencesStore)
            }
            23 -> {
                first as InjectionScope; second as InjectionParameters
                OrderDataRepository(
                    first.get<Any>(ApiService::class, null, null) as ApiService,
                    first.get<Any>(LocalOrderSource::class, null, null) as LocalOrderSource,
                    first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase,
                    first.get<Any>(SeonInitializer::class, null, null) as SeonInitializer
                )
            }
            24 -> {
                first as InjectionScope; second as InjectionParameters
                Session2(first.get<Any>(SessionSource::class, null, null) as SessionSource)
            }
            // The core-component singles (the location module's) stand in LocationDefinitions,
            // which that module also calls directly.
            25, 26, 27, 28 -> LocationDefinitions(index).invoke(first, second)
            else -> {
                first as InjectionScope; second as InjectionParameters
                // The last single (29) is the rewards repository over its API and the database.
                RewardsRepository(
                    first.get<Any>(RewardsApi::class, null, null) as RewardsApi,
                    first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase)
            }
        }
    }

}

/**
 * The parameterless content whose restart lambda is case 8. What it draws stands nowhere in the
 * tree, so it draws nothing: like the empty slots of KoinModuleLambda 0 and 1, it only skips its
 * group when nothing changed.
 */
private fun renderContent(composer: Composer, changed: Int) {
    if (!((changed and 3) != 2 || !composer.skipping)) {
        composer.skipToGroupEnd()
    }
}
