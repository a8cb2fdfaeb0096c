/*
 * Function object that reports whether a value parameter descriptor declares a default value, by
 * asking the descriptor itself.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

internal object DeclaresDefaultValueFunction :
    Function1<ValueParameterDescriptor, Boolean> {

    override fun invoke(descriptor: ValueParameterDescriptor): Boolean {
        return descriptor.declaresDefaultValue()
    }
}
