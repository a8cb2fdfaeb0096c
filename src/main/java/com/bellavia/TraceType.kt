package com.bellavia

/**
 * The phase a performance trace measures: the SDK's start-up or an interrogation round trip. A
 * trace's key encodes its type by ordinal.
 */
enum class TraceType {
    INITIALISATION,
    INTERROGATION
}
