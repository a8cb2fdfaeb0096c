package com.bellavia

import androidx.annotation.StringRes

/** A titled row whose click runs onAction (StateHolderViewModel reads it as its ActionHolder). */
data class ActionRow(@StringRes val title: Int, val onAction: () -> Unit)
