@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory as ModelFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

class ModelInitializerFactory(vararg initializers: ViewModelInitializer<*>) :
    ModelFactory {
    @JvmField
    val initializers: Array<out ViewModelInitializer<*>>

    init {
        this.initializers = initializers
    }

    /**
     * Creates an instance of [viewModelClass] with the [ViewModelInitializer] registered
     * for its class in the constructor.
     *
     * @param viewModelClass a `Class` whose instance is requested
     * @param extras passed to the initializer
     *
     * @throws IllegalArgumentException if no initializer has been found for the given class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(viewModelClass: Class<T>, extras: CreationExtras): T {
        val instance = viewModelClass.kotlin
        // Matching is by exact class and the first registered entry wins, so later duplicates are
        // never used.
        val initializer = initializers.firstOrNull { it.clazz == instance }
        val t: T?
        if (initializer != null) {
            // A matching entry whose initializer is null, or returns null, ends in the same
            // exception as no entry.
            t = initializer.initializer?.invoke(extras) as T?
        } else {
            t = null
        }
        if (t != null) {
            return t
        } else {
            // The message names the requested class, which helps when several factories are in
            // play.
            val className = instance.qualifiedName
            throw IllegalArgumentException(
                ("No initializer set for given class " + className).toString()
            )
        }
    }
}
