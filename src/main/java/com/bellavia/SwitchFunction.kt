/*
 * A single function object whose behaviour is chosen by kind. Kind 0 writes into a matrix the
 * transform from the target's layout coordinates to its root's coordinates. Kind 1 computes an
 * erased upper bound for a type parameter. Kind 2 draws the next number from a registry counter.
 * Any other kind returns the target unchanged. Target and input are cast inside each branch, so
 * passing the wrong types for a kind fails with ClassCastException.
 */
package com.bellavia

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry

class SwitchFunction(
    val target: Any,
    val kind: Int
) : Function1<Any, Any?> {

    override operator fun invoke(input: Any): Any? {
        when (kind) {
            0 -> {
                val matrix = (input as FloatHolder).values
                val coordinates = target as LayoutCoordinates
                // A detached node is skipped, so the matrix keeps whatever values it already held.
                if (coordinates.isAttached) {
                    coordinates.findRootCoordinates().transformFrom(coordinates, matrix)
                }
                return Unit
            }
            1 -> {
                val eraser = target as TypeParameterUpperBoundEraser
                val ref = input as TypeParameterRef
                val typeParameter = ref.typeParameter
                val typeAttr = ref.typeAttr
                val visited = typeAttr.c()
                // When visited already holds the entry for this parameter, the branch returns
                // early without computing any bounds.
                if (visited != null && visited.contains(typeParameter.a())) {
                    return eraser.a(typeAttr)
                }
                val defaultType = typeParameter.defaultType
                val typeParameters = LinkedHashSet<TypeParameterDescriptor>()
                // This call fills typeParameters, which then drives the substitution map built
                // below.
                TypeUtilsKt.d(defaultType, defaultType, typeParameters, visited)
                val iterator = typeParameters.iterator()
                // Sized for the collected parameters but never below 16.
                val capacity: Int = MapUtils.mapCapacity(IterableUtils.collectionSizeOrDefault(typeParameters, 10))
                val initialCapacity: Int = if (capacity < 16) 16 else capacity
                val linkedHashMap = LinkedHashMap<TypeConstructor, TypeProjection>(initialCapacity)
                while (iterator.hasNext()) {
                    val descriptor = iterator.next()
                    // Parameters already in visited get their projection from TypeUtils.k, and the
                    // rest get one built through the eraser. Each parameter ends up with one
                    // entry, keyed by the TypeConstructor from descriptor.j().
                    val projection = if (visited != null && visited.contains(descriptor)) {
                        TypeUtils.k(descriptor, typeAttr)
                    } else {
                        eraser.a.a(descriptor, typeAttr, eraser, eraser.b(descriptor, typeAttr.d(typeParameter)))
                    }
                    linkedHashMap.put(descriptor.j(), projection)
                }
                // Applying this substitutor to the upper bounds replaces the collected parameters
                // with the projections in the map.
                val substitutor = TypeSubstitutor.e(
                    TypeConstructorSubstitution.Companion.b(
                        TypeConstructorSubstitution.b,
                        linkedHashMap
                    )
                )
                val upperBounds = typeParameter.upperBounds
                val erasedUpperBounds = eraser.c(substitutor, upperBounds, typeAttr)
                // If no bounds remain after erasure, the branch returns the same fallback as the
                // visited case. Exactly one bound is returned as is, and more than one throws.
                if (erasedUpperBounds.a.isEmpty()) {
                    return eraser.a(typeAttr)
                }
                val backing = erasedUpperBounds.a
                val size = backing.i
                if (size == 1) {
                    return erasedUpperBounds.single() as KotlinType
                }
                throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
            }
            2 -> {
                val registry = target as TypeRegistry
                // getAndIncrement yields the value before the increment, so consecutive calls on
                // the same registry return consecutive numbers.
                return registry.b.getAndIncrement()
            }
            else -> {
                val type = target as KotlinType
                return type
            }
        }
    }
}
