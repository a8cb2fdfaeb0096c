/*
 * Holds a connection snapshot; only the status is required.
 */
package com.bellavia

data class Connectivity(
    val status: LogLevel,
    val interfaces: List<Type>?,
    val effectiveType: ConnectionType?,
    val cellular: Operation?
)
