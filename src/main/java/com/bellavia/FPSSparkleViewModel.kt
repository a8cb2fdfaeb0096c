package com.bellavia

import android.app.Activity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The sparkle image's view model on the food reward confirmation screen
 * (RewardsExchangeFoodConfirmationFragment), scoped to that screen.
 */
class FPSSparkleViewModel : BaseViewModel() {

    /**
     * A tap on the sparkle image, with the brand name the screen shows at that moment. What the
     * tap shows beyond the screen's own sparkle image is not known from its callers; nothing more
     * is done here.
     */
    fun sparkleView(brandName: String, activity: Activity) {
    }
}

/** Koin's definition of [FPSSparkleViewModel]: no dependencies. */
object FPSSparkleViewModelDefinition : (Scope, ParametersHolder) -> FPSSparkleViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): FPSSparkleViewModel =
        FPSSparkleViewModel()
}
