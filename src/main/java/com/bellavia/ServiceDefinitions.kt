@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.testTag

import kotlin.collections.collectionSizeOrDefault

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bellavia.ordering.model.StringResourceHolder
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function1
import kotlin.Unit
import androidx.core.view.WindowInsetsCompat
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import com.bellavia.KoinQualifiers as CoreQualifiers
import com.bellavia.LoggingContext as FlowObserver
import kotlinx.coroutines.CoroutineScope as AppScope
import com.bellavia.ServiceEnvironment as OrderDetailService
import com.bellavia.ServiceEnvironment

/**
 * One Function2 whose behaviour is picked by mode; each branch casts p1 and p2 to the types it
 * expects, so a mismatched argument throws ClassCastException.
 */
class ServiceDefinitions(@JvmField val mode: Int) : Function2<Any?, Any?, Any?> {

  /**
   * The first argument is discarded; only mode selects the branch.
   */
  constructor(ignored: Int, mode: Int) : this(mode)

  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (mode) {
      0 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        val appScope = scope.get<AppScope>(CoreQualifiers.qualifier)
        val flowSource = scope.get<FlowSource>()
        return FlowObserver(appScope, flowSource)
      }
      1 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        val navigator = scope.get<Navigator>()
        // Each NavLauncher gets a fresh job, so cancelling one launcher's scope does not cancel
        // others built from this definition.
        val job = Dispatchers.newJob()
        val context: CoroutineContext = job + DispatcherHolder.dispatcher
        val scopeHandle = CoroutineScopeHandle(context)
        return NavLauncher(navigator, scopeHandle)
      }
      2 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        val context: Context = scope.androidContext()
        val environment = scope.get<ServiceEnvironment>().variant
        // Environments outside 0 to 3 fall through to the else value rather than failing.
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

        val holder = ModuleHolder.instance
        val source = SourceType.HARNESS
        val entries = SourceEntry.entries
        // Only entries whose source is HARNESS contribute keys; the filter keeps their declaration
        // order.
        val matching = entries.filter { it.source == source }
        // The count seeds the list capacity; the list still grows if more keys are added.
        val capacity = matching.collectionSizeOrDefault(10)
        val keys = ArrayList<Any?>(capacity)
        for (entry in matching) {
          keys.add(entry.key)
        }
        return SourceList(context, configValue, keys)
      }
      3 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        val sessionStore = scope.get<LanguageRepository>()
        val configRepository = scope.get<LanguageProvider>()
        val overrideStore = scope.get<EnablementEvaluator>()
        val languageProvider = scope.get<LanguageProvider>()
        val remoteConfig = scope.get<FeatureFlagSettings>()
        val appScope = scope.get<kotlinx.coroutines.CoroutineScope>(CoreQualifiers.qualifier)
        val entries = FeatureFlag.entries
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
        val orderDetailService = scope.get<OrderDetailService>()
        return OrderDetailRepository(orderDetailService)
      }
      7 -> {
        val start = p1 as Int
        val t = p2 as TextDirection
        val isRtl = t != TextDirection.Ltr
        // Multiplying 0 by -1 leaves 0, so f is 1 in both directions; for start 7 the result is
        // round(3.5) = 4.
        val rtlMultiplier = if (isRtl) 0.0f * -1 else 0.0f
        val f = 1 + rtlMultiplier
        return Math.round(f * ((start + 0) / 2.0f))
      }
      8 -> {
        val x = p1 as Int
        val direction = p2 as TextDirection
        val isRtl = direction != TextDirection.Ltr
        // In RTL the multiplier becomes 1, so f is 2 and x is returned whole (x 7 gives 7); in LTR
        // f is 0 and the result is 0.
        val rtlMultiplier = if (isRtl) -1.0f * -1 else -1.0f
        val f = 1 + rtlMultiplier
        return Math.round(f * (x / 2.0f))
      }
      9 -> {
        val view = p1 as View
        val insets = p2 as WindowInsetsCompat
        // The same mask is used in modes 9, 10 and 19, so all three read the top inset the same
        // way.
        val systemInsets = insets.getInsets(519)
        val topInset = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
        view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
        // Returning CONSUMED stops the insets from reaching child views; mode 19 returns insets
        // instead so children still receive them.
        return WindowInsetsCompat.CONSUMED
      }
      10 -> {
        val view = p1 as View
        val insets = p2 as WindowInsetsCompat
        val systemInsets = insets.getInsets(519)
        val topInset = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
        // A view with no layout params fails here with the same message a plain non-null cast
        // would give.
        val layoutParams = view.layoutParams
              ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
        // Layout params that are not MarginLayoutParams throw ClassCastException.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topInset
        // Reassigning layoutParams is what makes the new top margin take effect.
        view.layoutParams = params
        return WindowInsetsCompat.CONSUMED
      }
      11 -> {
        val composer = p1 as Composer
        IconScreen.IconPreview(composer, updateChangedFlags(1))
        return Unit
      }
      12 -> {
        val composer = p1 as Composer
        ComposeUtils.DefaultPreview(composer, updateChangedFlags(1))
        return Unit
      }
      13 -> {
        val composer = p1 as Composer
        ComposeUtils.LoadingPreview(composer, updateChangedFlags(1))
        return Unit
      }
      14 -> {
        val composer = p1 as Composer
        ComposeUtils.ErrorPreview(composer, updateChangedFlags(1))
        return Unit
      }
      15 -> {
        val composer = p1 as Composer
        ComposeUtils.EmptyPreview(composer, updateChangedFlags(1))
        return Unit
      }
      16 -> {
        val composer = p1 as Composer
        ComposeUtils.DisabledPreview(composer, updateChangedFlags(1))
        return Unit
      }
      17 -> {
        val composer = p1 as Composer
        ComposeUtils.SelectedPreview(composer, updateChangedFlags(1))
        return Unit
      }
      18 -> {
        val composer = p1 as Composer
        ComposeUtils.DarkPreview(composer, updateChangedFlags(1))
        return Unit
      }
      19 -> {
        val view = p1 as View
        val insets = p2 as WindowInsetsCompat
        val systemInsets = insets.getInsets(519)
        val topInset = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
        val layoutParams = view.layoutParams
              ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topInset
        view.layoutParams = params
        return insets
      }
      20 -> {
        val composer = p1 as Composer
        AccountSection.AccountSectionPreview(composer, updateChangedFlags(1))
        return Unit
      }
      21 -> {
        val composer = p1 as Composer
        ComposeRenderer.RenderPreview(composer, updateChangedFlags(1))
        return Unit
      }
      22 -> {
        val acc = p1 as String
        val element = p2 as CoroutineContext.Element
        // Used as a fold accumulator: the first element is written without a leading separator,
        // giving "a, b, c".
        if (acc.isEmpty()) return element.toString()
        return "$acc, $element"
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
        return MenuItemBuilder()
      }
      25 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        return scope.androidContext().resources
      }
      26 -> {
        val scope = p1 as Scope
        val params = p2 as ParametersHolder
        val preferences = scope.get<SharedPreferences>()
        // The set never holds "release", so the flag passed on is always false.
        val contains = setOf(*arrayOf("debug", "qa", "integration", "leakcanary", "development"))
              .contains("release")
        return FeatureFlagStore(preferences, contains)
      }
      27 -> {
        val composer = p1 as Composer
        IconScreen.IconListPreview(composer, updateChangedFlags(1))
        return Unit
      }
      28 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        // When the changed bits show nothing to redraw and skipping is allowed, the else branch
        // skips the group instead of emitting the image.
        if (((changed and 3) != 2 || !composer.skipping)) {
          val tag = Types.resolveString(ProfileIcon.label)
          val modifier: Modifier = Modifier.testTag(tag)
          val painter = Dispatchers.painterResource(com.bellavia.ordering.R.drawable.ic_profile_authenticated_filled, 6, composer)
          ImageWithPainter.Image(
            painter,
            null,
            modifier,
            null,
            ImageScaling.defaultScale,
            0.0f,
            null,
            composer,
            24632,
            104
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (((changed and 3) != 2 || !composer.skipping)) {
          val profile = Profile(
            "John",
            "Doe",
            "2030",
            1000,
            StringResourceHolder("University", null, null, 30)
          )
          val pepperState = PepperState2.ENABLED
          val rewardItems = CountryRegistry.empty()
          val rewardTiers = CountryRegistry.empty()
          val rewards = RewardsSummary(RewardCounts(1, 2, 3))
          val state = ProfileState(
            profile,
            rewards,
            pepperState,
            rewardItems,
            rewardTiers,
            true,
            false,
            false,
            false
          )
          // The remembered slot is filled on first composition only, so later recompositions reuse
          // the same onEvent instance.
          val remembered = composer.rememberedValue()
          val onEvent = if (remembered == Composer.Empty) {
            NoOpEventHandler.also { composer.updateRememberedValue(it) }
          } else {
            remembered
          }
          @Suppress("UNCHECKED_CAST")
          Types.ProfileContent(
            state,
            onEvent as Function1<Any, Unit>,
            composer,
            56
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
