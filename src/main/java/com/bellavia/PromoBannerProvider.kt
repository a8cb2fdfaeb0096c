package com.bellavia

/**
 * BottomNavViewModel's promoBanner: the view model only holds it (no member of it is called in the
 * tree), so it has none.
 */
class PromoBannerProvider
