package com.bellavia

/**
 * The menu item repository that MenuItemViewModel (ViewModelFactory4's case 22) and CartViewModel2
 * are given from the scope. Neither calls a member of it, and no definition in the tree builds it,
 * so it holds nothing yet.
 */
class MenuItemRepository
