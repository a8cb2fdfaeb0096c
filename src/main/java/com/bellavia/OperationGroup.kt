/*
 * Holds a list of operation strings together with one merged operation.
 */
package com.bellavia

data class OperationGroup(
    val operations: List<String>,
    val merged: MergedOperation
)
