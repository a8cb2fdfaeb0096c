/*
 * Builds the objects of a set of Koin definitions by mode: each instance wraps one fixed mode,
 * Koin calls invoke with the resolving Scope and its ParametersHolder, and the matching branch
 * looks up that mode's dependencies from the scope and returns the result. No branch reads the
 * parameters, and a mode with no branch throws. Some modes build a new object on each call, while
 * mode 5 returns the shared IO dispatcher and mode 25 the context's resources.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia


import kotlin.collections.collectionSizeOrDefault

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import kotlin.coroutines.CoroutineContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import com.bellavia.KoinQualifiers
import com.bellavia.LoggingContext
import kotlinx.coroutines.CoroutineScope as AppScope
import com.bellavia.ServiceEnvironment as OrderDetailService
import com.bellavia.ServiceEnvironment
import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.bellavia.FeatureSource
import com.bellavia.FeatureFlag as SourceEntry
import com.bellavia.FeatureFlag
import com.bellavia.HarnessConfig
import io.harness.cfsdk.CfClient

/**
 * The Koin definitions of ServiceDefinitions (modes 0-6 and 23-26): the core and
 * domain modules register from these; ServiceDefinitions' same modes call this class.
 */
class ServiceKoinDefinitions(@JvmField val mode: Int) : Function2<Any?, Any?, Any?> {

