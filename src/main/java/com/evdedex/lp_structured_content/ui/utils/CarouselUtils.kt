/*
 * Decides whether carousel navigation buttons show, from an integer resource combined with the
 * accessibility state.
 */
package com.evdedex.lp_structured_content.ui.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

import androidx.core.content.ContextCompat

import com.evdedex.lp_structured_content.R

/**
 * Appearance 2 always shows them and 1 shows them only with accessibility on, so 1 with
 * accessibility off gives false; every other value gives false.
 */
fun Int.shouldShowNavigationButtons(isAccessibilityEnabled: Boolean): Boolean {
    return (this == 1 && isAccessibilityEnabled) || (this == 2)
}

fun Context.shouldShowNavigationButtons(): Boolean {
    val appearance = resources.getInteger(R.integer.lp_sc_carousel_navigation_buttons_appearance)
    val accessibilityManager = ContextCompat.getSystemService(this, AccessibilityManager::class.java)
    // Needs the manager enabled and touch exploration on; a missing service counts as off.
    val isAccessibilityEnabled = accessibilityManager?.run { isEnabled && isTouchExplorationEnabled } ?: false
    return appearance.shouldShowNavigationButtons(isAccessibilityEnabled)
}
