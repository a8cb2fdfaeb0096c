package com.bellavia

import com.bellavia.domain.enums.PcmType
import com.bellavia.domain.model.menu.TopLevelMenuItem

/**
 * The pre-configured meal category a menu screen shows (FeaturedArgs builds it from the screen's
 * type and its top-level menu item; the bindings read both).
 */
data class PcmCategory(@JvmField val type: PcmType, @JvmField val menuItem: TopLevelMenuItem)
