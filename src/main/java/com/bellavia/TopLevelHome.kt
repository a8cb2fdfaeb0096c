/*
 * Holds an untyped list of screens.
 */
package com.bellavia

data class TopLevelHome(
  val screens: List<Any>,
)
