/*
 * Attribute value type; its one subtype carries text as stringValue.
 */
package com.evdedex.infra.otel.models

sealed class OtlpValueData {
    data class StringValue(val stringValue: String) : OtlpValueData()
}
