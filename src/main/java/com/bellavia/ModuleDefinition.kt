/*
 * Runs one two-argument function object as many unrelated jobs, picked by an integer index fixed
 * at construction: window-inset listeners for views, a Compose restart entry, and Koin-style
 * definition bodies that pull dependencies from an injection scope and build one repository,
 * service or holder. The caller fixes the index once and must later call invoke with arguments
 * whose runtime types match that index, because each branch casts them with as and throws
 * ClassCastException on a mismatch. Several index ranges forward to separate factory classes built
 * with the same index. The file-wide suppression lets the code reference declarations hidden from
 * this module.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.core.graphics.Insets as InsetValues
import androidx.core.view.WindowInsetsCompat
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
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as InjectionScope
import com.bellavia.ModelHolder
import com.bellavia.WrappedUpsellApi
import com.bellavia.ViewStateHolder2
import com.bellavia.TokenProvider
import com.bellavia.OrderRepository3
import com.bellavia.GeocodingService
import com.bellavia.OrderRepository5
import com.bellavia.Keystore
import com.bellavia.Metrics
import com.bellavia.LocationRepository2
import com.bellavia.NetworkVariables
import com.bellavia.ServiceEnvironment
import com.bellavia.MinimumVersionsApi
import com.bellavia.EmptyBodyInterceptor
import com.bellavia.FulfilmentRepository

/**
 * Implements Function2 so an instance can be passed wherever a two-argument lambda is expected;
 * index is a val, so one instance always runs the same branch.
 */
