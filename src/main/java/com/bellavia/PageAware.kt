package com.bellavia

/**
 * A screen that reports a page to analytics; null when it reports none.
 */
interface PageAware {
    val page: PageInfo?
}
