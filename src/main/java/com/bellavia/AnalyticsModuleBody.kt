/*
 * Fills the Koin module it is invoked with by registering ten singleton definitions in the root
 * scope. Each definition is built from a CoreDefinitions instance with its own number and is
 * declared with no secondary types. Each registerSingle call returns a factory, and when the
 * module was created with createdAtStart, that factory is also added to the module's eager
 * instances. The method has no result, and its only effect is on the module passed in.
 * AnalyticsModules runs it once from its static initializer, before the module is published.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition
import org.koin.core.definition.Kind as DefinitionKind
import org.koin.core.module.Module
import com.bellavia.KoinQualifiers
import kotlinx.coroutines.CoroutineScope

/**
 * The definitions of the module AnalyticsModules holds, the analytics module: the account state,
 * the analytics scope, the log sink, the fragment registry and the trackers.
 * DispatchingLambda case 20 calls it.
 */
class AnalyticsModuleBody : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The argument must be a Koin Module; anything else, including null, makes this cast throw
        // before any definition is registered.
        val module = p1 as Module
        val eagerInstances = module.eagerInstances
        // Only the app coroutine scope definition carries a qualifier; the other nine
        // register with a null qualifier.
        val appScope = KoinQualifiers.appScope
        val definition = CoreDefinitions(12)
        // The root scope, the Singleton kind and the empty secondary-type list are shared by all
        // ten registrations, so each bean is looked up only by its own class.
        val rootQualifier = rootScopeQualifier
        val kind = DefinitionKind.Singleton
        val secondaryTypes: List<KClass<*>> = emptyList()
        val factory = registerSingle(
            beanDefinition(rootQualifier, CoroutineScope::class, appScope, definition, kind, secondaryTypes),
            module,
        )
        // This flag is read once and reused for every registration. When it is true, all ten
        // factories go to eagerInstances and Koin builds them when the module loads; when it is
        // false, none do and each is built on first request.
        val createdAtStart = module.createdAtStart
        if (createdAtStart) {
            eagerInstances.add(factory)
        }
        val definition2 = CoreDefinitions(13)
        val factory2 = registerSingle(
            beanDefinition(rootQualifier, DebugLogSink::class, null, definition2, kind, secondaryTypes),
            module,
        )
        if (createdAtStart) {
            eagerInstances.add(factory2)
        }
        val definition3 = CoreDefinitions(14)
        val factory3 = registerSingle(
            beanDefinition(rootQualifier, FragmentRegistry::class, null, definition3, kind, secondaryTypes),
            module,
        )
        if (createdAtStart) {
            eagerInstances.add(factory3)
        }
        val definition4 = CoreDefinitions(15)
        val factory4 = registerSingle(
            beanDefinition(rootQualifier, AnalyticsTracker4::class, null, definition4, kind, secondaryTypes),
            module,
        )
        if (createdAtStart) {
            eagerInstances.add(factory4)
        }
        val definition5 = CoreDefinitions(16)
        val factory5 = registerSingle(
            beanDefinition(rootQualifier, AdobeAnalyticsTracker::class, null, definition5, kind, secondaryTypes),
            module,
        )
        if (createdAtStart) {
            eagerInstances.add(factory5)
        }
        val definition6 = CoreDefinitions(17)
        val factory6 = registerSingle(
            beanDefinition(rootQualifier, BranchConfig::class, null, definition6, kind, secondaryTypes),
            module,
        )
        if (createdAtStart) {
            eagerInstances.add(factory6)
        }
        val definition7 = CoreDefinitions(18)
        val factory7 = registerSingle(
            beanDefinition(rootQualifier, AttributeMapper::class, null, definition7, kind, secondaryTypes),
            module,
        )
        if (createdAtStart) {
            eagerInstances.add(factory7)
        }
        val definition8 = CoreDefinitions(19)
        val factory8 = registerSingle(
            beanDefinition(rootQualifier, AirshipOrderTracker::class, null, definition8, kind, secondaryTypes),
            module,
        )
        if (createdAtStart) {
            eagerInstances.add(factory8)
        }
        val definition9 = CoreDefinitions(20)
        val factory9 = registerSingle(
            beanDefinition(rootQualifier, HomeCardEventFactory::class, null, definition9, kind, secondaryTypes),
            module,
        )
        if (createdAtStart) {
            eagerInstances.add(factory9)
        }
        // This definition uses number 11 although it is registered last, so the CoreDefinitions
        // numbers do not follow the registration order.
        val definition10 = CoreDefinitions(11)
        val factory10 = registerSingle(
            beanDefinition(rootQualifier, AccountState2::class, null, definition10, kind, secondaryTypes),
            module,
        )
        if (createdAtStart) {
            eagerInstances.add(factory10)
        }
        return Unit
    }
}
