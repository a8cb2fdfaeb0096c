/*
 * Pairs a channel with an optional channel id; equality ignores AssociateBase state.
 */
package com.bellavia

data class Associate(
  val channel: Channel,
  val channelId: String? = null
) : AssociateBase() {
}
