/*
 * Koin parameter holder seeded with the values from scopeId's holder, or empty when the lambda or
 * its result is null. SavedStateHolder lookups, by index or by class, always come from the scope
 * bundle; other lookups use the stored values.
 */
package com.bellavia

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder as DefinitionParams

public class ScopedParameterHolder(
    scopeId: (() -> DefinitionParams?)?,
    public val scope: ExtrasBundle,
) : DefinitionParams(
        scopeId?.invoke()?.values?.toMutableList() ?: ArrayList(),
    ) {
    override fun getAt(
        i: Int,
        clazz: KClass<*>,
    ): Any? =
        when (clazz) {
            SavedStateHolder::class -> NavigationUtils.savedStateFrom(scope)
            else -> super.getAt(i, clazz)
        }

    override fun getByClass(clazz: KClass<*>): Any? =
        when (clazz) {
            SavedStateHolder::class -> NavigationUtils.savedStateFrom(scope)
            else -> super.getByClass(clazz)
        }
}
