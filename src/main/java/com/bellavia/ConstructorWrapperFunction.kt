/*
 * Wraps a Java reflection Constructor in a ReflectJavaConstructor, usable wherever a one-argument
 * function is expected, with one shared instance kept in the companion.
 */
package com.bellavia

import java.lang.reflect.Constructor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaConstructor

class ConstructorWrapperFunction : Function1<Constructor<*>, ReflectJavaConstructor> {
    override fun invoke(javaConstructor: Constructor<*>): ReflectJavaConstructor = ReflectJavaConstructor(javaConstructor)

    companion object {
        val constructorWrapper: Function1<Constructor<*>, ReflectJavaConstructor> = ConstructorWrapperFunction()
    }
}
