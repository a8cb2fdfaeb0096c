/*
 * Carries one process's name, id, importance and whether it is the default process.
 */
package com.bellavia

data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean
)
