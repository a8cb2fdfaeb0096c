package com.bellavia

/** How the achievements are laid out: one column, or a grid of several (ExtrasState). */
enum class ColumnLayout {
    SINGLE_COLUMN,
    MULTI_COLUMN,
}
