/*
 * Holds a group key plus optional source info and group offset.
 */
package com.bellavia

data class ComposeStackTraceFrame(val groupKey: Int, val sourceInfo: SourceInfo?, val groupOffset: Int?)
