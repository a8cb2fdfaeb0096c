package com.bellavia

import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.R

/** Navigation block (kind 22): opens the personal and preferences screen. */
class PersonalPreferencesDestination(val kind: Int) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        builder.navigateExternal { ActionOnlyNavDirections(R.id.action_to_personal_and_preferences) }
        return Unit
    }
}
