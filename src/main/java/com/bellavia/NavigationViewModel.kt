package com.bellavia

/** Built by AppModule's definition of this type; its holders call no member of it. */
class NavigationViewModel(
    navigationResult: NavigationResult
)
