package com.bellavia

/**
 * The page a screen reports to analytics: its name, its type within the area, a title for pages
 * that show one item, and the site section it belongs to. Section names are joined with ":" in a
 * page name, as in "order:cart".
 */
data class PageInfo(
    val pageName: String? = null,
    val pageType: String? = null,
    val pageTitle: String? = null,
    val siteSection: String? = null,
)
