/*
 * Declares a Compose semantics property key named DesignInfoProvider, plus an extension property
 * that reads and writes an EntryRenderer under it.
 */
package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.constraintlayout.compose.DesignInfoProvider as EntryRenderer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val designInfoProviderKey = SemanticsPropertyKey<EntryRenderer>(
    name = "DesignInfoProvider"
)

var SemanticsPropertyReceiver.designInfoProvider: EntryRenderer by designInfoProviderKey
