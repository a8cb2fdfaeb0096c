/*
 * Exposes Class.getComponentType as a one-argument function reference and keeps a shared instance
 * in GET_COMPONENT_TYPE.
 */
package com.bellavia

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ComponentTypeReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Class<*>, Any?> {
    /**
     * Returns the element class for an array class and null for any class that is not an array.
     */
    override fun invoke(clazz: Class<*>): Class<*>? {
        return clazz.componentType
    }

    companion object {
        val GET_COMPONENT_TYPE: ComponentTypeReference = ComponentTypeReference(1, Class::class.java, "getComponentType", "getComponentType()Ljava/lang/Class;", 0)
    }
}
