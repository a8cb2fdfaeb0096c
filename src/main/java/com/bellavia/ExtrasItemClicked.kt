/*
 * A cart update holding the clicked extra points and their card position.
 */
package com.bellavia

data class ExtrasItemClicked(val extraPoints: ExtraPoints, val cardPosition: Int) : CartUpdate()
