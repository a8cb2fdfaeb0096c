/*
 * A value holder that pairs an id and a type with a map of nullable detail values.
 */
package com.bellavia

data class RuleConsequence(val id: String, val type: String, val detail: Map<String, Any?>)
