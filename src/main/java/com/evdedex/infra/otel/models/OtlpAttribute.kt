/*
 * One key paired with a typed value, attached to a span.
 */
package com.evdedex.infra.otel.models

data class OtlpAttribute(
    val key: String,
    val value: OtlpValueData
)
