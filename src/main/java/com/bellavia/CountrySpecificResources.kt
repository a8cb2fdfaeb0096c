package com.bellavia

/**
 * Resources that vary between countries.
 */
public data class CountrySpecificResources(
  val address: Address2,
  val borderShopper: BorderShopperStrings,
  val country: Country,
  val disclosures: DisclosureStrings,
  val fac: FacStrings,
  val flag: FlagIcons,
  val home: HomeGuestCardText,
  val misc: MiscLabels,
  val notice: ResourceStrings,
  val retroCredit: RetroCreditLabels,
  val rewards: RewardsStrings,
  val urls: RewardUrls
)
