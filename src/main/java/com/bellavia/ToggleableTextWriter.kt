/*
 * Sends strings through the parent's quoted-string writing when enabled, and when disabled passes
 * them to writeRaw unchanged.
 */
package com.bellavia

internal class ToggleableTextWriter(writer: CharArrayBuilder, private val isEnabled: Boolean) : EventBuilder(writer, 3) {
  override fun writeQuotedString(value: String) {
    if (isEnabled) {
      super.writeQuotedString(value)
    } else {
      writeRaw(value)
    }
  }
}
