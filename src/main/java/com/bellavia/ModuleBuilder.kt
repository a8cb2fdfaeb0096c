/*
 * Collects providers keyed by type, qualifier and name, along with listener providers, in
 * insertion order. Two builders are equal only when their generated uniqueId matches, never
 * because their contents match.
 */
package com.bellavia

import kotlin.reflect.KClass

class ModuleBuilder(
    val isEnabled: Boolean
) {
    internal val uniqueId: String = IdGenerator.generateId()
    internal val listeners = LinkedHashSet<SingletonProvider>()
    internal val mappings = LinkedHashMap<String, BaseProvider>()
    internal val types = LinkedHashSet<ChangeDetector>()
    internal val items = ArrayList<Any?>()

    internal fun register(provider: BaseProvider) {
        val definition = provider.definition
        val type = definition.type
        val qualifier = definition.qualifier
        val name = definition.name
        // The key is built as type:qualifier:name, and a missing qualifier leaves the middle
        // empty. For example, type com.x.Repo with no qualifier and name n gives "com.x.Repo::n".
        val key = "${type.getName()}:${qualifier?.value.orEmpty()}:$name"

        // A second provider with the same key replaces the first and keeps the first one's place
        // in the order.
        mappings[key] = provider
    }

    internal fun addListener(listener: SingletonProvider) {
        // The set ignores a listener that is already present.
        listeners.add(listener)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ModuleBuilder) return false

        return this.uniqueId == o.uniqueId
    }

    override fun hashCode(): Int {
        return uniqueId.hashCode()
    }
}
