/*
 * Pairs a Koin module with an instance factory, giving value equality and hashing over both.
 */
package com.bellavia

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

class KoinDefinition(
    val module: Module,
    val factory: InstanceFactory<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KoinDefinition) return false
        // Both parts must be equal by their own equals; reference identity short-cuts this.
        return module == other.module && factory == other.factory
    }

    override fun hashCode(): Int {
        var result = module.hashCode()
        // Combines both hashes with a multiplier of 31, so equal definitions always hash alike.
        result = 31 * result + factory.hashCode()
        return result
    }

    override fun toString(): String = "KoinDefinition(module=$module, factory=$factory)"
}
