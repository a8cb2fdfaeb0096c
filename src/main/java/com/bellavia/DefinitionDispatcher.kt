/*
 * Chooses one of many unrelated small bodies by the integer kind, behind a single two-argument
 * function type, so one class can act as a composable lambda, an insets listener, a Koin
 * definition or a plain object supplier. The kind is fixed at construction, and callers must pass
 * arguments of the types that branch expects, because each branch casts first and second unchecked
 * and throws on a mismatch or null. Kinds not matched here go to CoreDefinitions with the same
 * arguments. No state is kept beyond kind.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import com.bellavia.ProfileRepository as ProfileRepository2

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.CoroutineDispatcher as CachePolicy
import com.squareup.moshi.Moshi as JsonConverter
import androidx.compose.runtime.updateChangedFlags
import android.app.Application
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composer

import com.urbanairship.Airship
import androidx.core.view.WindowInsetsCompat
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.bellavia.KoinQualifiers as Campus
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers

class DefinitionDispatcher(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The first argument is discarded; this constructor builds the same object as the one-argument
     * form.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val composer: Composer = first as Composer
            val changed: Int = second as Int
            // The content runs unless the low two bits of changed equal 2 and the composer is
            // skipping; for example, changed=2 while skipping jumps to the group end, but
            // changed=3 always runs the content.
            if ((changed and 3) != 2 || !composer.skipping) {
                ThemedContent(ComposeTheme.primary, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        1 -> {
            val view: View = first as View
            val insets: WindowInsetsCompat = second as WindowInsetsCompat
            // 519 is the inset type mask passed to getInsets
            val bars = insets.getInsets(519)
            // The top inset becomes a top margin, so the view must have MarginLayoutParams or the
            // cast throws; reassigning layoutParams applies the change, and returning CONSUMED
            // stops the insets from reaching child views.
            val top: Int = InsetsUtils.insetFor(insets, bars, InsetSide.TOP)
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = top
            view.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }
        2 -> {
            val view: View = first as View
            val insets: WindowInsetsCompat = second as WindowInsetsCompat
            val bars = insets.getInsets(519)
            // This is the same body as kind 1: the top inset sets the top margin and the insets
            // are consumed.
            val top: Int = InsetsUtils.insetFor(insets, bars, InsetSide.TOP)
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = top
            view.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }
        3 -> {
            val composer: Composer = first as Composer

            // The second argument is ignored here; the changed value is built from 1 through
            // updateChangedFlags instead of coming from the caller.
            ViewModelScopes.primaryContent(composer, updateChangedFlags(1))
            Unit
        }
        4 -> {
            val composer: Composer = first as Composer

            ViewModelScopes.secondaryContent(composer, updateChangedFlags(1))
            Unit
        }
        5 -> {
            val composer: Composer = first as Composer
            // The replace group gives the spec creation its own group in the composition, so start
            // and end must stay paired.
            composer.startReplaceGroup(-1915173126)
            val spec = AnimationFactory.animationSpec(0.0f, 0, 13)
            composer.endReplaceGroup()
            spec
        }
        6 -> {
            // Kinds 6 to 8 ignore both arguments and return the named object itself.
            EventBus
        }
        7 -> {
            ViewScopeHelper
        }
        8 -> {
            NavUtils
        }
        9 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            // The CoroutineDispatcher imported as CachePolicy is resolved from the Koin scope
            // under the qualifier from Campus, with no parameters; params is never read.
            val dep0: CachePolicy = scope.get(
                CachePolicy::class,
                Campus.cachePolicyQualifier,
                null,
            ) as CachePolicy
            ConfigViewModel(
                cachePolicy = dep0,
            )
        }
        10 -> {
            val view: View = first as View
            val insets: WindowInsetsCompat = second as WindowInsetsCompat
            val bars = insets.getInsets(519)
            val top: Int = InsetsUtils.insetFor(insets, bars, InsetSide.TOP)
            // Unlike kinds 1 and 2, the top inset goes into top padding and the other three
            // paddings are kept, so no MarginLayoutParams is needed.
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            WindowInsetsCompat.CONSUMED
        }
        // The core and analytics modules' definitions (kinds 11 to 28 and the language
        // provider) stand in CoreDefinitions, which those modules also call directly.
        else -> CoreDefinitions(kind).invoke(first, second)
    }
}
