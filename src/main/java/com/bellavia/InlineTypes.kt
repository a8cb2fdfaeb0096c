package com.bellavia

/**
 * Descriptors of the unsigned number types, which are inline classes.
 */
object InlineTypes {
    /**
     * Set of the UInt, ULong, UByte and UShort descriptors, looked up by equality.
     */
    val inlineTypes = setOf(
        UIntSerializer.getDescriptor(),
        ULongSerializer.getDescriptor(),
        UByteSerializer.getDescriptor(),
        UShortSerializer.getDescriptor(),
    )

    /**
     * Checks if a descriptor is inline and one of the unsigned number types.
     */
    fun isInlineType(descriptor: TypeMetadata): Boolean {
        // Both checks must pass: a descriptor is only matched when it is inline and is one of the
        // four unsigned descriptors.
        return descriptor.isInline() && descriptor in inlineTypes
    }
}
