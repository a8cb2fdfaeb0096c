/*
 * Holds a nullable conversion send id and two nullable metadata strings.
 */
package com.bellavia

data class ConversionData(
    val conversionSendId: String?,
    val conversionMetadata: String?,
    val lastReceivedMetadata: String?
)