  /**
   * p1 must be the Koin Scope and p2 the ParametersHolder, or the casts throw ClassCastException;
   * the mode was fixed at construction, so one instance always answers the same definition.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (mode) {
      0 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        // The qualified lookup gets the named application-wide coroutine scope rather than an
        // unqualified one.
        val appScope = scope.get<AppScope>(KoinQualifiers.qualifier)
        // The flow source is handed on as the stream of the signed-in profile (null when there is
        // none).
        val flowSource = scope.get<FlowSource>()
        @Suppress("UNCHECKED_CAST")
        return LoggingContext(appScope, flowSource as kotlinx.coroutines.flow.Flow<Profile?>)
      }
      1 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        val navigator = scope.get<Navigator>()
        // Each resolution gets its own Job and main-thread scope, so cancelling this Job stops
        // only this launcher's coroutines.
        val job = Job()
        val context: CoroutineContext = job + Dispatchers.Main
        val scopeHandle = CoroutineScopeHandle(context)
        return NavLauncher(navigator, scopeHandle)
      }
      2 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        val context: Context = scope.androidContext()
        // The build variant picks the configuration value: 0 debug, 1 int/dev, 2 preprod, 3
        // release, and any other value, such as 4 for QA, falls to the else branch.
        val environment = scope.get<ServiceEnvironment>().variant
        val configValue = when (environment) {
          0
          -> InputSanitizer.sanitize(
            "OBF:1k5g1wfi1u9z1ait19xg1ait1vn61mbn1y0q1jrk1ljd1zls1v2j1tac1lce1vn61ktp1m4q1m7o1kr51vnw1lf41ta21v1v1zlq1lmd1ju61y101mez1vnw1aih19x61aih1u9j1wgg1k8q"
          )
          1
          -> InputSanitizer.sanitize(
            "OBF:1iut1jdc1uv81w26194w1k171mik1mpr1xfd18xv1kjk1v291mx01idr1unz1k8q1shs1awv1awv1shq1k5g1unz1igf1n0a1v251kn218xn1xfp1mtb1mma1jyr194u1w1c1uuy1jfy1irt"
          )
          2
          -> InputSanitizer.sanitize(
            "OBF:1iur1w1c1ktt19xk1uve1wnj194y1kjw1bi61a4l1wmx1m4i1jri1z7i1taa1zep1san19j219j41san1zel1ta41z7k1ju81m7w1wn91a491bi81kmq194s1wmn1uus19x21kr11w261irv"
          )
          3
          -> InputSanitizer.sanitize(
            "OBF:1is31thd1mex1k1l1m111ta61tvl1l851vuf1mbh1kxq1uh41xfl1awx1vfz1wn51x131wmz1wn71x1j1wn11vgv1awt1xfh1ugm1l1c1mf51vuv1l551tvh1ta81lx51jyd1mbp1th91iuj"
          )
          else
          -> InputSanitizer.sanitize("OBF:1vnw1tvn1wge1vg31ta01jyn19xc1tac1mbr1w8x1zen1irz1k5q1jd81liz1igj1x8m1mbr1mev1x881idn1lmr1jg21k8g1iun1zen1w8t1mev1ta219xa1k1b1tae1vgr1wfk1tvf1vn6")
        }

        val holder = CfClient.instance
        val source = FeatureSource.HARNESS
        val entries = SourceEntry.entries
        // Only flags whose source is HARNESS are passed on; for example, if three FeatureFlag
        // entries have that source, capacity is 3 and keys holds those three keys in enum order.
        val matching = entries.filter { it.source == source }
        // Because matching is a list, the capacity is its exact size, and 10 is used only for
        // non-collection iterables.
        val capacity = matching.collectionSizeOrDefault(10)
        val keys = ArrayList<String>(capacity)
        for (entry in matching) {
          keys.add(entry.key)
        }
        // HarnessConfig receives the Android context, the variant's configuration value and the
        // HARNESS flag keys.
        return HarnessConfig(context, configValue, keys)
      }
      3 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        val sessionStore = scope.get<LanguageRepository>()
        val configRepository = scope.get<LanguageProvider>()
        val overrideStore = scope.get<EnablementEvaluator>()
        val languageProvider = scope.get<LanguageProvider>()
        val remoteConfig = scope.get<FeatureFlagSettings>()
        val appScope = scope.get<kotlinx.coroutines.CoroutineScope>(KoinQualifiers.qualifier)
        // Unlike mode 2, the manager gets every FeatureFlag entry, not only the HARNESS ones.
        val entries = FeatureFlag.entries
        // The arguments follow FeatureFlagManager's constructor order, which differs from the
        // lookup order above.
        return FeatureFlagManager(configRepository, remoteConfig, appScope, sessionStore, overrideStore, languageProvider, entries)
      }
      4 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        val application: Application = scope.androidApplication()
        return ActivityLifecycleTracker(application)
      }
      5 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        // The named "dispatcher" the repositories run their calls on: kotlinx's IO dispatcher.
        return kotlinx.coroutines.Dispatchers.IO
      }
      6 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        // The ServiceEnvironment binding is looked up under its import alias and becomes the
        // repository's only dependency.
        val orderDetailService = scope.get<OrderDetailService>()
        return OrderDetailRepository(orderDetailService)
      }
      23 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        // The lookups are OrderManager's constructor types, in its order.
        val orderRepository = scope.get<OrderRepository5>()
        val menuRepository = scope.get<FulfilmentRepository>()
        val restaurantRepository = scope.get<RestaurantRepository>()
        val rewardsRepository = scope.get<PreferencesStore>()
        val authRepository = scope.get<AnalyticsTracker4>()
        val paymentRepository = scope.get<OrderDao>()
        val sessionStore = scope.get<ProfileCheckAction>()
        val analyticsTracker = scope.get<AdobeAnalyticsTracker>()
        return OrderManager(
          orderRepository,
          menuRepository,
          restaurantRepository,
          rewardsRepository,
          authRepository,
          paymentRepository,
          sessionStore,
          analyticsTracker
        )
      }
      24 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        // The builder has no dependencies, so nothing is looked up from the scope.
        return MenuItemBuilder()
      }
      25 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        // The definition returns the Resources of the Android context that Koin was started with.
        return scope.androidContext().resources
      }
      26 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        val preferences = scope.get<SharedPreferences>()
        val contains = setOf(*arrayOf("debug", "qa", "integration", "leakcanary", "development"))
              .contains("release")
        return FeatureFlagStore(preferences, contains)
      }
      else -> throw IllegalArgumentException("mode $mode")
    }
  }
}
