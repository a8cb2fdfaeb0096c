package com.bellavia

/**
 * The repository that ProfileCheckViewModel (ViewModelInitializer2's case 26) is given from the
 * scope under the name orderRepository. It calls no member of it, and no definition in the tree
 * builds it, so it holds nothing yet.
 */
class TimeSlotRepository
