/*
 * Caches serializers per class in soft references: resolve stores the single result of a
 * class-only factory, while resolveWithTypes keeps a per-class map from type-argument lists to the
 * factory's Result, failures included. Each per-class entry is created under a lock on its holder
 * and rebuilt if the soft reference has been cleared.
 */
package com.bellavia

import java.lang.ref.SoftReference
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer as KSerializer2

class ReflectionCache<T:Any> : TypeResolver<T>, ReflectionSource<T> {

    /**
     * Each method casts this to its own factory shape, so only the one matching the chosen
     * constructor can run.
     */
    val factory: Function<*>

    val registry = SoftRefClassValue()

    constructor(factory: (KClass<T>) -> KSerializer2?) {
        this.factory = factory
    }

    constructor(factory: (KClass<T>, ArrayList<KType>) -> KSerializer2?) {
        this.factory = factory
    }

    override fun resolve(kc: KClass<T>) :KSerializer2? {
        val reflection=registry[kc.java] as SoftCache
        // The entry is created at most once per class, guarded by the per-class holder
        val resolvedValue=(reflection.cachedValue.get() ?: synchronized(reflection) {
            reflection.cachedValue.get() ?: ResolvedValue((factory as (KClass<T>) -> KSerializer2?).invoke(kc))
                .also { reflection.cachedValue = SoftReference(it) }
        }) as ResolvedValue
        return resolvedValue.value
    }

    override fun resolveWithTypes(kc: KClass<T>, types: ArrayList<KType>) :Result<KSerializer2?> {
        val reflection=registry[kc.java] as SoftCache
        val resolvedValue=(reflection.cachedValue.get() ?: synchronized(reflection) {
            reflection.cachedValue.get() ?: TypeListCache<T>()
                .also { reflection.cachedValue = SoftReference(it) }
        }) as TypeListCache<T>
        val key= types.map { KTypeWrapper(it) }
        val result=resolvedValue.results[key]
        return result ?: runCatching {
            (factory as (KClass<T>, ArrayList<KType>) -> KSerializer2?).invoke(kc, types)
        }.let {item->resolvedValue.results.putIfAbsent(key, item)?:item }
    }
}
