/*
 * Holds an untyped id list; toString prints it as Action(id=[...]).
 */
package com.bellavia

data class Action5(
  val id: List<Any>,
) {
  override fun toString(): String = "Action(id=$id)"
}
