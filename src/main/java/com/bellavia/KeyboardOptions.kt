/*
 * Keyboard options whose equality and hash cover capitalization, autoCorrectEnabled, keyboardType
 * and imeAction. Capitalization and imeAction are fixed at -1.
 */
package com.bellavia

import androidx.compose.ui.text.input.KeyboardType

class KeyboardOptions(
	val keyboardType: Int = 0,
	val autoCorrectEnabled: Boolean? = null
) {
	/**
	 * These two are -1 in every instance, so their checks in equals always match, and equality
	 * rests on keyboardType and autoCorrectEnabled.
	 */
	val capitalization = -1
	val imeAction = -1

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other is KeyboardOptions) {
			val options = other
			val otherCapitalization = options.capitalization
			if (this.capitalization == otherCapitalization && autoCorrectEnabled == options.autoCorrectEnabled) {
				val otherKeyboardType = options.keyboardType
				val companion = KeyboardType.Companion
				if (this.keyboardType == otherKeyboardType && imeAction == options.imeAction) {
					return true
				}
			}
		}
		return false
	}

	override fun hashCode(): Int {
		val capitalizationHash = capitalization.hashCode()
		val shifted = capitalizationHash * 31
		val nullHash = 0
		// A null autoCorrectEnabled adds 0. With capitalization -1 and null autocorrect the
		// partial value is (-1*31+0)*31 = -961.
		val autoCorrectHash = autoCorrectEnabled?.let { it.hashCode() } ?: nullHash
		val sum = shifted + autoCorrectHash
		val partial = sum * 31
		val companion = KeyboardType.Companion
		val withKeyboardType = combineIntHash(keyboardType, partial, 31)
		val result = combineIntHash(imeAction, withKeyboardType, 29791)
		return result
	}

	override fun toString(): String {
		val capitalizationText = CapitalizationText.describe(this.capitalization)
		val autoCorrect = this.autoCorrectEnabled
		val keyboardType = this.keyboardType
		val keyboardTypeText = KeyboardType.j(keyboardType)
		val imeActionText = ImeActionText.describe(imeAction)
		// The last three fields are printed as the literal text null because the class holds no
		// such properties.
		val text = "KeyboardOptions(capitalization=${capitalizationText}, autoCorrectEnabled=${autoCorrect}, keyboardType=${keyboardTypeText}, imeAction=${imeActionText}, platformImeOptions=" + "null" +
			", showKeyboardOnFocus=" + "null" + ", hintLocales=" + "null" + ")"
		return text
	}

	companion object {
		@JvmField
		val DEFAULT = KeyboardOptions()

		init {
			// Options with autocorrect disabled; the instance is created but not stored
			KeyboardOptions(keyboardType = KeyboardType.f(), autoCorrectEnabled = false)
		}
	}
}
