/*
 * Holds a response's status code, optional result and body, and header map.
 */
package com.bellavia

data class Response2(
  val status: Int,
  val result: Any?,
  val body: String?,
  val headers: LinkedHashMap<*, *>
)
