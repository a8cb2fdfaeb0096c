package com.bellavia

import com.bellavia.ordering.R

/**
 * A text link's click action, keyed by [kind]. Kind 9: PhoneNumberViewModel's "preferences" link,
 * which opens the personal-and-preferences screen.
 */
class StateInitializer(val owner: Any?, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            9 -> (owner as BaseViewModel).navController.navigate(R.id.action_to_personal_and_preferences)
        }
    }
}
