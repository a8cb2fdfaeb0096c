package com.bellavia

import com.bellavia.ToolBar as ComposeDialogState

// Event carrying the toolbar to set up.
data class SetupToolBar(val toolBar: ComposeDialogState) : UiEvent
