/*
 * Names two tracing conventions, OpenTelemetry and OpenTracing, as enum constants.
 */
package com.bellavia;

public enum TracingType {
    OpenTelemetry,
    OpenTracing
}
