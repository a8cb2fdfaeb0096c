/*
 * Names and versions the scope that the spans belong to.
 */
package com.evdedex.infra.otel.models

internal data class OtlpScope(
    val name: String,
    val version: String
)
