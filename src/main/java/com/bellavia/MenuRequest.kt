package com.bellavia

/**
 * What TopLevelMenuUseCase is asked for: the child groups of the menu group [groupId] in the menu
 * of restaurant [menuKey], reloaded from the server when [forceReload].
 */
data class MenuRequest(
    val groupId: String,
    val menuKey: Int?,
    val forceReload: Boolean,
)
