/*
 * Exposes the ReflectJavaMethod constructor as a function taking a reflected Method.
 */
package com.bellavia

import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMethod

val ReflectJavaMethodConstructor: (Method) -> ReflectJavaMethod = ::ReflectJavaMethod
