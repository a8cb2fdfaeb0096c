@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope

/**
 * The root scope's qualifier, under which every module definition of the app is declared.
 */
val rootScopeQualifier: Qualifier
  get() = ScopeRegistry.rootScopeQualifier

/**
 * Whether the module was made with createdAtStart, so that its singles are created when the
 * container starts.
 */
val Module.createdAtStart: Boolean
  get() = _createdAtStart

/**
 * Koin's BeanDefinition for a definition given as a function object of (scope, parameters), as
 * the app's definition classes are.
 */
fun <T> beanDefinition(
  scopeQualifier: Qualifier,
  primaryType: KClass<*>,
  qualifier: Qualifier?,
  definition: (Scope, ParametersHolder) -> T,
  kind: Kind,
  secondaryTypes: List<KClass<*>>,
): BeanDefinition<T> = BeanDefinition(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes)

/**
 * What Koin's inline `single { }` does with a definition, as the module bodies call it: the
 * definition gets a single-instance factory, indexed in the module under its type and qualifier.
 * Creation at start is left to the caller, which adds the returned factory to the module's eager
 * instances when the module was made with createdAtStart.
 */
@OptIn(KoinInternalApi::class)
fun registerSingle(definition: BeanDefinition<*>, module: Module): SingleInstanceFactory<Any?> {
  @Suppress("UNCHECKED_CAST")
  val factory = SingleInstanceFactory(definition as BeanDefinition<Any?>)
  module.indexPrimaryType(factory)
  return factory
}