class ModuleDefinition(private val index: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    // The single-argument form always selects the composable entry.
    constructor(index: Int) : this(8, 0)

    /**
     * Returns the branch result as Any?, and callers cast it back. Any index outside 0 to 28,
     * negative ones included, falls to else and builds the rewards repository.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (this.index) {
            // The Room database and its order DAO stand in DatabaseDefinitionFactory, which the
            // storage module also calls directly.
            0, 1 -> DatabaseDefinitionFactory(index).invoke(first, second)
            // Case 2 applies the insets as margins, so the view's layout params must be
            // MarginLayoutParams or the cast throws.
            2 -> {
                first as View
                val insets = second as WindowInsetsCompat
                // Cases 2 to 4 all request the same inset type mask, so they read the same
                // combined values.
                val systemInsets: InsetValues = insets.getInsets(519)
                val margin = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
                val mlp = first.layoutParams as ViewGroup.MarginLayoutParams
                mlp.topMargin = margin
                mlp.bottomMargin = systemInsets.bottom
                // Assigning layoutParams back makes the view request a new layout; mutating mlp
                // alone would not re-lay it out.
                first.layoutParams = mlp
                // Returning CONSUMED stops these insets from being passed on to the view's
                // children.
                WindowInsetsCompat.CONSUMED
            }
            // Case 3 changes only the top padding; for example, padding (8, 0, 8, 16) with a
            // system top inset of 24 becomes (8, 24, 8, 16).
            3 -> {
                first as View
                val insets = second as WindowInsetsCompat
                val systemInsets: InsetValues = insets.getInsets(519)
                first.setPadding(first.getPaddingLeft(), systemInsets.top, first.getPaddingRight(), first.getPaddingBottom())
                WindowInsetsCompat.CONSUMED
            }
            // Case 4 sets the same margins as case 2 but returns the original insets, so child
            // views still receive them.
            4 -> {
                first as View
                val insets = second as WindowInsetsCompat
                val systemInsets: InsetValues = insets.getInsets(519)
                val margin = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
                val mlp = first.layoutParams as ViewGroup.MarginLayoutParams
                mlp.topMargin = margin
                mlp.bottomMargin = systemInsets.bottom
                first.layoutParams = mlp
                insets
            }
            // The push module's definitions stand in PushDefinitions, which that module
            // (AuthModuleBody) also calls directly.
            5, 6, 7 -> PushDefinitions(index).invoke(first, second)
            // Case 8 treats the arguments as a Composer and a changed mask. The mask is cast, but
            // the flags passed on come from updateChangedFlags(7), so every call hands
            // renderContent the same value. It returns Unit.
            8 -> {
                first as Composer
                second as Int
                renderContent(first, updateChangedFlags(7))
                Unit
            }
            // Cases 9 to 24 and else are definition bodies. Each looks up its dependencies by
            // class with no qualifier and no parameters, then constructs one object. The scope
            // returns Any, so each lookup is followed by a narrowing cast.
            9 -> {
                first as InjectionScope
                second as ParametersHolder
                StatelessWidgetProvider(
                    first.get<Any>(NotificationSender::class, null, null) as NotificationSender,
                    first.get<Any>(PreferencesStore::class, null, null) as PreferencesStore
                )
            }
            10 -> {
                first as InjectionScope; second as ParametersHolder
                ModelHolder(first.get<Any>(OrderingApi::class, null, null) as OrderingApi)
            }
            11 -> {
                first as InjectionScope
                second as ParametersHolder
                // Both the order API and the database must already be resolvable in this scope, or
                // the get call fails before construction.
                OrderRepository3(
                    first.get<Any>(OrderApi::class, null, null) as OrderApi,
                    first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase
                )
            }
            12 -> {
                first as InjectionScope; second as ParametersHolder
                Keystore(first.get<Any>(FeedbackApi::class, null, null) as FeedbackApi)
            }
            13 -> {
                first as InjectionScope; second as ParametersHolder
                Metrics(first.get<Any>(DeliveryApi::class, null, null) as DeliveryApi)
            }
            14 -> {
                first as InjectionScope; second as ParametersHolder
                FulfilmentRepository(first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase)
            }
            // Lookup order is API, database, config, but LoyaltyManager takes the config first.
            // The named locals keep the constructor order independent of the lookup order.
            15 -> {
                first as InjectionScope; second as ParametersHolder
                val loyaltyApi = first.get<Any>(LoyaltyApi::class, null, null) as LoyaltyApi
                val database = first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase
                val loyaltyConfig = first.get<Any>(LoyaltyConfig::class, null, null) as LoyaltyConfig
                LoyaltyManager(loyaltyConfig, loyaltyApi, database)
            }
            16 -> {
                first as InjectionScope; second as ParametersHolder
                AppConfigRepository(first.get<Any>(SettingsApi::class, null, null) as SettingsApi)
            }
            17 -> {
                first as InjectionScope; second as ParametersHolder
                WrappedUpsellApi(first.get<Any>(UpsellApi::class, null, null) as UpsellApi)
            }
            18 -> {
                first as InjectionScope; second as ParametersHolder
                MinimumVersionService(first.get<Any>(MinimumVersionsApi::class, null, null) as MinimumVersionsApi)
            }
            19 -> {
                first as InjectionScope; second as ParametersHolder
                MenuStore(first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase)
            }
            20 -> {
                first as InjectionScope; second as ParametersHolder
                GeocodingService(
                    first.get<Any>(Application::class, null, null) as Application,
                    first.get<Any>(PlacesClient::class, null, null) as PlacesClient
                )
            }
            21 -> {
                first as InjectionScope; second as ParametersHolder
                EmptyBodyInterceptor(first.get<Any>(PreferencesStore::class, null, null) as PreferencesStore)
            }
            22 -> {
                first as InjectionScope; second as ParametersHolder
                TokenProvider(first.get<Any>(PreferencesStore::class, null, null) as PreferencesStore)
            }
            23 -> {
                first as InjectionScope; second as ParametersHolder
                // This is the widest definition: all four collaborators must be registered, and
                // they are passed positionally in exactly this order.
                OrderRepository5(
                    first.get<Any>(ApiService::class, null, null) as ApiService,
                    first.get<Any>(LocalOrderSource::class, null, null) as LocalOrderSource,
                    first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase,
                    first.get<Any>(SeonInitializer::class, null, null) as SeonInitializer
                )
            }
            24 -> {
                first as InjectionScope; second as ParametersHolder
                Session2(first.get<Any>(SessionSource::class, null, null) as SessionSource)
            }
            // The core-component singles (the location module's) stand in LocationDefinitions,
            // which that module also calls directly.
            25, 26, 27, 28 -> LocationDefinitions(index).invoke(first, second)
            else -> {
                first as InjectionScope; second as ParametersHolder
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
    // The group is skipped only when the low two bits of changed equal 2 and the composer reports
    // skipping. For example, changed 2 with skipping true skips; changed 0 or 3, or skipping
    // false, falls through and draws nothing.
    if (!((changed and 3) != 2 || !composer.skipping)) {
        composer.skipToGroupEnd()
    }
}
