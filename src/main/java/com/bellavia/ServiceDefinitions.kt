/*
 * Dispatches a two-argument callback by an integer mode. Modes 0–6 and 23–26 are handed to
 * ServiceKoinDefinitions. The other modes compute a direction-dependent offset, apply the top
 * window inset to a view's padding or margin, join coroutine context elements into a string, or
 * render Compose previews. Each branch casts p1 and p2 to the types it expects, so a caller must
 * pass the argument pair that matches the mode, or a ClassCastException is thrown.
 */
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
 * mode is fixed at construction and selects one branch on every invoke call. Any value not listed
 * falls through to the profile preview branch.
 */
class ServiceDefinitions(@JvmField val mode: Int) : Function2<Any?, Any?, Any?> {

  /**
   * The first argument is discarded, so this constructor behaves exactly like the one-argument
   * form.
   */
  constructor(ignored: Int, mode: Int) : this(mode)

  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (mode) {
      // These modes build a new ServiceKoinDefinitions with the same mode on each call and return
      // its result unchanged.
      0, 1, 2, 3, 4, 5, 6 -> return ServiceKoinDefinitions(mode).invoke(p1, p2)
      7 -> {
        val start = p1 as Int
        val t = p2 as TextDirection
        val isRtl = t != TextDirection.Ltr
        // Zero times -1 is still zero, so f is 1 for both directions and the result is start
        // halved and rounded. For example, start 5 gives round(2.5f) = 3.
        val rtlMultiplier = if (isRtl) 0.0f * -1 else 0.0f
        val f = 1 + rtlMultiplier
        return Math.round(f * ((start + 0) / 2.0f))
      }
      8 -> {
        val x = p1 as Int
        val direction = p2 as TextDirection
        val isRtl = direction != TextDirection.Ltr
        // In RTL the multiplier becomes 1 and f is 2, so the result is round(x). In LTR it is -1
        // and f is 0, so the result is 0. For x = 7, RTL returns 7 and LTR returns 0.
        val rtlMultiplier = if (isRtl) -1.0f * -1 else -1.0f
        val f = 1 + rtlMultiplier
        return Math.round(f * (x / 2.0f))
      }
      9 -> {
        val view = p1 as View
        val insets = p2 as WindowInsetsCompat
        val systemInsets = insets.getInsets(519)
        val topInset = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
        // Only the top edge takes the inset; left, right and bottom padding keep their current
        // values.
        view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
      }
      10 -> {
        val view = p1 as View
        val insets = p2 as WindowInsetsCompat
        val systemInsets = insets.getInsets(519)
        val topInset = InsetsUtils.insetFor(insets, systemInsets, InsetSide.TOP)
        // A view with no layout params fails here with an explicit NullPointerException. Params of
        // any type other than MarginLayoutParams fail the cast on the next line.
        val layoutParams = view.layoutParams
              ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topInset
        // Assigning layoutParams back to the view makes it apply the new margin. Changing the
        // field alone would not request a layout.
        view.layoutParams = params
        return WindowInsetsCompat.CONSUMED
      }
      11 -> {
        val composer = p1 as Composer
        // This branch and the other preview branches ignore p2 and pass updateChangedFlags(1) to
        // their composable.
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
        // Unlike mode 10, the original insets are returned, so child views still receive them
        // after the margin is set.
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
        // Folds context elements into one comma-separated string. Starting from an empty string,
        // elements A and then B give "A" and then "A, B".
        if (acc.isEmpty()) return element.toString()
        return "$acc, $element"
      }
      23, 24, 25, 26 -> return ServiceKoinDefinitions(mode).invoke(p1, p2)
      27 -> {
        val composer = p1 as Composer
        IconScreen.IconListPreview(composer, updateChangedFlags(1))
        return Unit
      }
      28 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        // Content is drawn unless the low two bits of changed equal 2 and the composer is
        // skipping. In that case the whole group is skipped.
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
          // The preview state is rebuilt on every composition from fixed sample values.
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
          // The handler is stored in the composition on the first pass and read back on later
          // passes, so recompositions reuse the same instance.
          val remembered = composer.rememberedValue()
          val onEvent = if (remembered == Composer.Empty) {
            NoOpEventHandler.also { composer.updateRememberedValue(it) }
          } else {
            remembered
          }
          // The remembered value is typed Any, so it is cast, unchecked, to the handler type that
          // ProfileContent takes.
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
