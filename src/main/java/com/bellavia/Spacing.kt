package com.bellavia

/**
 * One item of the ChipotleU hub landing list (ChipotleUState.mainContent): the header, the rank,
 * streak, school-rank, challenge and points cards, each a subclass; the landing composables take
 * an item as this type and pick the card by its subclass.
 */
abstract class Spacing
