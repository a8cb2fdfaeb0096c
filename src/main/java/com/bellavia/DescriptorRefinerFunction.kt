/*
 * Function reference that takes a KotlinTypeRefiner and builds a ClassMemberScope for the
 * DeserializedClassDescriptor bound as receiver. The reference metadata passes unchanged to
 * FunctionReferenceImpl.
 */
package com.bellavia

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class DescriptorRefinerFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature), Function1<KotlinTypeRefiner, Any> {
    @Override
    public override fun invoke(p0: KotlinTypeRefiner): Any {
            // A receiver of any other type fails this cast with ClassCastException.
            return ClassMemberScope(receiver as DeserializedClassDescriptor, p0)
    }
}
