package com.bellavia

import kotlinx.serialization.KSerializer as ValueSerializer

fun <T> ValueSerializer<T>.wrapFlow() = PairedSerializer(StringValueSerializer, this, 1)

fun <T> ValueSerializer<T>.unwrapIfReady(): ValueSerializer<T> {
    // Wraps only when the descriptor is not already nullable, so it is never double-wrapped.
    return if (this.descriptor.isNullable) this else NullableValueSerializer(this)
}

fun String.Companion.warmUp() {
    // Only references the shared string serializer; nothing is returned.
    StringValueSerializer
}
