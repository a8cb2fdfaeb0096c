@file:OptIn(KoinInternalApi::class)

package com.bellavia

import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

/**
 * The body of the build-flavour module (BuildFlavorSelector.defaultConfig): the singles that
 * FlavorDefinitionLambda 18 to 25 build and their readers look up: the flavour settings, the service
 * environment chosen from them, the network variables over that environment, the build info, the
 * Branch key of the environment, the user agent and the loyalty configuration.
 */
class FlavorDefinitions : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val module = p1 as Module
        val eagerInstances = module.eagerInstances
        // Read once, so every definition here is eager or none is.
        val createdAtStart = module.createdAtStart
        val secondaryTypes = emptyList<KClass<*>>()
        fun single(type: KClass<*>, qualifier: Qualifier?, kind: Int) {
            val factory = registerSingle(
                beanDefinition(rootScopeQualifier, type, qualifier, FlavorDefinitionLambda(kind), Kind.Singleton, secondaryTypes),
                module,
            )
            if (createdAtStart) {
                eagerInstances.add(factory)
            }
        }
        single(FlavorSettings::class, null, 18)
        single(ServiceEnvironment::class, null, 19)
        single(NetworkVariables::class, null, 20)
        single(BuildInfo::class, null, 21)
        single(String::class, KoinQualifiers.branchKeyQualifier, 22)
        single(String::class, KoinQualifiers.USER_AGENT, 23)
        single(LoyaltyConfig::class, null, 25)
        return Unit
    }
}
