/*
 * Runs one of many two-argument lambda bodies, picked by caseIndex. The bodies include Compose
 * slots that skip when unchanged, coroutine context folding, a DataStore update failure handler,
 * pager state saving, window-inset handlers that set margins, and entries forwarded to
 * DataStoreDefinitions and FlavorDefinitionLambda. Each instance runs one fixed case. Arguments
 * are cast to the types that case expects, so a mismatch throws ClassCastException.
 */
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
import androidx.datastore.core.SingleProcessDataStore.Message.Update as UpdateMessage

class KoinModuleLambda(@JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {

  /**
   * The first argument is ignored; only caseIndex is kept.
   */
  constructor(ignored: Int, caseIndex: Int) : this(caseIndex)

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val modifier = Modifier
    return when (caseIndex) {
      0 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        // Cases 0 and 1 emit no content. They only skip the group when the low two bits of changed
        // equal 2 and the composer is skipping.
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
        // Renders unless nothing changed. For example, changed 2 with a skipping composer skips,
        // while changed 0 renders.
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
        SharedHelpers.renderContent(composer, updateChangedFlags(1))
        Unit
      }
      6 -> {
        // Adds an element to an accumulated context, keeping the interceptor last
        val acc = p1 as CoroutineContext
        val element = p2 as CoroutineContext.Element
        var result: CoroutineContext = element
        // Dropping any element with the same key first means the new element replaces it instead
        // of appearing twice.
        val removed = acc.minusKey(element.key)
        // If nothing else remains, the result is the element alone.
        if (removed !== EmptyCoroutineContext) {
          val interceptor = removed[ContinuationInterceptor]
          if (interceptor == null) {
            result = CombinedContext(left = removed, element = element)
          } else {
            val left = removed.minusKey(ContinuationInterceptor)
            if (left === EmptyCoroutineContext) {
              // When the interceptor was the only other element, the result is the element
              // followed by the interceptor.
              result = CombinedContext(left = result, element = interceptor)
            } else {
              // Example: acc is Name, Job, Dispatcher and element is Job2 with Job's key. Then
              // removed is Name, Dispatcher, left is Name, and the result is Name, Job2, then
              // Dispatcher.
              val withElement = CombinedContext(left = left, element = element)
              result = CombinedContext(left = withElement, element = interceptor)
            }
          }
        }
        result
      }
      7 -> {
        // Returns the first argument as a Boolean; the second is ignored.
        p1 as Boolean
      }
      // Cases 8 and 9 use the standard plus, which also replaces an element that has the same key.
      8 -> (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
      9 -> (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
      10 -> {
        val message = p1 as UpdateMessage<*>
        val error = p2 as Throwable?
        val cause = error
          ?: CancellationException("DataStore scope was cancelled before updateData could complete")
        // A null error is replaced by a CancellationException, so the waiting update still
        // completes exceptionally.
        message.ack.completeExceptionally(cause)
        Unit
      }
      // The data-store module's definitions stand in DataStoreDefinitions, which that module
      // (DataModuleBody) also calls directly.
      11, 12, 13 -> DataStoreDefinitions(caseIndex).invoke(p1, p2)
      14 -> {
        val state = p2 as PagerStateHolder
        // Saves the current page, the offset fraction and the page count as a list. The offset is
        // clamped to -0.5..0.5, so 0.8 is stored as 0.5.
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
        val systemInsets = insets.getInsets(519)
        val topInset = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
        // The cast requires the view's layout params to be MarginLayoutParams. Assigning them back
        // afterwards applies the new margins.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topInset
        params.bottomMargin = systemInsets.bottom
        view.layoutParams = params
        InsetsCompat.CONSUMED
      }
      16 -> {
        val composer = p1 as Composer
        ScreenRenderer.render(composer, updateChangedFlags(1))
        Unit
      }
      // Returns the shared instance; both arguments are ignored.
      17 -> AppSingleton.INSTANCE
      // The build-flavour module's definitions stand in FlavorDefinitionLambda, which that module
      // (FlavorDefinitions) also calls directly.
      18, 19, 20, 21, 22, 23, 24, 25 -> FlavorDefinitionLambda(caseIndex).invoke(p1, p2)
      // Does the same work as case 15.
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
      // Cases 27 and 28 set only the top margin, leaving the bottom margin as it was.
      27 -> {
        val view = p1 as View
        val insets = p2 as InsetsCompat
        val systemInsets = insets.getInsets(519)
        val topInset = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topInset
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
        // Any other caseIndex, including negatives and values above 28, yields a one-entry map
        // that pairs the meal builder key with a new ExperimentFactory.
        CapacityUtils.mapOfPair(ExperimentKey.MEAL_BUILDER_TEST to ExperimentFactory())
      }
    }
  }
}
