package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The personal & preferences screen's fixed compose content: the birthday section is hidden for
 * guests and for profiles whose birth date is verified, so its content draws nothing.
 */
object PersonalAndPreferencesComposables {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val hiddenProfileContent = composableLambdaInstance(-1519563907, false, HiddenProfileContent()) as (@Composable () -> Unit)
}

private class HiddenProfileContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
    }
}
