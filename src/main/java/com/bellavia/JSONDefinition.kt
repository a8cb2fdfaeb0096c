/*
 * Holds one node of a rule tree parsed from JSON: conditions nest further definitions, and every
 * field defaults to null.
 */
package com.bellavia

data class JSONDefinition(
    val logic:  String?=null,
    val conditions:  List<JSONDefinition>? =null,
    val key:  String? = null,
    val matcher:  String? = null,
    val values:  List<String>? = null,
    val events:  List<String>? = null,
    val value:  Any?= null,
    val from:  Long?= null,
    val to:  Long? = null,
    val searchType: String?= null
)
