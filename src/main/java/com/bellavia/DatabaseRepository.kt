package com.bellavia

import com.bellavia.data.database.ChipotleDatabase

/**
 * The repository module's database-only repository (DefinitionAndInsetsLambda 2 builds it over the
 * app's database). Nothing reads a member of it yet; it holds the database it is given.
 */
class DatabaseRepository(val database: ChipotleDatabase)
