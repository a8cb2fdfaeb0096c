package com.evdedex.infra.otel

/**
 * Keys of the OTLP resource attributes the SDK sends with its traces: OpenTelemetry's semantic
 * convention names, and the account id under the SDK's own key.
 */
enum class LPTelemetryAttributeKey(val value: String) {
    SERVICE_NAME("service.name"),
    TELEMETRY_SDK_LANGUAGE("telemetry.sdk.language"),
    TELEMETRY_SDK_NAME("telemetry.sdk.name"),
    TELEMETRY_SDK_VERSION("telemetry.sdk.version"),
    OS_TYPE("os.type"),
    OS_VERSION("os.version"),
    DEVICE_MODEL_IDENTIFIER("device.model.identifier"),
    LP_ACCOUNT_ID("lp.account.id")
}
