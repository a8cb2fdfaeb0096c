/*
 * Packs many small one-argument callbacks into a single function type, choosing the body by the
 * kind fixed at construction. Most branches cast p1 to an expected type, then either return an
 * updated state object or set a semantics contentDescription and return Unit. A p1 of the wrong
 * type fails with ClassCastException. Kinds 0 to 28 have their own branches, and any other value,
 * negative ones included, falls to the last ProgressState branch.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.ui.semantics.contentDescription
import android.content.Context
import android.content.ContextWrapper
import com.urbanairship.Airship
import com.urbanairship.actions.AddCustomEventAction
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as BeanDefinition
import org.koin.core.definition.Kind as ServiceLifetime
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * kind never changes after construction, so a given instance always runs the same branch.
 */
class LambdaDispatcher5(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 clears achievementYears and kind 1 sets progress to false, with the other
                // fields copied unchanged.
                val state = p1 as AchievementHistoryState
                return state.copy(achievementYears = emptyList())
            }
            1 -> {
                val state = p1 as AchievementHistoryState
                return state.copy(progress = false)
            }
            2 -> {
                // A new UiModuleBody is made on each call, and its result is discarded.
                UiModuleBody().invoke(p1)
                return Unit
            }
            3 -> {
                val wrapped = p1 as Context
                // Unwraps one level only. A ContextWrapper yields its baseContext, which may
                // itself be a wrapper, and any other Context yields null.
                return if (wrapped is ContextWrapper) wrapped.baseContext else null
            }
            4 -> {
                // The event is passed to the Airship calls below, and the branch returns Unit.
                val event = p1 as AirshipCustomEvent
                AddCustomEventAction.b
                Airship.a().f(event)
                return Unit
            }
            5 -> {
                val state = p1 as ToggleState
                // Kinds 5 to 10 call ToggleState.update with different flags and final int
                // arguments. Kinds 5 and 9 pass identical arguments, as do kinds 6 and 10.
                return ToggleState.update(state, false, null, null, false, null, 30)
            }
            6 -> {
                val state = p1 as ToggleState
                return ToggleState.update(state, true, null, null, false, null, 30)
            }
            7 -> {
                val state = p1 as ToggleState
                // Only kind 7 passes a status, ToggleStatus.INVALID, together with 15 as the last
                // argument.
                return ToggleState.update(state, false, null, null, false, ToggleStatus.INVALID, 15)
            }
            8 -> {
                val state = p1 as ToggleState
                // Only kind 8 sets the fifth argument to true, together with 23 as the last
                // argument.
                return ToggleState.update(state, false, null, null, true, null, 23)
            }
            9 -> {
                val state = p1 as ToggleState
                return ToggleState.update(state, false, null, null, false, null, 30)
            }
            10 -> {
                val state = p1 as ToggleState
                return ToggleState.update(state, true, null, null, false, null, 30)
            }
            // Kinds 11 to 20 each set a fixed contentDescription on the semantics receiver and
            // return Unit.
            11 -> {
                (p1 as SemanticsScope).contentDescription = "Meal Item Header"
                return Unit
            }
            12 -> {
                (p1 as SemanticsScope).contentDescription = "Meal Item Bottom Sheet Screen"
                return Unit
            }
            13 -> {
                (p1 as SemanticsScope).contentDescription = "Meal Item Title"
                return Unit
            }
            14 -> {
                (p1 as SemanticsScope).contentDescription = "Meal Item Image"
                return Unit
            }
            15 -> {
                (p1 as SemanticsScope).contentDescription = "Item Cost"
                return Unit
            }
            16 -> {
                (p1 as SemanticsScope).contentDescription = "Item Calorie Count"
                return Unit
            }
            17 -> {
                (p1 as SemanticsScope).contentDescription = "Add To Bag Button"
                return Unit
            }
            18 -> {
                (p1 as SemanticsScope).contentDescription = "Decrement Item Button"
                return Unit
            }
            19 -> {
                (p1 as SemanticsScope).contentDescription = "Item Count"
                return Unit
            }
            20 -> {
                (p1 as SemanticsScope).contentDescription = "Increment Item Button"
                return Unit
            }
            21 -> {
                // Configures the given NavigationOptions with a NavigationLambda of kind 11.
                NavigationOptionsHelper.configure(p1 as NavigationOptions, NavigationLambda(11))
                return Unit
            }
            22 -> {
                val state = p1 as ProgressState
                // Kinds 22 and 23 pass true, while kinds 24 to 28 and the else branch pass false,
                // all with 5 as the last argument.
                return ProgressState.update(state, true, null, 5)
            }
            23 -> {
                val state = p1 as ProgressState
                return ProgressState.update(state, true, null, 5)
            }
            24 -> {
                val state = p1 as ProgressState
                return ProgressState.update(state, false, null, 5)
            }
            25 -> {
                val state = p1 as ProgressState
                return ProgressState.update(state, false, null, 5)
            }
            26 -> {
                val state = p1 as ProgressState
                return ProgressState.update(state, false, null, 5)
            }
            27 -> {
                val state = p1 as ProgressState
                return ProgressState.update(state, false, null, 5)
            }
            28 -> {
                val state = p1 as ProgressState
                return ProgressState.update(state, false, null, 5)
            }
            else -> {
                val state = p1 as ProgressState
                return ProgressState.update(state, false, null, 5)
            }
        }
    }
}
