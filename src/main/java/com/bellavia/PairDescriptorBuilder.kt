/*
 * Describes a two-element serial descriptor, taking each element's descriptor from the matching
 * serializer, while kind picks only the names.
 */
package com.bellavia

import kotlinx.serialization.KSerializer as KSerializer2

/**
 * Adds the two elements of a serial descriptor: "key" and "value" when [kind] is 0,
 * otherwise "first" and "second".
 */
public class PairDescriptorBuilder(
    public val firstSerializer: KSerializer2<*>,
    public val secondSerializer: KSerializer2<*>,
    public val kind: Int
) : Function1<SerialDescriptorBuilder, Unit> {
    override fun invoke(analyticsEvents: SerialDescriptorBuilder) {
        // Any kind other than 0, not only 1, takes the first/second branch. Elements are always
        // added first then second, giving indices 0 and 1.
        when (kind) {
            0 -> {
                SerialDescriptorBuilder.element(analyticsEvents, "key", firstSerializer.getDescriptor())
                SerialDescriptorBuilder.element(analyticsEvents, "value", secondSerializer.getDescriptor())
                return
            }
            else -> {
                SerialDescriptorBuilder.element(analyticsEvents, "first", firstSerializer.getDescriptor())
                SerialDescriptorBuilder.element(analyticsEvents, "second", secondSerializer.getDescriptor())
                return
            }
        }
    }
}
