package com.bellavia

import androidx.lifecycle.ViewModel

/**
 * AppModule's MenuViewModel over the menu catalog repository and the menu configuration. The
 * meal-builder view model of that name (DialogDismissAction, SuspendContinuation3) is another
 * class, so this one has its own name; no caller calls a member of it yet.
 */
class MenuCatalogViewModel(
    val menuRepository: MenuCatalogRepository,
    val configuration: MenuConfiguration,
) : ViewModel()
