@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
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
 * One function object per kind. Each branch casts p1 to the type it expects, so a wrong argument
 * throws ClassCastException.
 */
class LambdaDispatcher5(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val state = p1 as AchievementHistoryState
                return AchievementHistoryState.update(state, false, emptyList<Any?>(), 3)
            }
            1 -> {
                val state = p1 as AchievementHistoryState
                return AchievementHistoryState.update(state, false, null, 6)
            }
            2 -> {
                val module = p1 as Module
                val eagerFactories = module.eagerInstances
                val eventBusFactory = DefinitionFactory(6)
                val qualifier = rootScopeQualifier
                val lifetime = ServiceLifetime.Singleton
                val secondaryTypes = emptyList<KClass<*>>()
                // Registers four singleton definitions under rootScopeQualifier with no
                // secondary types. Each is queued for eager creation only when the module has
                // createdAtStart set.
                val eventBusInstance = registerSingle(
                    BeanDefinition(qualifier, com.squareup.moshi.Moshi::class, null, eventBusFactory, lifetime, secondaryTypes),
                    module
                )
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    eagerFactories.add(eventBusInstance)
                }
                val sharedServiceFactory = DefinitionFactory(7)
                val sharedServiceInstance = registerSingle(
                    BeanDefinition(qualifier, SessionExpiryInterceptor::class, null, sharedServiceFactory, lifetime, secondaryTypes),
                    module
                )
                if (createdAtStart) {
                    eagerFactories.add(sharedServiceInstance)
                }
                val sharedRepositoryFactory = DefinitionFactory(8)
                val sharedRepositoryInstance = registerSingle(
                    BeanDefinition(qualifier, HeaderInterceptor::class, null, sharedRepositoryFactory, lifetime, secondaryTypes),
                    module
                )
                if (createdAtStart) {
                    eagerFactories.add(sharedRepositoryInstance)
                }
                val viewScopeHelperFactory = DefinitionFactory(9)
                val viewScopeHelperInstance = registerSingle(
                    BeanDefinition(qualifier, CorrelationIdInterceptor::class, null, viewScopeHelperFactory, lifetime, secondaryTypes),
                    module
                )
                if (createdAtStart) {
                    eagerFactories.add(viewScopeHelperInstance)
                }
                return Unit
            }
            3 -> {
                // Returns the base context of a ContextWrapper, otherwise null.
                val wrapped = p1 as Context
                return if (wrapped is ContextWrapper) wrapped.baseContext else null
            }
            4 -> {
                // Hands the event to the Airship instance and returns Unit.
                val event = p1 as AirshipCustomEvent
                AddCustomEventAction.b
                Airship.a().f(event)
                return Unit
            }
            5 -> {
                val state = p1 as ToggleState
                // Kinds 5, 9 and 10 differ only in the boolean passed; kind 6 repeats kind 10.
                return ToggleState.update(state, false, null, null, false, null, 30)
            }
            6 -> {
                val state = p1 as ToggleState
                return ToggleState.update(state, true, null, null, false, null, 30)
            }
            7 -> {
                val state = p1 as ToggleState
                return ToggleState.update(state, false, null, null, false, ToggleStatus.INVALID, 15)
            }
            8 -> {
                val state = p1 as ToggleState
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
            11 -> {
                // Kinds 11 to 20 each set one fixed semantics label, so these strings are what
                // accessibility queries and tests see.
                SemanticsLabels.setLabel(p1 as SemanticsScope, "Meal Item Header")
                return Unit
            }
            12 -> {
                SemanticsLabels.setLabel(p1 as SemanticsScope, "Meal Item Bottom Sheet Screen")
                return Unit
            }
            13 -> {
                SemanticsLabels.setLabel(p1 as SemanticsScope, "Meal Item Title")
                return Unit
            }
            14 -> {
                SemanticsLabels.setLabel(p1 as SemanticsScope, "Meal Item Image")
                return Unit
            }
            15 -> {
                SemanticsLabels.setLabel(p1 as SemanticsScope, "Item Cost")
                return Unit
            }
            16 -> {
                SemanticsLabels.setLabel(p1 as SemanticsScope, "Item Calorie Count")
                return Unit
            }
            17 -> {
                SemanticsLabels.setLabel(p1 as SemanticsScope, "Add To Bag Button")
                return Unit
            }
            18 -> {
                SemanticsLabels.setLabel(p1 as SemanticsScope, "Decrement Item Button")
                return Unit
            }
            19 -> {
                SemanticsLabels.setLabel(p1 as SemanticsScope, "Item Count")
                return Unit
            }
            20 -> {
                SemanticsLabels.setLabel(p1 as SemanticsScope, "Increment Item Button")
                return Unit
            }
            21 -> {
                // Applies NavigationLambda(11) to the given navigation options.
                NavigationOptionsHelper.configure(p1 as NavigationOptions, NavigationLambda(11))
                return Unit
            }
            22 -> {
                // Kinds 22 to 28 and the else branch reduce to two updates: true for 22 and 23,
                // false for the rest. Any kind above 28 also lands in else.
                val state = p1 as ProgressState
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
