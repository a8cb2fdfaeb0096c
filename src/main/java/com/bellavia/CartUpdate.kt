package com.bellavia

/**
 * A tap on the rewards tab's extras cards that the tab's view model turns into navigation: an
 * extra's card (ExtrasItemClicked) or the birthday entry (CyobEntryClicked).
 */
abstract class CartUpdate
