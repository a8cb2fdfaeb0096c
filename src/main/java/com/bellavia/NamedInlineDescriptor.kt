@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bellavia

import kotlinx.serialization.descriptors.SerialDescriptor as TypeMetadata
import kotlinx.serialization.internal.GeneratedSerializer as SerializerProvider
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as EnumMapping

internal class NamedInlineDescriptor(serialName: String, provider: SerializerProvider<*>) : EnumMapping(serialName, provider, 1) {
    override val isInline: Boolean = true

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val otherDescriptor = other as? NamedInlineDescriptor ?: return false
        val otherMetadata = otherDescriptor as TypeMetadata

        if (serialName != otherMetadata.serialName) return false
        // Equality requires both sides to be inline, so equal names alone are not enough.
        if (!otherDescriptor.isInline) return false
        if (!typeParameterDescriptors.contentEquals(otherDescriptor.typeParameterDescriptors)) return false
        if (elementsCount != otherMetadata.elementsCount) return false

        // Elements are compared only by serial name and kind, not by their whole descriptors.
        for (i in 0..<elementsCount) {
            if (getElementDescriptor(i).serialName != otherMetadata.getElementDescriptor(i).serialName) return false
            if (getElementDescriptor(i).kind != otherMetadata.getElementDescriptor(i).kind) return false
        }

        return true
    }

    /**
     * Derived from the base hash so it differs from a non-inline descriptor with the same content.
     */
    public override fun hashCode(): Int = super.hashCode() * 31
}
