package com.bellavia


/**
 * A link of the foodprint screen's texts: index 1 opens HowGood's site, index 0 the Real Foodprint
 * page (the addresses OpenUrlAction2 opens).
 */
class FoodprintLinkSource(val viewModel: BaseViewModel, val index: Int) : () -> Unit {
    override fun invoke() {
        viewModel.openUrl(if (index == 1) "https://howgood.com" else "https://brand.example/realfoodprint")
    }
}
