package com.bellavia

import android.content.pm.PackageManager
import android.os.Build
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope as DiScope

/**
 * The definitions of the build-flavour module (FlavorDefinitions): the flavour settings, the
 * service environment chosen from them, the network variables over that environment, the build
 * info, the Branch key of the environment, the user agent, the API service and the loyalty
 * configuration. KoinModuleLambda cases 18 to 25 call it.
 */
class FlavorDefinitionLambda(@JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {

  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (caseIndex) {
      18 -> {
        val scope = p1 as DiScope
        // The decompiled body built a lazy value here that nothing read (its initializer,
        // ScopedInitializer, stands nowhere in the tree and never ran); it is left out.
        FlavorSettings()
      }
      19 -> {
        val scope = p1 as DiScope
        BuildFlavorSelector.createFlavorConfig(
          scope.get<Any>(FlavorSettings::class, null, null) as FlavorSettings,
        )
      }
      20 -> {
        val scope = p1 as DiScope
        val environment = scope.get<Any>(ServiceEnvironment::class, null, null) as ServiceEnvironment
        NetworkVariables(environment)
      }
      21 -> {
        val scope = p1 as DiScope
        val repository = scope.get<Any>(OrderDetailRepository::class, null, null) as OrderDetailRepository
        BuildInfo(repository)
      }
      22 -> {
        val scope = p1 as DiScope
        // Variants 0, 1 and any unknown value share one string; 2 and 3 share another. The two
        // keys were written obfuscated in the code; here they are settings, read from the
        // Branch SDK's meta-data in the manifest (its test key for 0 and 1, its live key for the
        // pre-production and release environments 2 and 3).
        when (BuildFlavorSelector.createFlavorConfig(
          scope.get<Any>(FlavorSettings::class, null, null) as FlavorSettings,
        ).variant) {
          0 -> branchKey(scope, TEST_KEY)
          1 -> branchKey(scope, TEST_KEY)
          2 -> branchKey(scope, LIVE_KEY)
          3 -> branchKey(scope, LIVE_KEY)
          else -> branchKey(scope, TEST_KEY)
        }
      }
      // Produces "ExampleApp/11.16.0/Android/" followed by the OS release, for example ending in
      // "/14".
      23 -> "ExampleApp/11.16.0/Android/" + Build.VERSION.RELEASE
      24 -> {
        val scope = p1 as DiScope
        scope.get<Any>(ApiService::class, null, null) as ApiService
      }
      25 -> {
        val scope = p1 as DiScope
        val preferenceStore = scope.get<Any>(PreferencesStore::class, null, null) as PreferencesStore
        val loyaltySource = scope.get<Any>(AppContext::class, null, null) as AppContext
        LoyaltyConfig(preferenceStore, loyaltySource)
      }
      else -> throw IllegalArgumentException("No build-flavour definition $caseIndex")
    }
  }

  private fun branchKey(scope: DiScope, name: String): String {
    val application = scope.androidApplication()
    val info = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
    return info.metaData?.getString(name).orEmpty()
  }

  private companion object {
    // The Branch SDK's own meta-data names for its keys.
    const val LIVE_KEY = "io.branch.sdk.BranchKey"
    const val TEST_KEY = "io.branch.sdk.BranchKey.test"
  }
}
