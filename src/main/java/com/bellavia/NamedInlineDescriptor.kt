/*
 * Describes an inline type whose equality compares serial name, inline flag, type parameters,
 * element count and each element's serial name and kind.
 */
package com.bellavia

class NamedInlineDescriptor(serialName: String, provider: SerializerProvider) : EnumMapping(serialName, provider, 1) {
    override val isInline: Boolean = true

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val otherDescriptor = other as? NamedInlineDescriptor ?: return false
        val otherMetadata = otherDescriptor as TypeMetadata

        if (serialName != otherMetadata.serialName) return false
        if (!otherDescriptor.isInline) return false
        if (!typeParameters.value.contentEquals(otherDescriptor.typeParameters.value)) return false
        if (elementsCount != otherMetadata.elementsCount) return false

        // Elements are compared only by serial name and kind, so two descriptors whose elements
        // differ deeper down still count as equal.
        for (i in 0..<elementsCount) {
            if (getElementDescriptor(i).serialName != otherMetadata.getElementDescriptor(i).serialName) return false
            if (getElementDescriptor(i).kind != otherMetadata.getElementDescriptor(i).kind) return false
        }

        return true
    }

    public override fun hashCode(): Int = super.hashCode() * 31
}
