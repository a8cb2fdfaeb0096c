/*
 * Acts as one function whose behaviour is fixed by kind at construction. Kind 0 maps eight link
 * keys of a sign-up form to LinkClickAction numbers 0 to 7. Kinds 1 and 2 configure a navigation
 * scope with NavigationOptionsAction 0 or 1. Any other kind maps only "privacy", to action 8.
 */
package com.bellavia

import com.bellavia.SignUpState as SignUpFormState

import kotlin.Pair
import kotlin.Unit
import com.bellavia.NavigationBuilder as NavigationScope
import com.bellavia.NavigationHelper as NavigationExtensions

class SettingsNavigationHandler(val navigator: SignUpViewModel, val kind: Int) : Function1<Any?, Any?> {

	/**
	 * The argument is cast unchecked, so passing the wrong type for the kind throws
	 * ClassCastException.
	 */
	override fun invoke(o: Any?) : Any? {
		return when (kind) {
			0 -> {
				val form = o as SignUpFormState
				val pairs = arrayOf(Pair("privacy", LinkClickAction(navigator, form, 0)), Pair("subscription_contact", LinkClickAction(navigator, form, 1)),
					Pair("contact", LinkClickAction(navigator, form, 2)), Pair("terms", LinkClickAction(navigator, form, 3)), Pair("rewards_terms", LinkClickAction(navigator, form, 4)),
					Pair("home", LinkClickAction(navigator, form, 5)), Pair("mobileTerms", LinkClickAction(navigator, form, 6)), Pair("financialIncentives", LinkClickAction(navigator, form, 7)))
				CollectionUtils3.mapOfPairs(pairs)
			}
			// Kind 1 applies the defaults before the options; kind 2 applies only the options.
			1 -> {
				val scope = o as NavigationScope
				NavigationExtensions.applyDefaults(scope)
				val options = NavigationOptionsAction(navigator, 0)
				NavigationExtensions.applyOptions(scope, options)
				Unit
			}
			2 -> {
				val scope = o as NavigationScope
				NavigationExtensions.applyOptions(scope, NavigationOptionsAction(navigator, 1))
				Unit
			}
			else -> {
				val single = o as SignUpFormState
				val targetDestination = LinkClickAction(navigator, single, 8)
				CollectionUtils3.mapOfSingle(Pair("privacy", targetDestination))
			}
		}
	}
}
