/*
 * Maps its argument to a result by id: with id 0 it treats the argument as a ModuleDescriptor, and
 * with any other id as a Name that is looked up among built-in classes and returned as a
 * ClassDescriptor.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.types.Variance

// id picks which lookup runs
class BuiltInClassResolver(val builtIns: KotlinBuiltIns, val id: Int) :
    Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (id) {
            0 -> {
                return (p1 as ModuleDescriptor).h()
                    .h(builtIns.v(), Variance.INVARIANT)
            }

            else -> {
                val name = p1 as Name
                val sequence = StandardNames.l
                // A null scope calls KotlinBuiltIns.a(11) and then always throws
                // NullPointerException, so the lookup never runs without a scope.
                val scope = builtIns.l().g0(sequence).n()
                    ?: run {
                        KotlinBuiltIns.a(11)
                        throw NullPointerException()
                    }
                // A name with no descriptor throws an AssertionError, and a descriptor that is not
                // a ClassDescriptor is rejected below, so this branch returns only class
                // descriptors.
                val descriptor = (scope as AbstractScopeAdapter).f(
                    name,
                    NoLookupLocation.FROM_BUILTINS
                )
                    ?: throw AssertionError("Built-in class " + sequence.a(name) + " is not found")
                if (descriptor !is ClassDescriptor) {
                    throw AssertionError("Must be a class descriptor " + name + ", but was " + descriptor)
                }
                return descriptor
            }
        }
    }
}
