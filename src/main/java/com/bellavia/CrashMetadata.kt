/*
 * Holds seven optional string fields describing a crash as a value type with data-class equality
 * and copy.
 */
package com.bellavia

data class CrashMetadata(
    val codeType: String?,
    val parentProcess: String?,
    val incidentIdentifier: String?,
    val process: String?,
    val exceptionType: String?,
    val exceptionCodes: String?,
    val path: String?
) {
    /**
     * Prints under the label Meta, and absent fields show as null.
     */
    override fun toString(): String =
        "Meta(codeType=" + codeType + ", parentProcess=" + parentProcess + ", incidentIdentifier=" + incidentIdentifier +
            ", process=" + process + ", exceptionType=" + exceptionType + ", exceptionCodes=" + exceptionCodes +
            ", path=" + path + ")"
}
