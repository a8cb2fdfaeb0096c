/*
 * Acts as one lambda class whose integer i picks a behaviour: indices 0 and 1 navigate on a
 * NavigationScope and return Unit, and higher indices read one property from a SignUpFormState and
 * return it as Any?. The caller must pass an argument of the type that its index expects, because
 * every branch casts p0 without checking it.
 */
package com.bellavia

import com.bellavia.SignUpState as SignUpFormState

import com.bellavia.NavigationBuilder as NavigationScope
import com.bellavia.NavigationHelper as NavigationExtensions

/**
 * i is fixed at construction, so an instance always runs the same branch; any value outside 0..28
 * falls to the else branch and returns firstNameError.
 */
class FieldSelector(@JvmField val i: Int) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        return when (i) {
            0 -> {
                // Indices 0 and 1 differ only in the ModeSetting value passed, 1 or 2; Unit is
                // returned explicitly so the branch still yields a value.
                NavigationExtensions.navigate(p0 as NavigationScope, ModeSetting(1))
                Unit
            }
            1 -> {
                NavigationExtensions.navigate(p0 as NavigationScope, ModeSetting(2))
                Unit
            }
            // From here on, a p0 that is not a SignUpFormState, or is null, fails the cast and
            // throws.
            2 -> (p0 as SignUpFormState).isSigningUp
            3 -> (p0 as SignUpFormState).selectedCountry
            4 -> (p0 as SignUpFormState).countryLabel
            5 -> (p0 as SignUpFormState).countryPlaceholder
            6 -> (p0 as SignUpFormState).passwordRequirementState.newPasswordStatus
            7 -> (p0 as SignUpFormState).birthdayError
            8 -> (p0 as SignUpFormState).selectedCountry.orNull()
            9 -> (p0 as SignUpFormState).countryPlaceholder
            10 -> (p0 as SignUpFormState).countryOptions
            11 -> (p0 as SignUpFormState).isSigningUp
            // Indices 12, 16 and 20 return the selected option's toString() text rather than the
            // option object itself.
            12 -> (p0 as SignUpFormState).selectedTextOption.toString()
            13 -> ((p0 as SignUpFormState).phone).formatPhoneNumber()
            14 -> (p0 as SignUpFormState).emailOptions
            15 -> (p0 as SignUpFormState).email
            16 -> (p0 as SignUpFormState).selectedEmailOption.toString()
            17 -> (p0 as SignUpFormState).emailError
            18 -> (p0 as SignUpFormState).loyaltyOptions
            19 -> (p0 as SignUpFormState).lastName
            20 -> (p0 as SignUpFormState).selectedLoyaltyOption.toString()
            21 -> (p0 as SignUpFormState).lastNameError
            22 -> (p0 as SignUpFormState).yesNoOptions
            23 -> (p0 as SignUpFormState).firstName
            24 -> (p0 as SignUpFormState).needsLoyaltyOption
            25 -> (p0 as SignUpFormState).firstNameError
            26 -> (p0 as SignUpFormState).countryHint
            27 -> (p0 as SignUpFormState).needsEmailOption
            28 -> (p0 as SignUpFormState).passwordRequirementState
            else -> (p0 as SignUpFormState).firstNameError
        }
    }
}
