package com.bellavia

import com.bellavia.data.database.ChipotleDatabase

/**
 * The repository module's database-only menu store (ModuleDefinition 19 builds it over the app's
 * database). Nothing reads a member of it yet; it holds the database it is given.
 */
class MenuStore(val database: ChipotleDatabase)
