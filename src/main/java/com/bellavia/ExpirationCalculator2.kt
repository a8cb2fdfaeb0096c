package com.bellavia

/** Built by ServiceFactory3 case 0 from these dependencies; no holder calls a member of it. */
class ExpirationCalculator2(
    val menuLoader: MenuLoader2,
    val loyaltyUseCase: IsEnrolledInLoyaltyUseCase,
    val dietaryTagsLoader: DietaryTagsLoader,
    val listFetcher: ListFetcher,
    val catalogSource: CatalogSource,
    val profileCheckAction: ProfileCheckAction,
)
