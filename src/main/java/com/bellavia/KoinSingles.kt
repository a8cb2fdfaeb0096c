@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

/**
 * The root scope's qualifier, under which every module definition of the app is declared.
 */
val rootScopeQualifier: Qualifier
  get() = ScopeRegistry.rootScopeQualifier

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
