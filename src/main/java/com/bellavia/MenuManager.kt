package com.bellavia

/**
 * The menu's manager (ServiceFactory2 2) over [menuDataSource]; not ordering.manager.MenuManager.
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class MenuManager(
    val menuDataSource: MenuDataSource,
)
