/*
 * Label and key pair whose toString prints the name SectionHeader.
 */
package com.bellavia

data class SectionHeader2(
    val label: String,
    val key: String
) {
    override fun toString(): String = "SectionHeader(label=$label, key=$key)"
}
