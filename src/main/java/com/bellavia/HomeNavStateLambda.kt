/*
 * Maps an integer, fixed at construction, to one of many one-argument functions, so each instance
 * always runs the same branch. Most branches cast the argument to SignUpState and return one
 * property or a value derived from it. Cases 21 to 23 instead cast it to NavigationBuilder, call
 * NavigationHelper to switch to the home tab or navigate up, and return Unit. A wrong argument
 * type fails at the cast. Any index outside 0 to 28 falls through to the phone-number error.
 */
package com.bellavia

import com.bellavia.SignUpState
import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.R

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

// Several small lambdas merged into one class; caseIndex selects which one runs.
class HomeNavStateLambda(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Most cases read one field of SignUpState; cases 21 to 23 perform navigation instead.
     */
    override fun invoke(any: Any?): Any? = when (caseIndex) {
        0 -> (any as SignUpState).isCanada

        1 -> (any as SignUpState).needsLoyaltyOption

        2 -> (any as SignUpState).needsEmailOption

        3 -> (any as SignUpState).needsLoyaltyOption

        4 -> (any as SignUpState).firstNameError

        5 -> (any as SignUpState).lastNameError

        6 -> (any as SignUpState).emailError

        7 -> (any as SignUpState).passwordRequirementState

        8 -> (any as SignUpState).countryHint

        9 -> (any as SignUpState).phone

        10 -> (any as SignUpState).selectedCountry

        11 -> (any as SignUpState).phoneNumberError

        12 -> (any as SignUpState).isCanada

        // Reduces the option list to a flag: true only with two or more countries, so a single
        // option or none gives false.
        13 -> (any as SignUpState).countryOptions.size > 1

        14 -> (any as SignUpState).countryLabel

        15 -> (any as SignUpState).birthdayError

        16 -> (any as SignUpState).countryOptions

        17 -> (any as SignUpState).selectedTextOption.toString()

        18 -> (any as SignUpState).selectedTextOption

        19 -> {
            // The cast still runs, so a non-SignUpState argument fails here, but this case always
            // yields null.
            any as SignUpState
            null
        }

        20 -> (any as SignUpState).emailOptions

        21 -> {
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

        24 -> (any as SignUpState).selectedEmailOption.toString()

        25 -> (any as SignUpState).selectedEmailOption

        26 -> (any as SignUpState).launchForGroupOrder

        27 -> (any as SignUpState).phone

        28 -> (any as SignUpState).selectedLoyaltyOption.toString()

        else -> (any as SignUpState).phoneNumberError
    }
}
