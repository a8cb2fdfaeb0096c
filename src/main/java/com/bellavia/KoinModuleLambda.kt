@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.core.view.WindowInsetsCompat as InsetsCompat
import androidx.compose.runtime.updateChangedFlags
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import com.bellavia.ordering.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.core.scope.Scope as DiScope
import org.koin.android.ext.koin.androidApplication
import kotlinx.coroutines.SupervisorJob
import androidx.compose.ui.Modifier
import kotlinx.coroutines.Dispatchers

/**
 * One function object serves many lambdas; caseIndex picks the body, and any index outside 0 to 28
 * builds the experiment map.
 */
class KoinModuleLambda(@JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {

  /**
   * The first argument is ignored, so both constructors give the same behaviour for a given
   * caseIndex.
   */
  constructor(ignored: Int, caseIndex: Int) : this(caseIndex)

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val modifier = Modifier
    return when (caseIndex) {
      0 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        // Bit 0 of changed is forced recomposition; when the low two bits equal 2, nothing
        // changed, so the body may be skipped and the group left untouched.
        if (!((changed and 3) != 2 || !composer.skipping)) {
          composer.skipToGroupEnd()
        }
        Unit
      }
      1 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (!((changed and 3) != 2 || !composer.skipping)) {
          composer.skipToGroupEnd()
        }
        Unit
      }
      2 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        // Only runs the slot content when the composer does not allow skipping; otherwise the
        // previous output is kept.
        if (((changed and 3) != 2 || !composer.skipping)) {
          ModifierSlotContent.render(modifier, composer, 6)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      3 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (((changed and 3) != 2 || !composer.skipping)) {
          IconComposables.icon(
            CommonFunctions.painterResource(R.drawable.ic_navigation_close, 6, composer),
            StringResources.stringResource(composer, R.string.close),
            null,
            0L,
            composer,
            8,
            12,
          )
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      4 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (((changed and 3) != 2 || !composer.skipping)) {
          ModifierSlotFallback.render(modifier, composer, 6)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      5 -> {
        val composer = p1 as Composer
        // Flags of 1 request forced recomposition, since this body is not skippable on its own.
        SharedHelpers.renderContent(composer, updateChangedFlags(1))
        Unit
      }
      6 -> {
        // Adds an element to an accumulated context, keeping the interceptor last
        val acc = p1 as CoroutineContext
        val element = p2 as CoroutineContext.Element
        var result: CoroutineContext = element
        // Removing the key first means an element replacing one of the same key never appears
        // twice.
        val removed = acc.minusKey(element.key)
        // When nothing else remains, the element alone is the result.
        if (removed !== EmptyCoroutineContext) {
          val interceptor = removed[ContinuationInterceptor]
          if (interceptor == null) {
            result = CombinedContext(left = removed, element = element)
          } else {
            // The interceptor is pulled out and re-added last so that it stays at the outer end of
            // the combined context, where lookup finds it fastest.
            val left = removed.minusKey(ContinuationInterceptor)
            if (left === EmptyCoroutineContext) {
              // Here result is still the bare element, so the context becomes element then
              // interceptor.
              result = CombinedContext(left = result, element = interceptor)
            } else {
              val withElement = CombinedContext(left = left, element = element)
              result = CombinedContext(left = withElement, element = interceptor)
            }
          }
        }
        result
      }
      7 -> {
        p1 as Boolean
      }
      8 -> (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
      9 -> (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
      10 -> {
        val message = p1 as UpdateMessage
        val error = p2 as Throwable?
        val cause = error
          ?: CancellationException("DataStore scope was cancelled before updateData could complete")
        // The acknowledgement completes exceptionally in both branches; it never completes with a
        // value here.
        message.ack.complete(ExceptionalCompletion(cause, false))
        Unit
      }
      11 -> {
        val scope = p1 as DiScope
        val application = scope.androidApplication()
        DataStoreDelegates.delegate.getValue(application, DataStoreDelegates.properties[0]) as AppDataStore
      }
      12 -> {
        val scope = p1 as DiScope
        val application = scope.androidApplication()
        val factory = DataStoreFactory.PRIMARY
        val dispatcher = Dispatchers.Default
        // A supervisor job keeps one failing child from cancelling the rest of the store's scope.
        val job = SupervisorJob()
        DataStoreFactory.createWithDefaults(
          factory,
          ScopeFactory.create(dispatcher + job),
          DataStoreFileProducer(application, 0),
          6,
        )
      }
      13 -> {
        val scope = p1 as DiScope
        val application = scope.androidApplication()
        DataStoreFactory.createWithDefaults(
          DataStoreFactory.SECONDARY,
          null,
          DataStoreFileProducer(application, 1),
          14,
        )
      }
      14 -> {
        val state = p2 as PagerStateHolder
        SharedHelpers.listOfItems(
          arrayOf<Any?>(
            state.scrollPosition.currentPage(),
            state.scrollPosition.offsetFraction().coerceIn(-0.5f, 0.5f),
            state.pageCount(),
          ),
        )
      }
      15 -> {
        val view = p1 as View
        val insets = p2 as InsetsCompat
        // The same mask 519 is passed in cases 15, 26, 27 and 28, so all four read the same inset
        // types.
        val systemInsets = insets.getInsets(519)
        val topInset = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topInset
        params.bottomMargin = systemInsets.bottom
        view.layoutParams = params
        // Returning the consumed value stops these insets from reaching child views.
        InsetsCompat.CONSUMED
      }
      16 -> {
        val composer = p1 as Composer
        ScreenRenderer.render(composer, updateChangedFlags(1))
        Unit
      }
      17 -> AppSingleton.INSTANCE
      18 -> {
        val scope = p1 as DiScope
        // The lazy value is built but never read, so ScopedInitializer is never run here.
        lazy(ScopedInitializer(scope, 0))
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
        // Variants 0, 1 and any unknown value share one string; 2 and 3 share another.
        when (BuildFlavorSelector.createFlavorConfig(
          scope.get<Any>(FlavorSettings::class, null, null) as FlavorSettings,
        ).variant) {
          0 -> Obfuscation.deobfuscate("OBF:1kmu1jn31x1v1hv01vo01ta61z7g1ytc1tgx1u9r1tvd1kdr1hgg1n3x1fa51kl81ns81ox41ea41gn21ri71gn41e9e1oye1npy1kle1f8h1n7l1hem1ken1tvp1u9r1thp1yta1z7m1ta81vn21hsi1x0r1jkf1kjs")
          1 -> Obfuscation.deobfuscate("OBF:1kmu1jn31x1v1hv01vo01ta61z7g1ytc1tgx1u9r1tvd1kdr1hgg1n3x1fa51kl81ns81ox41ea41gn21ri71gn41e9e1oye1npy1kle1f8h1n7l1hem1ken1tvp1u9r1thp1yta1z7m1ta81vn21hsi1x0r1jkf1kjs")
          2 -> Obfuscation.deobfuscate("OBF:1tvr1th920ea1hgu1tvt1v251pdg1w1c1rp61vuf1toe1dw81g7u1dv61ggv1kzg1w8b1rvp1dhk1opb1vun1orz1dh21rx51w9f1kzm1gf31dvw1g9w1duu1tog1vuv1rpg1w261pai1v291tv91he820e41thd1tvb")
          3 -> Obfuscation.deobfuscate("OBF:1tvr1th920ea1hgu1tvt1v251pdg1w1c1rp61vuf1toe1dw81g7u1dv61ggv1kzg1w8b1rvp1dhk1opb1vun1orz1dh21rx51w9f1kzm1gf31dvw1g9w1duu1tog1vuv1rpg1w261pai1v291tv91he820e41thd1tvb")
          else -> Obfuscation.deobfuscate("OBF:1kmu1jn31x1v1hv01vo01ta61z7g1ytc1tgx1u9r1tvd1kdr1hgg1n3x1fa51kl81ns81ox41ea41gn21ri71gn41e9e1oye1npy1kle1f8h1n7l1hem1ken1tvp1u9r1thp1yta1z7m1ta81vn21hsi1x0r1jkf1kjs")
        }
      }
      // Produces "ExampleApp/11.16.0/Android/" followed by the OS release, for example ending in
      // "/14".
      23 -> TextConcat.concat("ExampleApp/11.16.0/Android/", Build.VERSION.RELEASE)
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
      26 -> {
        val view = p1 as View
        val insets = p2 as InsetsCompat
        val systemInsets = insets.getInsets(519)
        val topInset = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topInset
        params.bottomMargin = systemInsets.bottom
        view.layoutParams = params
        InsetsCompat.CONSUMED
      }
      27 -> {
        val view = p1 as View
        val insets = p2 as InsetsCompat
        val systemInsets = insets.getInsets(519)
        val topInset = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topInset
        // Unlike case 15, only the top margin is set; the bottom margin keeps its old value.
        view.layoutParams = params
        InsetsCompat.CONSUMED
      }
      28 -> {
        val view = p1 as View
        val insets = p2 as InsetsCompat
        val systemInsets = insets.getInsets(519)
        val topInset = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topInset
        view.layoutParams = params
        InsetsCompat.CONSUMED
      }
      else -> {
        CapacityUtils.mapOfPair(ExperimentKey.MEAL_BUILDER_TEST to ExperimentFactory())
      }
    }
  }
}
