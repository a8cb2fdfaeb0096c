/*
 * Pairs a type parameter descriptor with Kotlin types for its in and out projections.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeArgumentProjection(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
)
