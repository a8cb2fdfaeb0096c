package com.bellavia

/**
 * The offer repository that RewardsViewModel (ViewModelFactory4's last case) and RewardsViewModel4
 * (ViewModelCreator's case 15) are given from the scope. Neither calls a member of it, and no
 * definition in the tree builds it, so it holds nothing yet.
 */
class OfferRepository
