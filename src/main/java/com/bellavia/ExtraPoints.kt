package com.bellavia

/**
 * An extra on the rewards tab's extras cards: a group campaign (GroupCampaignExtra) or a single
 * rewards extra (RewardsExtraCampaign).
 */
abstract class ExtraPoints
