package com.bellavia

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType

/** Opens the phone number's edit screen with the given toolbar. */
data class ActionToPhoneDirections(val toolbarType: ToolbarType) : NavDirections {
    override val actionId: Int get() = R.id.action_to_phone
    override val arguments: Bundle get() = Bundle().apply { putSerializable("toolbarType", toolbarType) }
}

/** Opens the password's edit screen with the given toolbar. */
data class ActionToPasswordDirections(val toolbarType: ToolbarType) : NavDirections {
    override val actionId: Int get() = R.id.action_to_password
    override val arguments: Bundle get() = Bundle().apply { putSerializable("toolbarType", toolbarType) }
}

/** Opens the birthday's edit screen with the given toolbar (the birthday notice's call to action). */
data class ToolbarTypeEvent(val toolbarType: ToolbarType) : NavDirections {
    override val actionId: Int get() = R.id.action_to_birthday
    override val arguments: Bundle get() = Bundle().apply { putSerializable("toolbarType", toolbarType) }
}
