package com.bellavia

/** How the menu tabs are shown: the normal ordering menu, or a preview of it. */
enum class MenuMode {
    NORMAL,
    PREVIEW,
}
