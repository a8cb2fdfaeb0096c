package com.bellavia

import com.bellavia.SignUpState as SignUpFormState
import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.R

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

// Several small lambdas merged into one class; caseIndex selects which one runs.
class HomeNavStateLambda(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Most cases read one field of SignUpFormState; cases 21 to 23 perform navigation instead.
     */
    override fun invoke(any: Any?): Any? = when (caseIndex) {
        0 -> (any as SignUpFormState).isCanada

        1 -> (any as SignUpFormState).needsLoyaltyOption

        2 -> (any as SignUpFormState).needsEmailOption

        // Returns the same field as case 1.
        3 -> (any as SignUpFormState).needsLoyaltyOption

        4 -> (any as SignUpFormState).firstNameError

        5 -> (any as SignUpFormState).lastNameError

        6 -> (any as SignUpFormState).emailError

        7 -> (any as SignUpFormState).passwordRequirementState

        8 -> (any as SignUpFormState).countryHint

        9 -> (any as SignUpFormState).phone

        10 -> (any as SignUpFormState).selectedCountry

        11 -> (any as SignUpFormState).phoneNumberError

        12 -> (any as SignUpFormState).isCanada

        // True only when there is more than one country to choose from.
        13 -> (any as SignUpFormState).countryOptions.size > 1

        14 -> (any as SignUpFormState).countryLabel

        15 -> (any as SignUpFormState).birthdayError

        16 -> (any as SignUpFormState).countryOptions

        17 -> (any as SignUpFormState).selectedTextOption.toString()

        18 -> (any as SignUpFormState).selectedTextOption

        19 -> {
            any as SignUpFormState
            // Checks the type, then always yields null.
            null
        }

        20 -> (any as SignUpFormState).emailOptions

        21 -> {
            // Both cases go to the HOME tab; only the NavOptionsLambda case index differs, 4 here
            // and 5 below.
            NavigationHelper.navigateToTab(any as NavigationBuilder, BottomNavTab.HOME, { ActionOnlyNavDirections(R.id.action_to_home) })
            Unit
        }

        22 -> {
            NavigationHelper.navigateToTab(any as NavigationBuilder, BottomNavTab.HOME, { ActionOnlyNavDirections(R.id.action_to_home) })
            Unit
        }

        23 -> {
            NavigationHelper.navigateUp(any as NavigationBuilder)
            Unit
        }

        24 -> (any as SignUpFormState).selectedEmailOption.toString()

        25 -> (any as SignUpFormState).selectedEmailOption

        26 -> (any as SignUpFormState).launchForGroupOrder

        // Same value as case 9.
        27 -> (any as SignUpFormState).phone

        28 -> (any as SignUpFormState).selectedLoyaltyOption.toString()

        else -> (any as SignUpFormState).phoneNumberError
    }
}
